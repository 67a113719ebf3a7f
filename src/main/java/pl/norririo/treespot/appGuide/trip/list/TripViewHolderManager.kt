/*
 * A trip row shows length and duration joined by " · ", skipping whichever is null. Length is read
 * as meters and formatted with the km/meter formatter, and duration fills the trip_duration
 * string.
 */
package pl.norririo.treespot.appGuide.trip.list

import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.units_library.distance.Meter
import pl.norririo.treespot.appGuide.R
import pl.norririo.treespot.appGuide.item.itemRowManager
import pl.norririo.treespot.guideCommon.trip.Trip

class TripViewHolderManager : ViewHolderManager<Trip> by itemRowManager({ trip ->
    text = listOfNotNull(
        trip.length?.let { Meter(it.toLong()).toString(Meter.textKmMeterFormatter) },
        trip.duration?.let { context.getString(R.string.trip_duration, it) }
    ).joinToString(" · ")
})
