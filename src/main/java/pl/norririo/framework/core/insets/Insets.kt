/*
 * Left, top, right and bottom inset sizes as one value.
 */
package pl.norririo.framework.core.insets

data class Insets(val left: Int, val top: Int, val right: Int, val bottom: Int)
