/*
 * Robolectric tests that drive the launcher activity as a user would, through its list, menus,
 * drawer and dialogs, and check what it shows and which intents it starts. Started intents are
 * taken one at a time from Robolectric's queue, so each test reads them in the order its actions
 * caused them. Dialogs are found as the latest one shown and read through their rendered text. Ads
 * come from the local AppLovin classes, which always load at once and show a plain dialog, so ads
 * are counted as shown dialogs.
 */
package com.telvidor.valobasarstatus

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.nostra13.universalimageloader.core.ImageLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * The market link that rate, update and about must open and that every share must carry as its
     * text.
     */
    private val store = "market://details?id=com.telvidor.valobasarstatus"
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // CustomListAdapter initializes the loader only while it is uninitialized, so destroying
        // it here makes the next test's adapter set it up again with that test's application
        // context.
        if (ImageLoader.getInstance().isInited) ImageLoader.getInstance().destroy()
    }

    /** Starts the app as Android does: the manifest's launcher intent names the activity. */
    private fun launch(): HomeActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<HomeActivity>
        // setup() runs create, start, resume and visible, so views are laid out before a test
        // touches them.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Removes and returns the oldest unread started intent, or null when none is left, so repeated
     * calls walk through the starts in order.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private fun assertOpensStore(intent: Intent?) {
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        assertEquals(store, intent.dataString)
    }

    private fun assertChooser(title: String, intent: Intent?) {
        assertEquals(Intent.ACTION_CHOOSER, intent!!.action)
        assertEquals(title, intent.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("examplestudio", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Joins the text of the dialog's visible views, so contains() can match its title, message or
     * buttons.
     */
    private fun textOf(dialog: Dialog) = shadowOf(dialog.window!!.decorView).innerText()

    /**
     * Expects an androidx AlertDialog. The click is only queued as a message, so the main looper
     * is idled to let the listener and the dismissal run.
     */
    private fun press(dialog: Dialog, button: Int) {
        (dialog as AlertDialog).getButton(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Lets the drawer's animation run: it moves only while the view is drawn. */
    private fun settle(activity: Activity) {
        val decor = activity.window.decorView
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        val canvas = Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888))
        // 100 frames of 16 ms move the clock 1.6 s, long enough for the drawer to finish opening
        // or closing.
        repeat(100) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            decor.draw(canvas)
        }
    }

    private fun bottom(activity: HomeActivity, id: Int) {
        // Runs the item's selection handler directly, without a touch, then idles so anything it
        // posts also runs.
        activity.findViewById<BottomNavigationView>(R.id.new_menu).menu.performIdentifierAction(id, 0)
        ShadowLooper.idleMainLooper()
    }

    private fun drawer(activity: HomeActivity, id: Int) {
        activity.findViewById<NavigationView>(R.id.newnavigation_menu).menu.performIdentifierAction(id, 0)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun startOpensHomeWithActionBarAndTwentyCards() {
        val activity = launch()
        assertTrue(activity.supportActionBar!!.isShowing)
        val list = activity.findViewById<ListView>(R.id.listView)
        assertEquals(20, list.adapter.count)
        val bengali = listOf("১", "২", "৩", "৪", "৫", "৬", "৭", "৮", "৯", "১০",
            "১১", "১২", "১৩", "১৪", "১৫", "১৬", "১৭", "১৮", "১৯", "২০")
        // Position i, from 0 to 19, must show the Bengali numeral for i + 1. Passing no
        // convertView inflates a fresh row each time.
        bengali.forEachIndexed { i, n ->
            val row = list.adapter.getView(i, null, list)
            assertEquals("ভালোবাসার স্ট্যাটাস - $n", row.findViewById<TextView>(R.id.cardTitle).text.toString())
        }
    }

    @Test
    fun cardRowShowsTheMasryImage() {
        val activity = launch()
        val list = activity.findViewById<ListView>(R.id.listView)
        val image = list.adapter.getView(0, null, list).findViewById<ImageView>(R.id.cardImage)
        var waited = 0
        // The loader decodes on a worker thread and posts the result back, so the loop sleeps and
        // idles up to 200 times 25 ms, about 5 s.
        while (image.drawable == null && waited++ < 200) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(25)
        }
        // If no image arrived in time, this cast fails the test. The centre pixel must match that
        // colour exactly.
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        assertEquals(Color.rgb(214, 40, 80), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }

    @Test
    fun homeButtonTogglesTheDrawer() {
        val activity = launch()
        val layout = activity.findViewById<DrawerLayout>(R.id.gmDrawerLayout)
        // Returns true only when the activity handled the home item. The second click must close
        // what the first opened.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home))
        settle(activity)
        assertTrue(layout.isDrawerOpen(GravityCompat.START))
        shadowOf(activity).clickMenuItem(android.R.id.home)
        settle(activity)
        assertFalse(layout.isDrawerOpen(GravityCompat.START))
    }

    @Test
    fun backClosesTheOpenDrawerElseAsksToExit() {
        val activity = launch()
        val layout = activity.findViewById<DrawerLayout>(R.id.gmDrawerLayout)
        layout.openDrawer(GravityCompat.START)
        settle(activity)
        // Counted rather than assumed to be zero, because the start-up interstitial is already
        // shown.
        val shown = ShadowDialog.getShownDialogs().size
        activity.onBackPressed()
        settle(activity)
        assertFalse(layout.isDrawerOpen(GravityCompat.START))
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        // The first back only closed the drawer and added no dialog. This one, with the drawer
        // shut, opens the exit dialog.
        activity.onBackPressed()
        assertTrue(textOf(latestDialog()).contains("Exit"))
    }

    @Test
    fun bottomBarAboutRateAndShare() {
        val activity = launch()
        bottom(activity, R.id.about)
        val about = latestDialog()
        assertTrue(textOf(about).contains("twenty short Bengali love statuses"))
        assertEquals(activity.getString(R.string.alert), (about as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).text)
        press(about, DialogInterface.BUTTON_NEUTRAL)
        assertEquals("Thank you for comment", ShadowToast.getTextOfLatestToast())
        assertOpensStore(nextStarted())

        bottom(activity, R.id.Rate)
        assertEquals("Please Five Star Rate", ShadowToast.getTextOfLatestToast())
        assertOpensStore(nextStarted())

        bottom(activity, R.id.Share)
        assertChooser("Share", nextStarted())
    }

    @Test
    fun exitDialogRatesStaysOrFinishes() {
        val activity = launch()
        bottom(activity, R.id.Exit)
        var exit = latestDialog()
        assertTrue(textOf(exit).contains("Exit"))
        // The exit dialog can't be dismissed by back or by an outside touch. Its buttons rate,
        // stay or finish.
        assertFalse(shadowOf(exit).isCancelable)
        press(exit, DialogInterface.BUTTON_NEUTRAL)
        assertEquals("Please Five Star Rate", ShadowToast.getTextOfLatestToast())
        assertOpensStore(nextStarted())

        // Each Exit tap builds a new dialog, so the latest one is fetched again before pressing.
        bottom(activity, R.id.Exit)
        exit = latestDialog()
        press(exit, DialogInterface.BUTTON_NEGATIVE)
        assertFalse(exit.isShowing)
        assertFalse(activity.isFinishing)

        bottom(activity, R.id.Exit)
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun drawerMenuItems() {
        val activity = launch()
        drawer(activity, R.id.More_app)
        assertEquals("https://play.google.com/store/apps/developer?id=telvidor", nextStarted()!!.dataString)
        drawer(activity, R.id.Rate)
        assertOpensStore(nextStarted())
        drawer(activity, R.id.Send)
        assertChooser("send", nextStarted())
        drawer(activity, R.id.Share)
        assertChooser("Share", nextStarted())
        drawer(activity, R.id.Update)
        assertEquals("update check", ShadowToast.getTextOfLatestToast())
        assertOpensStore(nextStarted())
        drawer(activity, R.id.Policy)
        assertTrue(textOf(latestDialog()).contains("Privacy policy"))

        val layout = activity.findViewById<DrawerLayout>(R.id.gmDrawerLayout)
        layout.openDrawer(GravityCompat.START)
        settle(activity)
        drawer(activity, R.id.Home)
        settle(activity)
        assertFalse(layout.isDrawerOpen(GravityCompat.START))
        // Every earlier item's intent was already taken from the queue, so any start caused by
        // Home would show here as non-null.
        assertNull(nextStarted())
    }

    private fun tap(activity: HomeActivity, position: Int): Intent {
        // No row view is passed, so only the position and id reach the click listener.
        activity.findViewById<ListView>(R.id.listView).performItemClick(null, position, position.toLong())
        ShadowLooper.idleMainLooper()
        return nextStarted()!!
    }

    @Test
    fun cardsOpenTheirOwnStatusScreens() {
        val activity = launch()
        // The two ends of the card-to-screen mapping: 0 opens Telvidor1 and 19 opens Telvidor20.
        for ((position, screen, text) in listOf(
            Triple(0, Telvidor1::class.java, R.string.status1),
            Triple(19, Telvidor20::class.java, R.string.status20)
        )) {
            val intent = tap(activity, position)
            assertEquals(screen.name, intent.component!!.className)
            val status = Robolectric.buildActivity(screen, intent).setup().get()
            assertEquals(activity.getString(text), status.findViewById<TextView>(R.id.statusText).text.toString())
        }
    }

    @Test
    fun interstitialsAtStartAndOnEvenCallers() {
        val activity = launch()
        // The stub ad service answers at once, so the start-up interstitial is already shown when
        // launch returns.
        assertTrue(textOf(latestDialog()).contains("Interstitial ad"))
        var shown = ShadowDialog.getShownDialogs().size
        // Tapping position 2 must add exactly one ad dialog, and position 1 none.
        assertEquals(Telvidor3::class.java.name, tap(activity, 2).component!!.className)
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size)
        assertTrue(textOf(latestDialog()).contains("Interstitial ad"))
        shown = ShadowDialog.getShownDialogs().size
        assertEquals(Telvidor2::class.java.name, tap(activity, 1).component!!.className)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }
}
