/*
 * Groups a session count, a needed count and a disabled flag into one immutable value.
 */
package pl.norririo.library.appReviewLibrary.askForReview

data class SessionSnapshot(
    val sessionWithoutErrorCount: Int,
    val neededCount: Int,
    val isDisabled: Boolean
)
