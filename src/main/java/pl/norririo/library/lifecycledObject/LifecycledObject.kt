/*
 * Wraps a value that can be taken once: the first consume returns it and every later call returns
 * null.
 */
package pl.norririo.library.lifecycledObject

class LifecycledObject<T>(private val value: T) {

    private var consumed = false

    fun consume(): T? = if (consumed) null else value.also { consumed = true }
}
