/*
 * Reads the four GlobalSearchView policy attributes from XML once, when the object is constructed,
 * and maps each stored integer to its enum constant. Each integer is mapped by position, so the
 * order of values in the styleable enum must match these branches. A value outside the listed
 * cases throws IllegalArgumentException.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.search

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.globalSearchLibrary.R
import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ConfirmQueryPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.OnBackPressedPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.OnResultSelectedPolicy
import pl.norririo.library.globalSearchLibrary.globalSearchView.configuration.ShowActionButtonPolicy

internal class GlobalSearchPolicies(context: Context, attrs: AttributeSet) {
    private val typedArray = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.GlobalSearchView,
        0,
        0
    )

    /**
     * A missing attribute falls back to 0, which for this attribute and the next two selects the
     * first constant.
     */
    val backPressedPolicy = when (typedArray.getInteger(R.styleable.GlobalSearchView_backPressedPolicy, 0)) {
        0 -> OnBackPressedPolicy.STOP_QUEERING
        1 -> OnBackPressedPolicy.DO_NOTHING
        else -> throw IllegalArgumentException("Back pressed policy has to be stop_queering or do_nothing")
    }

    val confirmQueryPolicy = when(typedArray.getInteger(R.styleable.GlobalSearchView_confirmQueryPolicy, 0)) {
        0 -> ConfirmQueryPolicy.NOT_ALLOWED
        1 -> ConfirmQueryPolicy.ALLOWED
        else -> throw IllegalArgumentException("Confirm query policy has to be not_allowed or allowed")
    }

    val resultSelectedPolicy = when (typedArray.getInteger(R.styleable.GlobalSearchView_onResultSelectedPolicy, 0)) {
        0 -> OnResultSelectedPolicy.SHOW_RESULT_ON_LABEL
        1 -> OnResultSelectedPolicy.CLEAR_GLOBAL_SEARCH
        else -> throw IllegalArgumentException("Result selected policy has to be show_result or clear_global_search")
    }

    /**
     * This attribute defaults to 2, so a view that omits it shows both the remove and the search
     * actions.
     */
    val actionButtonPolicy = when (typedArray.getInteger(R.styleable.GlobalSearchView_actionButtonPolicy, 2)) {
        0 -> ShowActionButtonPolicy.SHOW_SEARCH
        1 -> ShowActionButtonPolicy.SHOW_REMOVE
        2 -> ShowActionButtonPolicy.SHOW_REMOVE_AND_SEARCH
        else -> throw IllegalArgumentException("End icon policy has to be show_search or show_remove or show_remove_and_search")
    }

    /**
     * Property initializers run in declaration order before this block, so every attribute is read
     * before the array is recycled; moving this block above them would read from a recycled array.
     */
    init {
        typedArray.recycle()
    }
}
