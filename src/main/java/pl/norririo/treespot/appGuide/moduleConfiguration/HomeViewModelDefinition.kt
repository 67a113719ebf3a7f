/*
 * Builds the home view model from three repositories and a search engine.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import pl.norririo.treespot.appGuide.home.HomeViewModel

internal val homeViewModelDefinition: Scope.(DefinitionParameters) -> HomeViewModel = {
    HomeViewModel(
        placeRepository = get(),
        tripRepository = get(),
        articleRepository = get(),
        searchEngine = get(named("normal"))
    )
}
