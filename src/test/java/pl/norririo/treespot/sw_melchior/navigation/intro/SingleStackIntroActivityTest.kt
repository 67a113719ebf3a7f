package pl.norririo.treespot.sw_melchior.navigation.intro

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.library.appReviewUiLibrary.dialog.ReviewDialog
import pl.norririo.treespot.sw_melchior.application
import pl.norririo.treespot.sw_melchior.idle
import pl.norririo.treespot.sw_melchior.openIntro

@RunWith(RobolectricTestRunner::class)
class SingleStackIntroActivityTest {

    private fun showsReview() = openIntro().also { idle() }.supportFragmentManager.fragments.any { it is ReviewDialog }

    @Test
    fun reviewDialogShowsOnceThisStartMakesTheThirdHappySession() {
        application.getSharedPreferences("app_review", Context.MODE_PRIVATE).edit()
            .putInt("session_without_error", 2).commit()
        assertFalse(showsReview())
        idle(60)
        assertTrue(showsReview())
    }
}
