package pl.norririo.treespot.appGuide

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.lists.recyclerView.BaseRecyclerView
import pl.norririo.treespot.appGuideUi.toolbar.CollapsingListToolbar
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.sw.AppActivity
import pl.norririo.treespot.sw_melchior.App
import pl.norririo.treespot.sw_melchior.application
import pl.norririo.treespot.sw_melchior.navigation.getNavigationDestination
import pl.norririo.treespot.sw_melchior.navigation.putNavigationDestination
import pl.norririo.treespot.sw_melchior.nextStartedActivity
import pl.norririo.treespot.sw_melchior.openAppActivity
import java.time.Duration

/**
 * The stand-in content, shown in English.
 */
fun loadContent() {
    if (LanguageManager.language != "en") LanguageManager.setLanguage("en")
    App.components.forEach { it.initStartTasks() }
}

/**
 * Runs the main looper, clock included, until [done] holds, for work that ends on other threads.
 */
fun <T : Any> await(done: () -> T?): T {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

fun openScreen(destination: Int, itemId: ItemId? = null): AppActivity = openAppActivity(
    Intent(application, AppActivity::class.java).putExtras(Bundle().apply {
        putNavigationDestination(destination)
        itemId?.let { putItemId(it) }
    })
)

val AppActivity.screen: Fragment
    get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

/**
 * The destination and item id of the screen the app was asked to open from outside AppActivity.
 */
fun nextOpened(): Pair<Int, ItemId?> = nextStartedActivity().extras!!.let { it.getNavigationDestination() to it.getItemId() }

@Suppress("UNCHECKED_CAST")
val <T : Any> BaseRecyclerView<T>.items: List<T>
    get() = (adapter as ListAdapter<T, *>).currentList

fun <T : Any> BaseRecyclerView<T>.awaitItems(): List<T> = await { items.takeIf { it.isNotEmpty() } }

fun RecyclerView.clickRow(position: Int) = await { findViewHolderForAdapterPosition(position) }.itemView.performClick()

fun AppActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun AppActivity.isShown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

fun AppActivity.search(query: String) {
    val item = findViewById<CollapsingListToolbar>(R.id.toolbar).menu.findItem(R.id.menu_search)
    item.expandActionView()
    (item.actionView as SearchView).setQuery(query, false)
    await { true }
}
