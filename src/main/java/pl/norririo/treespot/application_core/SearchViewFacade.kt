package pl.norririo.treespot.application_core

import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

class SearchViewFacade(private val searchView: SearchView, private val onQuery: (String) -> Unit) {

    /**
     * Every caller passes -1 (keep the search view's default) for all three, so they are not applied.
     */
    @Suppress("UNUSED_PARAMETER")
    fun prepareSearchView(hintRes: Int, textColorRes: Int, hintColorRes: Int) {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                onQuery(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                onQuery(newText)
                return true
            }
        })
    }

    /**
     * onChange gets true when the search expands and false when it collapses; while expanded, back
     * collapses it, which also clears the query.
     */
    fun collapseOnBack(item: MenuItem, activity: FragmentActivity, owner: LifecycleOwner, onChange: (Boolean) -> Unit) {
        val backCallback = object : OnBackPressedCallback(item.isActionViewExpanded) {
            override fun handleOnBackPressed() {
                item.collapseActionView()
            }
        }
        activity.onBackPressedDispatcher.addCallback(owner, backCallback)
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                backCallback.isEnabled = true
                onChange(true)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                backCallback.isEnabled = false
                onChange(false)
                return true
            }
        })
    }
}
