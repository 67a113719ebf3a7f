/*
 * Inflates an edit text with search and clear icons and implements QueryView over them. Text
 * changes go to the query listener after every edit, including edits made in code. Search fires
 * from the icon or the keyboard's search action, but only while the confirm policy is ALLOWED.
 * Clear empties the text before calling its listener. The button policy only toggles icon
 * visibility, and the keyboard methods go through the input method service using this view's
 * window token.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.widget.doAfterTextChanged

import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ConfirmQueryPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ShowActionButtonPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryView.QueryView
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.onClick

class DefaultQueryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), QueryView {

    init {
        // Must stay above the findViewById properties below, because init blocks and initializers
        // run in declaration order. Placed after them, the lookups would return null and fail.
        layoutInflater.inflate(R.layout.view_query, this, true)
    }

    private val editText: EditText = findViewById(R.id.query_edit_text)
    private val searchView: ImageView = findViewById(R.id.query_search_view)
    private val clearView: ImageView = findViewById(R.id.query_clear_view)

    /**
     * Looked up from the context on each access rather than stored.
     */
    private val inputMethodManager: InputMethodManager
        get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /**
     * Starts as NOT_ALLOWED, so search actions do nothing until setConfirmPolicy(ALLOWED) is
     * called.
     */
    private var confirmPolicy = ConfirmQueryPolicy.NOT_ALLOWED
    private var queryListener: ((String) -> Unit)? = null

    init {
        // The listener field is read on each change, so a listener set later still receives
        // updates. Setting currentQuery also triggers this.
        editText.doAfterTextChanged { queryListener?.invoke(it.toString()) }
    }

    /**
     * Never returns null: a field cleared with null reads back as an empty string.
     */
    override var currentQuery: String?
        get() = editText.text.toString()
        set(value) {
            editText.setText(value)
            // Puts the cursor after the new text; for example, after setting "cafe" the selection
            // sits at 4.
            editText.setSelection(editText.length())
        }

    override fun setConfirmPolicy(policy: ConfirmQueryPolicy) {
        confirmPolicy = policy
    }

    override fun setSearchActionListener(listener: () -> Unit) {
        // The policy is read when the action happens, not when the listener is set, so later
        // policy changes take effect.
        val onSearch = { if (confirmPolicy == ConfirmQueryPolicy.ALLOWED) listener() }
        searchView.onClick(onSearch)
        // Returns true only for the search action, which is then consumed even when the policy
        // blocks it. Other IME actions return false and keep their default handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) onSearch() }
        }
    }

    override fun setClearActionListener(listener: () -> Unit) {
        clearView.onClick {
            // Clearing first means the query listener receives the empty text before the clear
            // listener runs.
            currentQuery = null
            listener()
        }
    }

    override fun setFocusChangedListener(listener: (Boolean) -> Unit) {
        // Reports focus of the edit text only, not of the icons.
        editText.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    override fun setActionButtonPolicy(policy: ShowActionButtonPolicy) {
        // GONE frees the icon's space, so the remaining icon and the text take it.
        searchView.visibility = if (policy.canShowSearch) VISIBLE else GONE
        clearView.visibility = if (policy.canShowRemove) VISIBLE else GONE
    }

    override fun setQueryListener(listener: (String) -> Unit) {
        queryListener = listener
    }

    override fun hideKeyboard() {
        // Leaves focus on the edit text, unlike hideKeyboardRemoveFocus.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun hideKeyboardRemoveFocus(): Boolean {
        // Focus is cleared before the keyboard is hidden; the return value reflects only the
        // hiding.
        editText.clearFocus()
        return inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun showKeyboardRequestFocus() {
        editText.requestFocus()
        // SHOW_IMPLICIT requests the keyboard without forcing it, so the system may not show it.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun showView() {
        visibility = VISIBLE
    }

    override fun evanesceView() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        visibility = INVISIBLE
    }
}
