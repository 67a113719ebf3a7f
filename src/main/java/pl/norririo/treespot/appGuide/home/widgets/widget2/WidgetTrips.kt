/*
 * Connects a widget view to Widget2Model. The init block sets up a horizontal trip list that snaps
 * rows to the start and sends row clicks to the navigation port. startListening then pushes each
 * published trip list into that list and shows or hides the whole widget. Rows appear only after
 * startListening has been called and Widget2Model.load has posted a result.
 */
package pl.norririo.treespot.appGuide.home.widgets.widget2

import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.trip.list.TripViewHolderManager
import pl.norririo.treespot.appGuide.trip.recommended.RecommendedTripListPort
import pl.norririo.treespot.guideCommon.trip.list.TripList
import pl.norririo.treespot.treespotCommon.language.NamedItemCallback

class WidgetTrips(
    val view: View,
    private val widget2Model: Widget2Model,
    private val recommendedTripListPort: RecommendedTripListPort
) {

    init {
        view.findViewById<TripList>(R.id.recommended_trips_list).initialize(
            itemManager = TripViewHolderManager(),
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false),
            snapHelper = GravitySnapHelper(Gravity.START),
            diffCallback = NamedItemCallback()
        )
        // The clicked row's trip id is the only value passed on to the port.
        view.findViewById<TripList>(R.id.recommended_trips_list).onRowClickedListener {
            recommendedTripListPort.navigateToTripDetail(it.id)
        }
    }

    fun startListening(lifecycleOwner: LifecycleOwner){
        // Each emission replaces the list's contents with a fresh copy, so the list held by the
        // LiveData is not the one given to the view.
        widget2Model.tripsLiveData.observeSkipNull(lifecycleOwner) {
            view.findViewById<TripList>(R.id.recommended_trips_list).submitList(it.toMutableList())
            // Visibility applies to the entire widget view, not only the list, so an empty result
            // removes the whole widget from view.
            if(it.isNotEmpty()){
                view.showView()
            }else{
                view.hideView()
            }
        }
    }
}
