/*
 * Holds one item's favourite flag as LiveData. It loads the flag from the repository and toggles
 * it there, using coroutines launched through BaseWidgetModel.
 */
package pl.norririo.treespot.appGuide.favourites.widget

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

class FavouritesWidgetModel(
    private val favouritesRepository: FavouritesRepository,
    lifecycleOwner: LifecycleOwner
) : BaseWidgetModel(lifecycleOwner) {

    private val mutableFavouriteData = MutableLiveData<Boolean>()
    val favouriteData: LiveData<Boolean> = mutableFavouriteData

    fun load(itemId: ItemId) {
        launch { mutableFavouriteData.value = favouritesRepository.isFavourite(itemId) }
    }

    fun toggle(itemId: ItemId) {
        launch {
            // Flips the stored value and then reads it back instead of assuming the write worked,
            // so the LiveData shows what the repository holds. Two quick taps launch two separate
            // toggles.
            favouritesRepository.setFavourite(itemId, !favouritesRepository.isFavourite(itemId))
            mutableFavouriteData.value = favouritesRepository.isFavourite(itemId)
        }
    }
}
