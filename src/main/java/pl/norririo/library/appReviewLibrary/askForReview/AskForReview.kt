/*
 * Counts app sessions that last long enough and decides whether to ask for a review. The counter
 * and the disabled flag are stored in SharedPreferences through the Preferences delegates, so they
 * persist across launches. applicationStarted suspends for the configured session time and then
 * increments the counter. shouldAskForReview compares that counter with the configured count.
 */
package pl.norririo.library.appReviewLibrary.askForReview

import android.content.SharedPreferences
import kotlinx.coroutines.delay
import pl.norririo.library.android_shared_preferences_library.Preferences
import pl.norririo.library.appReviewLibrary.initialization.HappySessionConfig

internal class AskForReview(sharedPreferences: SharedPreferences, val happySession: HappySessionConfig) :
    Preferences(sharedPreferences) {

    private var sessionWithoutErrorCount by IntPref("session_without_error", 0)

    var isDisabled: Boolean by BoolPref("is_disabled", false)
        private set

    val shouldAskForReview: Boolean
        get() {
            println("Is disabled $isDisabled. Sess $sessionWithoutErrorCount. Needed ${happySession.count}")
            // For example, with a required count of 3, the third counted session makes this true,
            // and disable() turns it false whatever the count.
            return !isDisabled && sessionWithoutErrorCount >= happySession.count
        }

    suspend fun applicationStarted() {
        try {
            println("app started")
            // If the coroutine is cancelled during this wait, delay throws, the catch below
            // swallows it, and that session is not counted.
            delay(happySession.time.toMillisecond().value)
            sessionWithoutErrorCount++
            println("session count before ${sessionWithoutErrorCount - 1} ++ $sessionWithoutErrorCount")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun disable() {
        isDisabled = true
    }

    fun resetCounter() {
        sessionWithoutErrorCount = 0
    }

    fun enable() {
        isDisabled = false
    }

    fun createSnapshot() = SessionSnapshot(sessionWithoutErrorCount, happySession.count, isDisabled)
}
