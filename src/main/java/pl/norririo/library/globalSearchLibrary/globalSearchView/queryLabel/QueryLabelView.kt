/*
 * Contract for a label that renders a selected result or a confirmed query, exposes click and
 * remove callbacks, and takes a policy for its action buttons.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.queryLabel

import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ShowActionButtonPolicy
import pl.norririo.library.searchLibrary.result.SearchResult

interface QueryLabelView {
    var removeLabelListener: (() -> Unit)?
    var onFieldClickedListener: (() -> Unit)?
    var actionButtonPolicy: ShowActionButtonPolicy

    /**
     * Both arguments are nullable, so implementations must cope with either, both or neither being
     * set.
     */
    fun renderResultOrQuery(result: SearchResult?, confirmedQuery: String?)
    fun showView()
    fun hideView()
}
