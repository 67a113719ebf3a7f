/*
 * Trip map state and events. The place list is kept as state, while the layer dialog request is
 * sent as an event. setTripPlaces assigns value directly, so it must be called on the main thread.
 */
package pl.norririo.treespot.appGuide.trip.detail.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pl.norririo.library.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.treespot.appGuide.trip.detail.map.viewData.TripMapViewEffect
import pl.norririo.treespot.appGuide.trip.detail.map.viewData.TripMapViewState
import pl.norririo.treespot.guideCommon.place.Place

class TripMapViewModel : ViewModel() {

    private val mutableStateData = MutableLiveData<TripMapViewState>()
    val stateData: LiveData<TripMapViewState> = mutableStateData

    private val mutableViewEffectData = MutableLiveData<LifecycledObject<TripMapViewEffect>>()
    val viewEffectData: LiveData<LifecycledObject<TripMapViewEffect>> = mutableViewEffectData

    fun setTripPlaces(places: List<Place>) {
        mutableStateData.value = TripMapViewState(places)
    }

    fun openLayerDialog() {
        // Sent as an event rather than as state, so each request is meant to be handled once.
        mutableViewEffectData.postEvent(TripMapViewEffect.OpenLayerDialog)
    }
}
