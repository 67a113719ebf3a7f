/*
 * Fixes the font name, font file location and font size that the base web-view settings expose.
 */
package pl.norririo.treespot.sw_melchior.settings

import pl.norririo.treespot.coretreespotbridge.settings.BaseWebViewSettings

object WebViewSettings : BaseWebViewSettings() {

    override val WEB_VIEW_FONT: String
        get() = "Rubik_regular"
    override val WEB_VIEW_FONT_PATH: String
        get() = "file:///android_res/font/rubik_regular.ttf"
    /**
     * The px unit is part of the string itself.
     */
    override val WEB_VIEW_FONT_SIZE: String
        get() = "14px"
}
