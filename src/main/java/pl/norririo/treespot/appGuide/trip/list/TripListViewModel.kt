/*
 * Trip list view model that holds a trip repository and declares no members.
 */
package pl.norririo.treespot.appGuide.trip.list

import androidx.lifecycle.ViewModel
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

class TripListViewModel(private val tripRepository: TripRepository) : ViewModel()
