/*
 * Builds the place detail view model, resolving its place detail and favourites repositories by
 * type from the Koin scope.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.norririo.treespot.appGuide.place.detail.PlaceDetailViewModel

internal val placeDetailViewModelDefinition: Scope.(DefinitionParameters) -> PlaceDetailViewModel = {
    PlaceDetailViewModel(
        placeDetailRepository = get(),
        favouritesRepository = get()
    )
}
