/*
 * Holds the global search view's state and makes it Parcelable, so that it can be saved in a
 * Bundle under one fixed key and restored later. Creator reads fields in exactly the order
 * writeToParcel writes them. Booleans are stored as ints, with any nonzero value reading back as
 * true.
 */
package pl.norririo.library.globalSearchLibrary.globalSearchView.state

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.searchLibrary.result.SearchResult

data class GlobalSearchState(
    val isQueering: Boolean,
    val selectedResult: SearchResult? = null,
    val confirmedQuery: Text? = null,
    val viewFocused: Boolean = false,
    val ongoingQuery: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel; reordering one without
     * the other shifts every field that follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isQueering) 1 else 0)
        parcel.writeParcelable(selectedResult, flags)
        // Text is written with writeValue and read back with readValue plus a cast, so it must be
        // a type that Parcel's generic value writing supports.
        parcel.writeValue(confirmedQuery)
        parcel.writeInt(if (viewFocused) 1 else 0)
        parcel.writeString(ongoingQuery)
    }

    class Creator : Parcelable.Creator<GlobalSearchState> {

        override fun createFromParcel(parcel: Parcel): GlobalSearchState {
            return GlobalSearchState(
                parcel.readInt() != 0,
                parcel.readParcelable<SearchResult>(GlobalSearchState::class.java.classLoader),
                parcel.readValue(Text::class.java.classLoader) as Text?,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GlobalSearchState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        private const val GLOBAL_SEARCH_STATE_KEY = "globalSearchState"

        @JvmField
        val CREATOR: Parcelable.Creator<GlobalSearchState> = Creator()

        fun putToBundle(
            globalSearchState: GlobalSearchState,
            bundle: Bundle
        ): Bundle = bundle.apply {
            putParcelable(GLOBAL_SEARCH_STATE_KEY, globalSearchState)
        }

        /**
         * Returns null when nothing was stored under the key, for example on a first start.
         */
        fun fromBundle(bundle: Bundle): GlobalSearchState? {
            return bundle.getParcelable(GLOBAL_SEARCH_STATE_KEY)
        }
    }
}
