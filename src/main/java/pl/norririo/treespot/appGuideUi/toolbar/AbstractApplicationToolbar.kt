/*
 * Base app bar that inflates a subclass-chosen layout into itself and exposes its title,
 * navigation icon click, title colour and options menu. Every title setter ends in the same
 * TextView.
 */
package pl.norririo.treespot.appGuideUi.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.Menu
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setTextColorResource
import pl.norririo.treespot.appGuideUi.R

abstract class AbstractApplicationToolbar(
    context: Context,
    attrs: AttributeSet?,
    @LayoutRes layoutRes: Int = R.layout.application_toolbar
) : AppBarLayout(context, attrs) {

    /**
     * This block must stay above the view fields: Kotlin runs initializers in declaration order,
     * and their lookups need the inflated layout.
     */
    init {
        layoutInflater.inflate(layoutRes, this, true)
    }

    protected val toolbarTitle: TextView = findViewById(R.id.toolbar_title)
    protected val toolbar: Toolbar = findViewById(R.id.collapsing_toolbar)
    protected val toolbarNavigationIcon: ImageView = findViewById(R.id.toolbar_navigation_icon)


    fun setTitle(@StringRes titleRes: Int) {
        val title = context.getString(titleRes)
        setTitle(title)
    }

    fun setTitle(title: String) {
        toolbarTitle.text = title
    }

    /**
     * The JVM names keep this property's accessors from clashing with setTitle(String) declared
     * above.
     */
    var title: String
        @JvmName("getTitleText") get() = toolbarTitle.text.toString()
        @JvmName("setTitleText") set(value) = setTitle(value)

    fun setOnNavigationClick(lambda: () -> Unit) {
        toolbarNavigationIcon.onClick {
            lambda()
        }
    }

    fun setTextTitleColorRes(@ColorRes colorRes: Int) {
        toolbarTitle.setTextColorResource(colorRes)
    }

    val menu: Menu
        get() = toolbar.menu

    fun setMenu(@MenuRes menuRes: Int) {
        toolbar.inflateMenu(menuRes)
    }

    /**
     * The cast holds only if the toolbar's parent is an AppBarLayout; otherwise this getter throws
     * ClassCastException.
     */
    val appbarLayoutParams: AppBarLayout.LayoutParams
        get() = toolbar.layoutParams as AppBarLayout.LayoutParams
}
