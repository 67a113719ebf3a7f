/*
 * Builds one shortcut tile: a vertical layout 96 dp wide that inflates view_shortcut into itself,
 * loads the photo, sets the title and runs the click action when tapped.
 */
package pl.norririo.treespot.appGuideUi.shortcut

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.appGuideUi.R

class ShortcutView(context: Context, shortcut: Shortcut) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(dip(96), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Attached to this view, so the ids looked up below must exist in view_shortcut.
        layoutInflater.inflate(R.layout.view_shortcut, this, true)
        val photoView = findViewById<ImageView>(R.id.shortcut_photo)
        shortcut.photo.load(photoView).loadInto(photoView)
        findViewById<TextView>(R.id.shortcut_title).setText(shortcut.title)
        onClick(shortcut.onClick)
    }
}
