/*
 * Binds a widget layout to Widget1Model. The init block sets up a horizontal, start-snapping
 * PlaceList and connects row taps and the "see more" button to RecommendedPlaceListPort. No data
 * arrives until startListening is called with a lifecycle owner. After that, each emission
 * replaces the list and shows or hides the whole widget.
 */
package pl.norririo.treespot.appGuide.home.widgets.widget1

import android.view.Gravity
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.button.MaterialButton

import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.appGuide.place.recommended.RecommendedPlaceListPort
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.list.PlaceList
import pl.norririo.treespot.treespotCommon.language.NamedItemCallback

class WidgetPlaces constructor(
    val view: View,
    private val widget1Model: Widget1Model,
    private val recommendedPlacePort: RecommendedPlaceListPort
) {

    init {
        view.findViewById<PlaceList>(R.id.recommended_places_list).initialize(
            placeViewHolderManager = PlaceViewHolderManager(),
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false),
            snapHelper = GravitySnapHelper(Gravity.START),
            itemCallback = NamedItemCallback()
        )
        // A row tap passes only the place's id to the port.
        view.findViewById<PlaceList>(R.id.recommended_places_list).onRowClickedListener { place: Place ->
            recommendedPlacePort.navigateToPlaceDetail(place.id)
        }
        view.findViewById<MaterialButton>(R.id.recommended_list_see_more_button).onClick {
            recommendedPlacePort.openPlaces()
        }
    }

    /**
     * The observation is tied to the owner passed in here, which can differ from the owner the
     * model was built with.
     */
    fun startListening(lifecycleOwner: LifecycleOwner) {
        widget1Model.placesLiveData.observeSkipNull(lifecycleOwner) {
            // toMutableList always hands the list a new copy rather than the LiveData's own
            // instance.
            view.findViewById<PlaceList>(R.id.recommended_places_list).submitList(it.toMutableList())
            // An empty result hides the entire root view, so no blank carousel or "see more"
            // button is left on the home screen.
            if (it.isNotEmpty()) {
                view.showView()
            } else {
                view.hideView()
            }
        }
    }
}
