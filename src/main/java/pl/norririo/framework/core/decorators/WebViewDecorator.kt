package pl.norririo.framework.core.decorators

import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

/**
 * Turns a page's HTML into the document a web view shows.
 */
interface WebViewDecorator {
    fun decorate(html: String, settings: BaseWebViewSettings): String
}
