/*
 * Time amounts that convert to milliseconds. Second multiplies by 1000, so Second(3) becomes
 * Millisecond(3000).
 */
package pl.norririo.library.units_library.time

interface TimeUnit {
    fun toMillisecond(): Millisecond
}

class Millisecond(val value: Long) : TimeUnit {
    override fun toMillisecond() = this
}

class Second(val value: Long) : TimeUnit {
    override fun toMillisecond() = Millisecond(value * 1000)
}
