/*
 * Contract for a typed identifier backed by a raw integer.
 */
package pl.norririo.framework.core.id

interface Id {
    val rawValue: Int
}
