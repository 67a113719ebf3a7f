/*
 * Contract for a screen that can open its drawer menu when asked.
 */
package pl.norririo.framework.core.base

interface DrawerMenuView {
    fun openMenu()
}
