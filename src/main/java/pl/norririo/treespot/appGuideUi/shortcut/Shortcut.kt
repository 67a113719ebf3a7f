/*
 * A shortcut tile's title string, photo and click action, shown by ShortcutView.
 */
package pl.norririo.treespot.appGuideUi.shortcut

import androidx.annotation.StringRes
import pl.norririo.library.photo_utils_library.Photo

data class Shortcut(
    @StringRes val title: Int,
    val photo: Photo,
    val onClick: () -> Unit
)
