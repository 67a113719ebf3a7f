package pl.norririo.treespot.sw_melchior

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.findNavController
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.treespot.sw.AppActivity
import pl.norririo.treespot.sw_melchior.baseScreens.splash.SplashActivity
import pl.norririo.treespot.sw_melchior.navigation.intro.SingleStackIntroActivity
import java.time.Duration

val application get() = RuntimeEnvironment.getApplication()

fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/**
 * Runs the main looper until [done] holds, for work that ends on other threads.
 */
fun <T : Any> waitFor(done: () -> T?): T {
    repeat(300) {
        idle()
        done()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

fun nextStartedActivity(): Intent = waitFor { shadowOf(application).nextStartedActivity }

/**
 * Launches the app as the launcher does and follows the splash to the intro screen.
 */
fun startFromSplash(): SingleStackIntroActivity {
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    return openIntro(nextStartedActivity())
}

fun openIntro(intent: Intent = Intent(application, SingleStackIntroActivity::class.java)): SingleStackIntroActivity =
    Robolectric.buildActivity(SingleStackIntroActivity::class.java, intent).setup().get()

fun openAppActivity(intent: Intent = nextStartedActivity()): AppActivity =
    Robolectric.buildActivity(AppActivity::class.java, intent).setup().get().also { idle() }

val AppActivity.destination get() = findNavController(R.id.app_nav_host).currentDestination?.id

fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> children.flatMap { it.texts() }.toList()
    else -> emptyList()
}
