/*
 * Runs as one Robolectric test with native graphics, so drawing produces real pixels. It starts
 * CloudStandIn and lets Launcher pick and start the first screen. It then lays the window's decor
 * view out at a fixed 1080 by 1920 pixels, draws it into a bitmap saved as target/screen.png, and
 * prints the activity's class name and every visible non-blank text found by walking the view
 * tree.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cloud.CloudStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (mvn -q test -Dtest=StartApp): starts the app through its launcher against the
 * cloud stand-in, saves the screen that shows to target/screen.png and prints its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        CloudStandIn.start()
        val activity = Launcher.launch()
        val root = activity.window.decorView
        // EXACTLY specs force the decor view to the full 1080 by 1920 size whatever its layout
        // params ask. Layout must follow with the same bounds before draw, or the views would draw
        // at zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 is ignored. use closes the stream even when
        // compress throws.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.simpleName} (target/screen.png)")
        texts(root).forEach { println("  $it") }
        CloudStandIn.stop()
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not VISIBLE, or when it is detached,
        // so a hidden subtree is skipped whole. Buttons are TextView subclasses, so their labels
        // are listed too.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
