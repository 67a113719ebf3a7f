/*
 * Turns contact data into Android intents: email opens a mailto send, a web address opens a view
 * intent, and phone numbers open the dialer. When there is more than one number, a dialog lists
 * them first and dials the one picked. The list travels in the fragment arguments, so it survives
 * recreation of the dialog.
 */
package pl.norririo.treespot.appGuideUi.info

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

private const val NUMBERS_KEY = "numbers"

class EmailInfo(val email: String) {

    fun writeTo(context: Context) {
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
    }
}

class WwwInfo(val url: String) {

    fun openInBrowser(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

class PhoneInfo(val numbers: List<String>) {

    fun openDialer(context: Context, fragmentManager: FragmentManager) {
        // An empty list also takes the chooser path, since only a size of exactly 1 dials
        // directly.
        if (numbers.size == 1) dial(context, numbers.single())
        else PhoneChooserDialog().apply { arguments = bundleOf(NUMBERS_KEY to numbers.toTypedArray()) }
            .show(fragmentManager, null)
    }
}

class PhoneChooserDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // openDialer puts this array in the arguments; the dialog throws without it.
        val numbers = requireArguments().getStringArray(NUMBERS_KEY)!!
        return AlertDialog.Builder(requireContext())
            .setItems(numbers) { _, which -> dial(requireContext(), numbers[which]) }
            .create()
    }
}

private fun dial(context: Context, number: String) {
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
}
