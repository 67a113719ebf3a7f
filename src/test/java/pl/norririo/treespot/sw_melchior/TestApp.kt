/*
 * Test support shared by the Robolectric tests. TestApp destroys activities and stops Koin after
 * each test. The top-level helpers load content, drive the main looper, open the app's activities
 * and screens, and read their views. Tests typically call loadContent, then openScreen or
 * openAppActivity. They then wait with await or idle for work posted to the main looper or done on
 * other threads. destination and screen both go through AppActivity's nav host, giving the current
 * destination id and the fragment shown in it.
 */
package pl.norririo.treespot.sw_melchior

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.gms.maps.GoogleMap
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.treespot.appGuideUi.toolbar.CollapsingListToolbar
import pl.norririo.treespot.appMap.BaseMapFragment
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.sw.AppActivity
import pl.norririo.treespot.sw_melchior.baseScreens.splash.SplashActivity
import pl.norririo.treespot.sw_melchior.navigation.getNavigationDestination
import pl.norririo.treespot.sw_melchior.navigation.intro.SingleStackIntroActivity
import pl.norririo.treespot.sw_melchior.navigation.putNavigationDestination
import java.lang.reflect.Method
import java.time.Duration

/**
 * Robolectric runs tests with Test<Application>: the App, whose activities are destroyed and whose Koin is stopped
 * after every test, so no screen of one test observes the next one.
 */
class TestApp : App(), TestLifecycleApplication {

    /**
     * Nothing is prepared before a test, so any setup is left to the test itself.
     */
    override fun beforeTest(method: Method) = Unit

    override fun prepareTest(test: Any) = Unit

    /**
     * Destroys every activity that is still alive, then stops Koin so the next test starts with a
     * new context.
     */
    override fun afterTest(method: Method) {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        // Activities are gathered from every lifecycle stage except DESTROYED and destroyed
        // through the instrumentation.
        Stage.values().filter { it != Stage.DESTROYED }.flatMap(monitor::getActivitiesInStage)
            .forEach(InstrumentationRegistry.getInstrumentation()::callActivityOnDestroy)
        stopKoin()
    }
}

val application get() = RuntimeEnvironment.getApplication()

/**
 * Switches the language only when it differs, then runs each component's start tasks.
 */
fun loadContent(language: String = "en") {
    if (LanguageManager.language != language) LanguageManager.setLanguage(language)
    App.components.forEach { it.initStartTasks() }
}

/**
 * With the default 0 seconds, this runs the tasks already due without moving the looper clock
 * forward.
 */
fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/**
 * Runs the main looper, clock included, until [done] holds, for work that ends on other threads.
 */
fun <T : Any> await(done: () -> T?): T {
    // Runs up to 300 rounds, each advancing the looper clock 200 ms and then sleeping 50 ms. That
    // gives about 60 s of looper time and at least 15 s of real time before timing out. The first
    // non-null result is returned at once.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out")
}

/**
 * Waits until the application has recorded a started activity and returns that intent, which is
 * consumed.
 */
fun nextStartedActivity(): Intent = await { shadowOf(application).nextStartedActivity }

/**
 * Reads the navigation destination and the item id from the next started intent. !! fails if the
 * intent has no extras.
 */
fun nextOpened(): Pair<Int, ItemId?> = nextStartedActivity().extras!!.let { it.getNavigationDestination() to it.getItemId() }

/**
 * Runs the splash activity, then opens the intro activity with the intent the splash started.
 */
fun startFromSplash(): SingleStackIntroActivity {
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    return openIntro(nextStartedActivity())
}

fun openIntro(intent: Intent = Intent(application, SingleStackIntroActivity::class.java)): SingleStackIntroActivity =
    Robolectric.buildActivity(SingleStackIntroActivity::class.java, intent).setup().get()

/**
 * Defaults to the next started intent, so this call can follow an AppNavigation call made from
 * outside. It idles once afterwards so work posted during setup runs.
 */
fun openAppActivity(intent: Intent = nextStartedActivity()): AppActivity =
    Robolectric.buildActivity(AppActivity::class.java, intent).setup().get().also { idle() }

/**
 * Builds an intent naming the destination, plus any extras such as an item id, and opens
 * AppActivity with it.
 */
fun openScreen(destination: Int, extras: Bundle.() -> Unit = {}): AppActivity = openAppActivity(
    Intent(application, AppActivity::class.java).putExtras(Bundle().apply {
        putNavigationDestination(destination)
        extras()
    })
)

/**
 * Null while the nav controller has no current destination.
 */
val AppActivity.destination get() = findNavController(R.id.app_nav_host).currentDestination?.id

/**
 * The nav host is the activity's primary navigation fragment, and the shown screen is the host's
 * own. Either !! fails if that fragment is not set.
 */
val AppActivity.screen: Fragment
    get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

val Fragment.map: GoogleMap
    get() {
        // runOnMap must deliver the map before returning, or reading the lateinit throws.
        lateinit var map: GoogleMap
        (this as BaseMapFragment).getMapView().runOnMap { map = it }
        return map
    }

/**
 * Walks the children depth-first in order. Views that are neither TextView nor ViewGroup add
 * nothing.
 */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> children.flatMap { it.texts() }.toList()
    else -> emptyList()
}

/**
 * The cast expects the adapter to be a ListAdapter and fails otherwise.
 */
@Suppress("UNCHECKED_CAST")
val <T : Any> BaseRecyclerView<T>.items: List<T>
    get() = (adapter as ListAdapter<T, *>).currentList

/**
 * Waits for the first non-empty list, so an empty list never ends the wait.
 */
fun <T : Any> BaseRecyclerView<T>.awaitItems(): List<T> = await { items.takeIf { it.isNotEmpty() } }

/**
 * Waits until the row has a view holder, then clicks its item view.
 */
fun RecyclerView.clickRow(position: Int) = await { findViewHolderForAdapterPosition(position) }.itemView.performClick()

fun AppActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun AppActivity.isShown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

/**
 * Expands the toolbar's search item and sets the query without submitting it. It then runs one
 * await round so the looper processes the change.
 */
fun AppActivity.search(query: String) {
    val item = findViewById<CollapsingListToolbar>(R.id.toolbar).menu.findItem(R.id.menu_search)
    item.expandActionView()
    (item.actionView as SearchView).setQuery(query, false)
    await { true }
}
