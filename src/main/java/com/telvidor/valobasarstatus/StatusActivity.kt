/*
 * Gives twenty status screens one layout and fills its text view from a string resource that each
 * subclass fixes. Android creates activities through a no-argument constructor, so the open base
 * class takes the resource id as an argument. Each TelvidorN subclass passes its own id, which
 * lets it be started by intent.
 */
package com.telvidor.valobasarstatus

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** A status screen: shows the one status text that it is given. */
open class StatusActivity(private val status: Int) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_status)
        // The Int overload of setText treats status as a resource id, so a value that is not a
        // string resource throws Resources.NotFoundException.
        findViewById<TextView>(R.id.statusText).setText(status)
    }
}

class Telvidor1 : StatusActivity(R.string.status1)
class Telvidor2 : StatusActivity(R.string.status2)
class Telvidor3 : StatusActivity(R.string.status3)
class Telvidor4 : StatusActivity(R.string.status4)
class Telvidor5 : StatusActivity(R.string.status5)
class Telvidor6 : StatusActivity(R.string.status6)
class Telvidor7 : StatusActivity(R.string.status7)
class Telvidor8 : StatusActivity(R.string.status8)
class Telvidor9 : StatusActivity(R.string.status9)
class Telvidor10 : StatusActivity(R.string.status10)
class Telvidor11 : StatusActivity(R.string.status11)
class Telvidor12 : StatusActivity(R.string.status12)
class Telvidor13 : StatusActivity(R.string.status13)
class Telvidor14 : StatusActivity(R.string.status14)
class Telvidor15 : StatusActivity(R.string.status15)
class Telvidor16 : StatusActivity(R.string.status16)
class Telvidor17 : StatusActivity(R.string.status17)
class Telvidor18 : StatusActivity(R.string.status18)
class Telvidor19 : StatusActivity(R.string.status19)
class Telvidor20 : StatusActivity(R.string.status20)
