/*
 * Contract for turning page HTML into the final markup shown in a WebView.
 */
package pl.norririo.framework.core.decorators

import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

interface WebViewDecorator {
    fun decorate(html: String, settings: BaseWebViewSettings): String
}
