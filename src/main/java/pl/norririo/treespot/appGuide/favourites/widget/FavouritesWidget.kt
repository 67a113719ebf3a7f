/*
 * Ties a favourite icon to the widget model for one item. Clicks ask the model to toggle the
 * stored flag, and each observed value swaps the icon, sets the selected state and notifies the
 * listener.
 */
package pl.norririo.treespot.appGuide.favourites.widget

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.guideCommon.item.ItemId

class FavouritesWidget(
    private val view: ImageView,
    private val model: FavouritesWidgetModel,
    private val itemId: ItemId,
    private val listener: FavouritesStateListener
) {

    init {
        view.onClick { model.toggle(itemId) }
        // The first load starts at construction. Nothing reaches the icon or the listener until
        // startListening attaches an observer.
        model.load(itemId)
    }

    fun startListening(lifecycleOwner: LifecycleOwner) {
        model.favouriteData.observeSkipNull(lifecycleOwner) {
            view.setImageResource(if (it) R.drawable.ic_favourite else R.drawable.ic_favourite_border)
            view.isSelected = it
            listener.onFavouritesStateChanged(it)
        }
    }
}
