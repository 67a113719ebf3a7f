/*
 * Keeps the abstract toolbar's behaviour, only inflating collapsing_list_toolbar, which needs the
 * same view ids.
 */
package pl.norririo.treespot.appGuideUi.toolbar

import android.content.Context
import android.util.AttributeSet
import pl.norririo.treespot.appGuideUi.R

class CollapsingListToolbar(context: Context, attrs: AttributeSet?) :
    AbstractApplicationToolbar(context, attrs, R.layout.collapsing_list_toolbar)
