/*
 * One pager row: a drawable resource, its text and an optional click action.
 */
package pl.norririo.library.info_pager_library

import androidx.annotation.DrawableRes

class InfoItem(
    @DrawableRes val icon: Int,
    val text: String,
    val onClick: (() -> Unit)? = null
)
