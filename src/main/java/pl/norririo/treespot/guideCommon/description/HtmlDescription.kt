package pl.norririo.treespot.guideCommon.description

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

data class HtmlDescription(val html: String) {

    /**
     * Shows the text with working links; an empty description hides the view.
     */
    fun loadToTextView(textView: TextView) {
        textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.visibility = if (html.isBlank()) View.GONE else View.VISIBLE
    }
}
