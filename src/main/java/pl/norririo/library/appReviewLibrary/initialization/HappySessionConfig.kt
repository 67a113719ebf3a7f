/*
 * Pairs how many sessions are required with how long each one must last; only this module can
 * construct it.
 */
package pl.norririo.library.appReviewLibrary.initialization

import pl.norririo.library.units_library.time.TimeUnit

class HappySessionConfig internal constructor(
    val count: Int,
    val time: TimeUnit
)
