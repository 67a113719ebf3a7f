/*
 * Builds the trip map view model, which takes no constructor arguments and so resolves nothing
 * from Koin.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.norririo.treespot.appGuide.trip.detail.map.TripMapViewModel

internal val tripMapViewModelDefinition: Scope.(DefinitionParameters) -> TripMapViewModel = {
    TripMapViewModel()
}
