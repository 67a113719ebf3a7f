/*
 * Shows a short toast. The Fragment form throws through requireContext when the fragment has no
 * context.
 */
package pl.norririo.library.view_utils_library

import android.content.Context
import android.widget.Toast

import androidx.fragment.app.Fragment

fun toast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

fun Fragment.toast(text: String) = toast(requireContext(), text)
