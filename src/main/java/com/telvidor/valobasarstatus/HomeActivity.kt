/*
 * Runs the app's home screen: a navigation drawer, a bottom navigation bar and a list of twenty
 * numbered cards, each of which opens its own Telvidor screen. onCreate does all setup in order:
 * layout, action bar and drawer toggle, ad SDK start with a first interstitial load, the two menu
 * listeners, and then the card list with its click handler. List clicks go through showInter,
 * which loads another interstitial only for some even positions. Back presses and the bottom bar's
 * Exit item show the same confirmation dialog, and the exit flag gates both. The activity closes
 * only when that dialog's Yes button calls finish.
 */
package com.telvidor.valobasarstatus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

class HomeActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate. The !! uses in onBackPressed and in the drawer's Home item assume
     * onCreate has already run.
     */
    private var dwLayout: DrawerLayout? = null
    /**
     * Created in onCreate and also read by onOptionsItemSelected, so that method relies on
     * onCreate having run first.
     */
    private var abdToggle: ActionBarDrawerToggle? = null
    private var nView: NavigationView? = null
    /**
     * Gates both exit dialogs: while false, Back and the Exit item build and show the confirmation
     * dialog; while true, neither does anything.
     */
    var exit = false
    lateinit var mListView: ListView
    /**
     * Built when the activity object is constructed, before onCreate runs, and shared by the
     * startup load and by showInter.
     */
    var applovinAds = ApplovinAds(this)

    /**
     * Sent as the body text by the bottom bar's Share item; it holds the same store URI as rate.
     */
    val share = "market://details?id=com.telvidor.valobasarstatus"
    /**
     * Opened with ACTION_VIEW by the About, Rate and exit-dialog buttons. startActivity throws
     * ActivityNotFoundException if no installed app handles the market scheme.
     */
    val rate = "market://details?id=com.telvidor.valobasarstatus"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // The !! throws if the theme gives this activity no action bar. The up arrow enabled here
        // is the button the drawer toggle draws as its menu icon.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.elevation = 0f

        dwLayout = findViewById(R.id.gmDrawerLayout)

        // The two string resources are the accessibility descriptions announced when the drawer
        // opens and when it closes.
        abdToggle = ActionBarDrawerToggle(this, dwLayout, R.string.open, R.string.close)
        dwLayout!!.addDrawerListener(abdToggle!!)
        // syncState comes after registration so the icon matches the drawer's current open or
        // closed state, including a state restored from savedInstanceState.
        abdToggle!!.syncState()

        // The SDK is started before the first interstitial request, so that load runs against an
        // initialized SDK.
        AppLovinSdk.initializeSdk(this)
        applovinAds.load_Applovin_Interstitial("show")


        val bottomMenu = findViewById<BottomNavigationView>(R.id.new_menu)
        // Returning true marks the tapped item as selected. Every branch falls through to that
        // same true, and so does an id with no branch.
        bottomMenu.setOnNavigationItemSelectedListener { item ->


            when (item.itemId) {

                R.id.about -> {

                    val aboutDialog = AlertDialog.Builder(this)
                    aboutDialog.setView(R.layout.activity_about)
                    // The neutral button is the dialog's only action. Tapping it shows a toast and
                    // then opens the store page, while dismissing the dialog any other way opens
                    // nothing.
                    aboutDialog.setNeutralButton(R.string.alert) { dialog, which ->

                        Toast.makeText(
                            this,
                            "Thank you for comment",
                            Toast.LENGTH_SHORT
                        ).show()
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rate)))
                    }
                    aboutDialog.show()

                }
                R.id.Rate -> {

                    Toast.makeText(
                        this,
                        "Please Five Star Rate",
                        Toast.LENGTH_SHORT
                    ).show()
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rate)))

                }
                R.id.Share -> {

                    // A chooser lets the user pick the target app on every send; the text body is
                    // the store URI held in share.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"

                    val sharedBody = share
                    val sharedsubject = "examplestudio"

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, sharedsubject)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sharedBody)
                    startActivity(Intent.createChooser(shareIntent, "Share"))

                }

                R.id.Exit -> {

                    // Because exit is checked here and in onBackPressed, both ways of leaving
                    // behave the same while the flag is unchanged.
                    if (!exit) {

                        val alertDalog: AlertDialog.Builder = AlertDialog.Builder(this)
                        alertDalog.setIcon(R.drawable.ic_warning_black)
                        alertDalog.setTitle("Exit")
                        // With cancel disabled, neither Back nor a tap outside can dismiss the
                        // dialog, so the user must pick one of the three buttons.
                        alertDalog.setCancelable(false)
                        alertDalog.setMessage("Please Five Star Rate")
                        alertDalog.setNeutralButton("RATE US") { dialog, which ->
                            Toast.makeText(
                                this,
                                "Please Five Star Rate",
                                Toast.LENGTH_SHORT
                            ).show()
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rate)))
                        }
                        // The empty handler still adds the button; tapping it only closes the
                        // dialog and leaves the activity running.
                        alertDalog.setNegativeButton("No") { dialog, which ->

                        }
                        // This is the only place in the class that closes the activity.
                        alertDalog.setPositiveButton("Yes") { dialog, which ->
                            finish()

                        }

                        alertDalog.show()
                    }
                }
            }
            true
        }

        nView = findViewById(R.id.newnavigation_menu)
        // As in the bottom bar, returning true selects the item. Only the Home branch closes the
        // drawer, so other items leave it open behind whatever screen or dialog they launch.
        nView!!.setNavigationItemSelectedListener { menuItem ->

            when (menuItem.itemId) {

                R.id.More_app -> {

                    // Unlike the market URIs, this is an https link, so a browser can open it as
                    // well as a store app.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id=telvidor")
                        )
                    )

                }
                R.id.Rate -> {

                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.telvidor.valobasarstatus")
                        )
                    )


                }
                R.id.Home -> {

                    dwLayout!!.closeDrawer(GravityCompat.START)
                }
                // Send and the Share branch below build the same intent and differ only in the
                // chooser title.
                R.id.Send -> {

                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "examplestudio")
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "market://details?id=com.telvidor.valobasarstatus")
                    startActivity(Intent.createChooser(sendIntent, "send"))

                }
                R.id.Share -> {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"

                    val sharedBody = "market://details?id=com.telvidor.valobasarstatus"
                    val sharedsubject = "examplestudio"

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, sharedsubject)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sharedBody)
                    startActivity(Intent.createChooser(shareIntent, "Share"))

                }
                R.id.Policy -> {

                    val policyB = AlertDialog.Builder(this)
                    // Only a view is set, with no buttons, so the dialog is dismissed by Back or
                    // by a tap outside it.
                    policyB.setView(R.layout.policy)
                    policyB.show()
                }
                R.id.Update -> {

                    // The long toast stays visible while the store page opens on top.
                    Toast.makeText(this, "update check", Toast.LENGTH_LONG).show()
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.telvidor.valobasarstatus")
                        )
                    )
                }
            }
            true
        }

        mListView = findViewById(R.id.listView)
        // Card order is the contract with the click listener below: the card at index i here is
        // the row at position i there.
        val mCardList = ArrayList<Card>()

        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ১"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ২"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ৩"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ৪"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ৫"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ৬"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ৭"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ৮"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ৯"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ১০"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ১১"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ১২"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ১৩"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ১৪"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ১৫"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ১৬"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ১৭"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ১৮"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ১৯"))
        mCardList.add(Card("drawable://" + R.drawable.masry, "ভালোবাসার স্ট্যাটাস - ২০"))

        // The adapter renders one activity_cardview row per Card, in list order.
        val adapter = CustomListAdapter(this, R.layout.activity_cardview, mCardList)
        mListView.adapter = adapter

        // Each position maps by index to mCardList, so position 0 is the "১" card and opens
        // Telvidor1. Reordering or adding cards means updating these branches too. A position with
        // no matching branch does nothing.
        mListView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->

            if (position == 0) {
                // Each branch is a separate if rather than an else-if, so every click tests all
                // twenty conditions, though only one can match.
                val intent = Intent(this, Telvidor1::class.java)
                startActivity(intent)

            }
            if (position == 1) {
                val intent = Intent(this, Telvidor2::class.java)
                startActivity(intent)
                // showInter runs after startActivity, so the interstitial load starts while the
                // chosen screen is opening. Positions 0, 3, 6, 9 and 19 never call it.
                showInter(position)
            }

            if (position == 2) {
                val intent = Intent(this, Telvidor3::class.java)
                startActivity(intent)
                // Position 2 is even, so this call loads an interstitial; position 1 above is odd
                // and loads none.
                showInter(position)
            }
            if (position == 3) {
                val intent = Intent(this, Telvidor4::class.java)
                startActivity(intent)
            }

            if (position == 4) {
                val intent = Intent(this, Telvidor5::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 5) {
                val intent = Intent(this, Telvidor6::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 6) {
                val intent = Intent(this, Telvidor7::class.java)
                startActivity(intent)
            }

            if (position == 7) {
                val intent = Intent(this, Telvidor8::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 8) {
                val intent = Intent(this, Telvidor9::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 9) {
                val intent = Intent(this, Telvidor10::class.java)
                startActivity(intent)
            }


            if (position == 10) {
                val intent = Intent(this, Telvidor11::class.java)
                startActivity(intent)
                showInter(position)
            }

            if (position == 11) {
                val intent = Intent(this, Telvidor12::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 12) {
                val intent = Intent(this, Telvidor13::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 13) {
                val intent = Intent(this, Telvidor14::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 14) {
                val intent = Intent(this, Telvidor15::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 15) {
                val intent = Intent(this, Telvidor16::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 16) {
                val intent = Intent(this, Telvidor17::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 17) {
                val intent = Intent(this, Telvidor18::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 18) {
                val intent = Intent(this, Telvidor19::class.java)
                startActivity(intent)
                showInter(position)
            }
            if (position == 19) {
                val intent = Intent(this, Telvidor20::class.java)
                startActivity(intent)
            }

        }

    }

    // Let the drawer toggle handle the home button first
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The !! needs onCreate to have assigned the toggle. Items the toggle does not consume
        // return whatever the superclass returns.
        return if (abdToggle!!.onOptionsItemSelected(item)) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Back closes an open drawer first; otherwise it shows the exit dialog. super.onBackPressed is
     * never called, so Back alone never finishes the activity.
     */
    override fun onBackPressed() {

        if (dwLayout!!.isDrawerOpen(GravityCompat.START)) {
            dwLayout!!.closeDrawer(GravityCompat.START)
        } else {

            if (!exit) {

                // This dialog is built the same way as the one behind the bottom bar's Exit item,
                // so a change to one has to be copied to the other to keep them alike.
                val alertDalog: AlertDialog.Builder = AlertDialog.Builder(this)
                alertDalog.setIcon(R.drawable.ic_warning_black)
                alertDalog.setTitle("Exit")
                alertDalog.setCancelable(false)
                alertDalog.setMessage("Please Five Star Rate")
                alertDalog.setNeutralButton("RATE US") { dialog, which ->
                    Toast.makeText(
                        this,
                        "Please Five Star Rate",
                        Toast.LENGTH_SHORT
                    ).show()
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rate)))
                }
                alertDalog.setNegativeButton("No") { dialog, which ->

                }
                alertDalog.setPositiveButton("Yes") { dialog, which ->
                    finish()

                }

                alertDalog.show()
            }

        }
    }

    /**
     * Even positions load an interstitial and odd ones do not. With the callers above, the
     * positions that load one are 2, 4, 8, 10, 12, 14, 16 and 18; positions 0 and 6 are even but
     * never call this method.
     */
    private fun showInter(position: Int) {
        // on screen show interstial ads
        if (position % 2 == 0) {
            // The same call with the same "show" argument as the startup load in onCreate, so both
            // go through ApplovinAds in the same way.
            applovinAds.load_Applovin_Interstitial("show")
        }
    }

}
