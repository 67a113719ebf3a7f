/*
 * One-off requests from the trip map view model; the only one opens the layer dialog.
 */
package pl.norririo.treespot.appGuide.trip.detail.map.viewData

enum class TripMapViewEffect {
    OpenLayerDialog
}
