/*
 * Wraps text whose reading needs a Context. The String case ignores the context, returns its value
 * unchanged and is parcelable.
 */
package pl.norririo.library.android_utils_library

import android.content.Context
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

sealed class Text : Parcelable {

    abstract fun getText(context: Context): kotlin.String

    @Parcelize
    data class String(val value: kotlin.String) : Text() {
        override fun getText(context: Context): kotlin.String = value
    }
}
