/*
 * Drives the whole app under Robolectric against a fresh PlayletServer, with no assertions. It
 * publishes the server URL as a system property, opens the launcher activity and then keeps
 * following whatever screen each one starts. For every screen it prints the visible texts and
 * saves a numbered PNG. If the start.activity property is set, a second chain begins from that
 * class, with extras parsed from start.extras, and it shares the hop counter with the first chain.
 * Each step idles the main looper, so replies that background work posts there are handled before
 * a screen is printed.
 */
package com.prirovio.playlet

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import playlet.server.PlayletServer
import java.io.File

/**
 * The start (README): runs the app in its host against the replacement server, follows it from
 * LaunchActivity through the screens it opens, and prints each screen with its visible text.
 * Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * Looked up again on every access rather than cached, so it always returns the application of
     * the current test run.
     */
    private val app get() = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * Grows by one per screenshot attempt, so the file names sort in the order the screens were
     * reached.
     */
    private var shot = 0

    @Test
    fun start() {
        val server = PlayletServer()
        // The app finds its server through this property, so it is set before any activity is
        // created.
        System.setProperty("playlet.server.url", server.start())
        // Fails with a null-pointer exception if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity? = open(launch)
        var hops = 0
        // The postfix increment allows at most 10 follows; a follow that returns null ends the
        // chain early.
        while (activity != null && hops++ < 10) activity = follow(activity)
        // An unset or empty property skips the second chain entirely.
        System.getProperty("start.activity")?.takeIf { it.isNotEmpty() }?.let { name ->
            val intent = Intent(app, Class.forName(name))
            // Pieces without '=' are dropped. For example, "a=1,b=true,c=x" puts Int 1, Boolean
            // true and String "x".
            System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
                // limit = 2 keeps any further '=' inside the value.
                val (k, v) = it.split('=', limit = 2)
                // Int is tried first, then exactly "true" or "false", and otherwise the raw string
                // is kept.
                intent.putExtra(k, v.toIntOrNull() ?: v.toBooleanStrictOrNull() ?: v)
            }
            var next: Activity? = open(intent)
            // hops carries on from the first loop, so both chains together make at most 20
            // follows. For example, 2 follows in the first chain leave room for 18 here.
            while (next != null && hops++ < 20) next = follow(next)
        }
        server.stop()
    }

    /** Creates the Activity an intent names and shows it; null if it closed at once. */
    private fun open(intent: Intent): Activity {
        // Needs an explicit component, since the class is loaded from its name.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() takes the activity through create, start and resume before it is returned.
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Posted work runs before printing, so the texts reflect loaded data.
        settle()
        print(activity)
        return activity
    }

    /** Waits up to 5 s for the screen to open another one, and opens it. */
    private fun follow(activity: Activity): Activity? {
        // Polls for up to 5 s. Each round costs about 200 ms in settle() plus a 50 ms sleep.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            settle()
            // The activity's own start queue is checked first, then the application's, because a
            // screen may start the next one from the application context.
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next != null) return open(next)
            Thread.sleep(50)
        }
        // A screen that starts nothing within the deadline ends the chain.
        return null
    }

    private fun settle() {
        // Ten rounds of idling the main looper with 20 ms gaps, about 200 ms in all, so replies
        // posted from other threads get handled.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun print(activity: Activity) {
        // The decor view covers the whole window, dialogs aside.
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        // The "(finishing)" mark shows screens that closed themselves after opening the next one.
        println("== screen: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        texts.forEach { println("   $it") }
        // A fixed 1080×1920 measure and layout gives the views a size to draw at; NATIVE graphics
        // mode makes the drawing produce real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // Any drawing or file failure is printed and the walk goes on.
        runCatching {
            val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The path is relative to the working directory, for example
            // target/screens/3-MainActivity.png.
            val file = File("target/screens/${++shot}-${activity.javaClass.simpleName}.png")
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }.onFailure { println("   no screenshot: $it") }
    }

    private fun collect(view: View, out: MutableList<String>) {
        // An INVISIBLE or GONE view hides its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Covers every TextView subclass, such as buttons. Newlines are flattened so each text
        // prints on one line.
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString().replace('\n', ' ')
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
