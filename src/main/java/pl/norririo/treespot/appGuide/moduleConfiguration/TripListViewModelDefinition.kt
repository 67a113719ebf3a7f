/*
 * Builds the trip list view model around one dependency resolved by type from the Koin scope.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.norririo.treespot.appGuide.trip.list.TripListViewModel

internal val tripListViewModelDefinition: Scope.(DefinitionParameters) -> TripListViewModel = {
    TripListViewModel(get())
}
