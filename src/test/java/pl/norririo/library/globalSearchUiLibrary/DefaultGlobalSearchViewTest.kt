/*
 * Robolectric tests of DefaultGlobalSearchView in a visible activity, built with
 * confirmQueryPolicy set to allowed. One test checks that a blank query only shows a message, and
 * that back leaves query mode while the view is attached but finishes the activity once it is not.
 * The other checks that a confirmed query shown on the label survives saving and restoring the
 * view hierarchy state.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DefaultGlobalSearchViewTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()

    private fun createView() = DefaultGlobalSearchView(
        activity,
        Robolectric.buildAttributeSet()
            .addAttribute(pl.norririo.library.globalSearchLibrary.R.attr.confirmQueryPolicy, "allowed")
            .build()
    ).apply {
        // View state is saved and restored by id, so the original view and the recreated one need
        // the same id.
        id = 7
        activity.setContentView(this)
    }

    /**
     * Advances the main looper 200 ms so posted and delayed work runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun startQuery(view: DefaultGlobalSearchView): EditText {
        view.findViewById<View>(R.id.global_search_label).performClick()
        idle()
        return view.findViewById(R.id.query_edit_text)
    }

    private val DefaultGlobalSearchView.label get() = findViewById<TextView>(R.id.label_text_view).text.toString()

    @Test
    fun blankQueryShowsMessageAndBackResetsOnlyWhileAttached() {
        val view = createView()
        var confirmed: String? = null
        view.onQueryConfirmed = { confirmed = it }
        val editText = startQuery(view)
        // The query is only spaces, so it counts as blank: a toast appears, nothing is confirmed,
        // and the query field stays visible.
        editText.setText("  ")
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertEquals(activity.getString(R.string.global_search_bad_query), ShadowToast.getTextOfLatestToast())
        assertNull(confirmed)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.global_search_query).visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.global_search_query).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.global_search_label).visibility)

        startQuery(view)
        // Replacing the content detaches the search view; back then falls through to the activity,
        // which finishes.
        activity.setContentView(View(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun confirmedQuerySurvivesRecreation() {
        val view = createView()
        startQuery(view).apply { setText("Wawel") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertEquals("Wawel", view.label)

        val state = SparseArray<android.os.Parcelable>()
        view.saveHierarchyState(state)
        // createView replaces the activity content, and the saved state is restored into the new
        // view by id 7.
        val recreated = createView()
        idle()
        recreated.restoreHierarchyState(state)
        idle()
        assertEquals("Wawel", recreated.label)
    }
}
