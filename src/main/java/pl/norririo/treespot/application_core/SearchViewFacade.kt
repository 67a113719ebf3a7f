package pl.norririo.treespot.application_core

import android.view.MenuItem
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import pl.norririo.library.view_utils_library.loadColor

/**
 * Passing -1 to prepareSearchView keeps that default of the search view.
 */
class SearchViewFacade(private val searchView: SearchView, private val onQuery: (String) -> Unit) {

    fun prepareSearchView(hintRes: Int, textColorRes: Int, hintColorRes: Int) {
        val textView = searchView.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        if (hintRes != -1) searchView.queryHint = searchView.context.getString(hintRes)
        if (textColorRes != -1) textView.setTextColor(searchView.context.loadColor(textColorRes))
        if (hintColorRes != -1) textView.setHintTextColor(searchView.context.loadColor(hintColorRes))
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
