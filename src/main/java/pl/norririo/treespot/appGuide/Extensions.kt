/*
 * Guide helpers. They create view models scoped to a navigation graph through the Koin factory,
 * tint the status bar from a theme attribute and build a basic item query filtered by category
 * type.
 */
package pl.norririo.treespot.appGuide

import android.app.Activity
import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.navigation.navGraphViewModels
import pl.norririo.framework.core.extensions.getAttrColorRes
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory

inline fun <reified VM : ViewModel> Fragment.navGraphViewModel(@IdRes navGraphId: Int): Lazy<VM> =
    navGraphViewModels(navGraphId) { KoinViewModelFactory(null, null) }

fun prepareStatusBar(activity: FragmentActivity, context: Context) = activity.prepareStatusBar(context)

fun Activity.prepareStatusBar(context: Context?) {
    // A null context leaves the status bar unchanged.
    context ?: return
    window.statusBarColor = context.loadColor(context.getAttrColorRes(R.attr.colorPrimaryDark))
}

/**
 * The category type goes in as the EQ value, so its toString text is bound as an argument rather
 * than written into the SQL.
 */
internal fun simpleSqlOfType(type: CategoryType) = ItemSqlBuilder().filterByType { FilterOption.EQ(it, type) }.withSimple().buildSql()
