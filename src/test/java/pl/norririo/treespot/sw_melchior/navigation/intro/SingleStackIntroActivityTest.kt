/*
 * Robolectric tests for when the in-app review dialog shows on the intro screen. Each test first
 * seeds the count of sessions without error in the "app_review" preferences, then opens the intro
 * and counts the attached fragments.
 */
package pl.norririo.treespot.sw_melchior.navigation.intro

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.library.appReviewUiLibrary.dialog.ReviewDialog
import pl.norririo.treespot.appGuide.home.HomeFragment
import pl.norririo.treespot.sw_melchior.application
import pl.norririo.treespot.sw_melchior.idle
import pl.norririo.treespot.sw_melchior.openIntro

@RunWith(RobolectricTestRunner::class)
class SingleStackIntroActivityTest {

    /**
     * commit writes synchronously, so the seeded count is stored before the activity that reads it
     * starts.
     */
    private fun setHappySessions(count: Int) = application.getSharedPreferences("app_review", Context.MODE_PRIVATE).edit()
        .putInt("session_without_error", count).commit()

    /**
     * Each call opens a new intro and runs idle before checking whether any attached fragment is a
     * ReviewDialog.
     */
    private fun showsReview() = openIntro().also { idle() }.supportFragmentManager.fragments.any { it is ReviewDialog }

    @Test
    fun reviewDialogShowsOnceThisStartMakesTheThirdHappySession() {
        setHappySessions(2)
        assertFalse(showsReview())
        // The second check opens another intro after idle(60). The test expects the dialog there
        // but not on the first start.
        idle(60)
        assertTrue(showsReview())
    }

    @Test
    fun recreationKeepsOneHomeAndOneReviewDialog() {
        setHappySessions(3)
        // recreate() destroys and rebuilds the activity, so any fragments it adds again on
        // creation would sit next to restored copies. The assertion demands exactly one
        // HomeFragment and one ReviewDialog.
        val intro = Robolectric.buildActivity(SingleStackIntroActivity::class.java).setup().recreate().get()
        idle()
        val fragments = intro.supportFragmentManager.fragments
        assertEquals(listOf(1, 1), listOf(fragments.count { it is HomeFragment }, fragments.count { it is ReviewDialog }))
    }
}
