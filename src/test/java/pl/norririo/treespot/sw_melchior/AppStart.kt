package pl.norririo.treespot.sw_melchior

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start, run by `mvn test -Dtest=AppStart`: from the launcher activity with the stand-in content to the home
 * screen, whose content it prints and saves as target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {

    @Test
    fun start() {
        val home = startFromSplash().window.decorView
        val sections = mapOf(
            "shortcuts" to R.id.home_shortcuts,
            "places" to R.id.places,
            "trips" to R.id.trips,
            "articles" to R.id.articles
        ).mapValues { home.findViewById<View>(it.value) }
        await { home.takeIf { sections.values.all { it.texts().size > 2 } } }
        sections.forEach { (name, view) -> println("$name: ${view.texts().filter(String::isNotBlank).joinToString(" | ")}") }
        val bitmap = Bitmap.createBitmap(home.width, home.height, Bitmap.Config.ARGB_8888)
        home.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("home screen saved as target/home.png")
    }
}
