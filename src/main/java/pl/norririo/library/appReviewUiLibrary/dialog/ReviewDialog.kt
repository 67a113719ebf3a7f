/*
 * Shows a three-button dialog asking for a review. The AskForReview from the injected factory
 * changes with each button: rate and never both disable it, and later resets its counter.
 */
package pl.norririo.library.appReviewUiLibrary.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.inject
import pl.norririo.library.appReviewLibrary.review.ReviewFactory
import pl.norririo.library.appReviewUiLibrary.R

class ReviewDialog : DialogFragment() {

    private val reviewFactory by inject<ReviewFactory>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Created once when the dialog is built, so all three button handlers share this instance.
        val askForReview = reviewFactory.create()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.review_title)
            .setMessage(R.string.review_message)
            .setPositiveButton(R.string.review_rate) { _, _ ->
                askForReview.disable()
                // The host app's own package name goes into the store link, so the page opened
                // matches whichever app shows the dialog.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${requireContext().packageName}")))
            }
            .setNeutralButton(R.string.review_later) { _, _ -> askForReview.resetCounter() }
            .setNegativeButton(R.string.review_never) { _, _ -> askForReview.disable() }
            .create()
    }
}
