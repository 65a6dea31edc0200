/*
 * Binds a list of cards to rows inflated from the given layout. Each row gets its card's title as
 * text, and its image URL goes to Universal Image Loader. The loader is a shared singleton, and
 * the constructor prepares it before any row asks for an image.
 */
package com.telvidor.valobasarstatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

class CustomListAdapter(context: Context, private val layout: Int, cards: ArrayList<Card>) :
    ArrayAdapter<Card>(context, layout, cards) {

    init {
        // Universal Image Loader is set up once, before the first row asks it for an image.
        if (!ImageLoader.getInstance().isInited) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.applicationContext))
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is, so every field set below must be set again for each
        // position.
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        val card = getItem(position)!!
        view.findViewById<TextView>(R.id.cardTitle).text = card.title
        ImageLoader.getInstance().displayImage(card.imgURL, view.findViewById<ImageView>(R.id.cardImage))
        return view
    }
}
