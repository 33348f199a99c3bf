package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer

/**
 * The README's start: the stand-in server (stubs/server) comes up and the hosts and the stand-in
 * Bluetooth machine point at it, then Robolectric builds the application and its launcher activity
 * from the manifest, follows the activities it opens, prints the visible texts of the screen it
 * reaches and saves the window as target/start.png. Not part of the test run (`mvn -Pstart test`).
 */
fun main() {
    val server = StandInServer(File("stubs/server/data")).start()
    server.hostProperties().forEach { (key, value) -> System.setProperty(key, value) }
    System.setProperty("sweetblue.stub.machines", System.getProperty("sweetblue.stub.machines", "00:11:22:33:44:55=BARISTA_T-1"))
    println("Stand-in server at ${server.url}")
    // Run through JUnitCore so the Robolectric runner sets up the application from the manifest.
    val result = JUnitCore.runClasses(StartScreen::class.java)
    result.failures.forEach { println(it.trace) }
    server.stop()
    // Exit code 1 when the start failed.
    System.exit(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartScreen {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        var hops = 0
        // At most five activities are built, so activities that keep starting one another still
        // end the walk.
        while (intent != null && hops++ < 5) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            // About five seconds of real time and looper time per screen, so delayed posts and
            // background work can land.
            repeat(50) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            println("Screen: ${activityClass.name}")
            // Only intents naming a component are followed; the walk ends at an implicit one.
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
        }
        // Fails here if the package has no launcher intent.
        val root = activity!!.window.decorView
        texts(root).forEach { println("  $it") }
        // createBitmap rejects a zero width or height, which a window that was never laid out has.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window saved as target/start.png")
    }

    private fun texts(view: View): List<String> = when {
        // isShown also checks the ancestors, so hidden subtrees contribute nothing.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
