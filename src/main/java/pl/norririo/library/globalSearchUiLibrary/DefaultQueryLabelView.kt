/*
 * A bordered card that shows either the chosen search result or the confirmed query, with one
 * action button that works as either search or remove. renderResultOrQuery is the entry point: it
 * first picks the action icon, then fills in the text and photo. A click on the card, or on the
 * action in search mode, calls onFieldClickedListener; in remove mode the action calls
 * removeLabelListener. actionButtonPolicy decides whether each action may appear. Both modes share
 * the same image and text views, so the last render wins.
 */
package pl.norririo.library.globalSearchUiLibrary

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.card.MaterialCardView

import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ShowActionButtonPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.queryLabel.QueryLabelView
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.dipF
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView

class DefaultQueryLabelView(context: Context, attrs: AttributeSet?) :
    MaterialCardView(context, attrs), QueryLabelView {

    /**
     * Inflates the label layout into this card, then sets a 1 dp black stroke, a 4 dp radius and a
     * 5 dp elevation. The click handler reads the listener at click time, so a listener set later
     * still takes effect.
     */
    init {
        layoutInflater.inflate(R.layout.query_label_view, this, true)
        strokeWidth = dip(1)
        strokeColor = Color.BLACK
        radius = dipF(4)
        cardElevation = dipF(5)
        onClick {
            onFieldClickedListener?.invoke()
        }
    }

    override var removeLabelListener: (() -> Unit)? = null

    override var onFieldClickedListener: (() -> Unit)? = null

    /**
     * Checked at each render, so a change takes effect on the next renderResultOrQuery call.
     */
    override var actionButtonPolicy: ShowActionButtonPolicy = ShowActionButtonPolicy.SHOW_REMOVE_AND_SEARCH

    /**
     * Replaces the icon, the text and the click handler of the shared action views; when search is
     * not allowed, only the image view is hidden.
     */
    private fun setSearchEndIcon() {
        if (actionButtonPolicy.canShowSearch) {
            val view = findViewById<ImageView>(R.id.label_action_view)
            view.showView()
            view.setImageResource(R.drawable.global_search_ic_search)
            findViewById<TextView>(R.id.label_action_text).setText(R.string.search)
            view.onClick {
                onFieldClickedListener?.invoke()
            }
        } else {
            findViewById<ImageView>(R.id.label_action_view).hideView()
        }
    }

    /**
     * Same pattern as setSearchEndIcon, but a click calls removeLabelListener.
     */
    private fun setCloseEndIcon() {
        if (actionButtonPolicy.canShowRemove) {
            val view = findViewById<ImageView>(R.id.label_action_view)
            view.showView()
            view.setImageResource(R.drawable.global_search_ic_close)
            findViewById<TextView>(R.id.label_action_text).setText(R.string.close)
            view.onClick {
                removeLabelListener?.invoke()
            }
        } else {
            findViewById<ImageView>(R.id.label_action_view).hideView()
        }
    }

    /**
     * Icon and content differ only when there is no result. Result set: close icon and result
     * text. Null result with query "  ": search icon and the blank text. Query "cats": close icon
     * and "cats". Both null: search icon and the hint.
     */
    override fun renderResultOrQuery(result: SearchResult?, confirmedQuery: String?) {
        when {
            result != null -> {
                setCloseEndIcon()
            }
            confirmedQuery.isNullOrBlank() -> {
                setSearchEndIcon()
            }
            else -> {
                setCloseEndIcon()
            }
        }

        if (result != null) {
            renderResult(result)
        } else {
            renderQuery(confirmedQuery)
        }
    }

    /**
     * Falls back to the hint only on null, so a blank query is shown as it is; the photo is always
     * hidden here.
     */
    private fun renderQuery(confirmedQuery: String?) {
        findViewById<TextView>(R.id.label_text_view).text =
            confirmedQuery ?: resources.getString(R.string.global_search_hint)
        findViewById<ImageView>(R.id.label_photo_view).hideView()
    }

    /**
     * The photo view is shown before the icon, loaded with this card, is drawn into it.
     */
    private fun renderResult(result: SearchResult) {
        findViewById<TextView>(R.id.label_text_view).text =
            result.selectedResultText.getText(context)
        val photo = result.icon
        if (photo != null) {
            findViewById<ImageView>(R.id.label_photo_view).showView()
            photo.load(this).loadInto(findViewById(R.id.label_photo_view))
        } else {
            findViewById<ImageView>(R.id.label_photo_view).hideView()
        }
    }

    // Cast to View so the view-utils extension is called instead of this member
    override fun showView() {
        (this as View).showView()
    }

    /**
     * Mirrors showView; without the cast, the call would resolve to this member and recurse.
     */
    override fun hideView() {
        (this as View).hideView()
    }
}
