/*
 * Decides whether a back-press callback should be active: STOP_QUEERING only while queering, and
 * DO_NOTHING never.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.configuration

enum class OnBackPressedPolicy {
    STOP_QUEERING,
    DO_NOTHING;

    internal fun enableOnBackCallback(isQueering: Boolean): Boolean {
        return when (this) {
            DO_NOTHING -> false
            STOP_QUEERING -> isQueering
        }
    }
}
