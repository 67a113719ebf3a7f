/*
 * Builds toolbars in a bare activity to check the title, the menu and the navigation click. It
 * also wires SearchViewFacade to a search menu item to check that queries are forwarded and that
 * back collapses the search. The second test puts the toolbar into the activity's content, so the
 * action view and the back dispatcher act on an attached view.
 */
package pl.norririo.treespot.appGuideUi.toolbar

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.norririo.treespot.appGuideUi.R
import pl.norririo.treespot.application_core.SearchViewFacade

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolbarTest {

    /**
     * Each test instance gets one activity, which is shared by all toolbars in that test. The
     * plain Application keeps app setup out.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun toolbarsShowTitleAndMenuAndRunTheNavigationClick() {
        // An anonymous subclass is used because the base toolbar is abstract.
        val plain = object : AbstractApplicationToolbar(activity, null) {}
        plain.setTitle(R.string.menu)
        plain.setMenu(R.menu.menu_basic)
        assertEquals("Menu", plain.findViewById<TextView>(R.id.toolbar_title).text)
        // menu_basic is expected to provide the drawer item.
        assertNotNull(plain.menu.findItem(R.id.menu_drawer))

        val collapsing = CollapsingListToolbar(activity, null)
        var navigated = false
        collapsing.setOnNavigationClick { navigated = true }
        collapsing.title = "Places"
        collapsing.findViewById<View>(R.id.toolbar_navigation_icon).performClick()
        assertEquals("Places", collapsing.findViewById<TextView>(R.id.toolbar_title).text)
        assertEquals(true, navigated)
    }

    @Test
    fun searchForwardsQueriesAndBackCollapsesIt() {
        val toolbar = CollapsingListToolbar(activity, null).apply { setMenu(R.menu.menu_search) }
        // Attaching the toolbar lets the action view expand and the back press reach the
        // registered callback.
        activity.setContentView(toolbar)
        val item = toolbar.menu.findItem(R.id.menu_search)
        val queries = mutableListOf<String>()
        val expanded = mutableListOf<Boolean>()
        // Each query the facade forwards from the search item's action view is recorded in order.
        SearchViewFacade(item.actionView as SearchView) { queries += it }.apply {
            prepareSearchView(-1, -1, -1)
            // collapseOnBack reports each change of the expanded state, and these are recorded as
            // booleans.
            collapseOnBack(item, activity, activity) { expanded += it }
        }
        item.expandActionView()
        (item.actionView as SearchView).setQuery("rynek", false)
        activity.onBackPressedDispatcher.onBackPressed()
        // Expanding records true, then the back press collapses the search and records false.
        assertEquals(listOf(true, false), expanded)
        // Collapsing clears the query, which is forwarded as an empty string after rynek. takeLast
        // ignores any earlier queries.
        assertEquals(listOf("rynek", ""), queries.takeLast(2))
        assertNotNull(toolbar.menu.findItem(R.id.menu_drawer))
    }
}
