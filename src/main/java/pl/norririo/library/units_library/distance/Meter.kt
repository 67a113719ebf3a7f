/*
 * A distance in whole metres, rendered by a formatter passed in. Values below 1000 print as "999
 * m". Otherwise the distance is shown in kilometres, so 1234 gives "1.2 km" or "1.23 km", using
 * the default locale's separator.
 */
package pl.norririo.library.units_library.distance

class Meter(val value: Long) {

    fun toString(formatter: (Meter) -> String): String = formatter(this)

    companion object {
        val textKmMeterFormatter = kmMeterFormatter(1)

        val textKmMeterPreciseFormatter = kmMeterFormatter(2)

        private fun kmMeterFormatter(decimals: Int): (Meter) -> String = {
            if (it.value < 1000) "${it.value} m" else "%.${decimals}f km".format(it.value / 1000.0)
        }
    }
}
