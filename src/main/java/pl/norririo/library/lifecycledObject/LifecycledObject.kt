package pl.norririo.library.lifecycledObject

/**
 * Hands its value out once; later calls of consume() return null.
 */
class LifecycledObject<T>(private val value: T) {

    private var consumed = false

    fun consume(): T? = if (consumed) null else value.also { consumed = true }
}
