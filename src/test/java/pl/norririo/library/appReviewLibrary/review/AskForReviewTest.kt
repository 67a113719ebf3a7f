/*
 * Checks under Robolectric that the review prompt is earned by enough long sessions and that it
 * follows disable, enable and resetCounter.
 */
package pl.norririo.library.appReviewLibrary.review

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AskForReviewTest {

    /**
     * Every assertion uses a fresh create(), so the counted state must outlive each created
     * object.
     */
    private val factory = ReviewFactory(RuntimeEnvironment.getApplication())
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Simulates a session of the given length: the start call runs on the main dispatcher and the
     * looper clock advances. The job is then cancelled, and idle lets the cancellation finish.
     */
    private fun session(seconds: Long) {
        val job = scope.launch { factory.create().applicationStarted() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        job.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun happySessionsLeadToReviewUnlessDisabled() {
        repeat(2) { session(60) }
        // After two 60-second sessions and one 30-second session there is still no prompt; a third
        // 60-second session brings it.
        session(30)
        assertFalse(factory.create().shouldAskForReview)
        session(60)
        assertTrue(factory.create().shouldAskForReview)

        factory.create().disable()
        assertFalse(factory.create().shouldAskForReview)
        factory.create().enable()
        assertTrue(factory.create().shouldAskForReview)
        factory.create().resetCounter()
        assertFalse(factory.create().shouldAskForReview)
    }
}
