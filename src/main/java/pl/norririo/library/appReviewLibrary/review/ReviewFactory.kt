/*
 * Builds AskForReview instances backed by one private preferences file, so every instance created
 * here reads and writes the same stored data.
 */
package pl.norririo.library.appReviewLibrary.review

import android.content.Context
import pl.norririo.library.appReviewLibrary.askForReview.AskForReview
import pl.norririo.library.appReviewLibrary.initialization.HappySessionConfig
import pl.norririo.library.units_library.time.Second

class ReviewFactory(context: Context) {

    private val sharedPreferences = context.getSharedPreferences("app_review", Context.MODE_PRIVATE)

    /**
     * Each call makes a new instance with a fixed config of count 3 and 60 seconds.
     */
    internal fun create() = AskForReview(sharedPreferences, HappySessionConfig(count = 3, time = Second(60)))
}
