/*
 * Koin definition that builds the place list view model around a place repository resolved from
 * the scope.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.norririo.treespot.appGuide.place.list.view.PlaceListViewModel

internal val placeListViewModelDefinition: Scope.(DefinitionParameters) -> PlaceListViewModel = {
    PlaceListViewModel(placeRepository = get())
}
