package pl.norririo.library.globalSearchLibrary.globalSearchView.configuration

/**
 * Under NOT_ALLOWED typed text cannot be confirmed, so a result has to be picked.
 */
enum class ConfirmQueryPolicy {
    NOT_ALLOWED,
    ALLOWED
}
