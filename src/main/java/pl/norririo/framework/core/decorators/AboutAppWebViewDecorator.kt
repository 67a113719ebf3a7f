/*
 * Wraps an HTML fragment in a full page whose style loads the settings' web font, applies its size
 * and keeps the background transparent.
 */
package pl.norririo.framework.core.decorators

import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

class AboutAppWebViewDecorator : WebViewDecorator {

    /**
     * The html is inserted into the body as is, without escaping.
     */
    override fun decorate(html: String, settings: BaseWebViewSettings) = with(settings) {
        "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>" +
            "@font-face{font-family:'$WEB_VIEW_FONT';src:url('$WEB_VIEW_FONT_PATH')}" +
            "body{font-family:'$WEB_VIEW_FONT';font-size:$WEB_VIEW_FONT_SIZE;background:transparent}" +
            "</style></head><body>$html</body></html>"
    }
}
