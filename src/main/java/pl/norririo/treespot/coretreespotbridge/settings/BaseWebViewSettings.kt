/*
 * Subclasses supply a web view's font, font path and size as strings.
 */
package pl.norririo.treespot.coretreespotbridge.settings

abstract class BaseWebViewSettings {
    abstract val WEB_VIEW_FONT: String
    abstract val WEB_VIEW_FONT_PATH: String
    abstract val WEB_VIEW_FONT_SIZE: String
}
