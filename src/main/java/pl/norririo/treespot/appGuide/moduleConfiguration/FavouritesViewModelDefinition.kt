/*
 * Builds the favourites view model for Koin, resolving the place and trip repositories by type
 * from the scope at creation time.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.norririo.treespot.appGuide.favourites.FavouritesViewModel

internal val favouritesViewModelDefinition: Scope.(DefinitionParameters) -> FavouritesViewModel = {
    FavouritesViewModel(
        placeRepository = get(),
        tripRepository = get()
    )
}
