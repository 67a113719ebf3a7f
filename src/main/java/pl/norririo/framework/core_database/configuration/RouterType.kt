/*
 * Router kinds; GPX is the only value.
 */
package pl.norririo.framework.core_database.configuration

enum class RouterType {
    GPX
}
