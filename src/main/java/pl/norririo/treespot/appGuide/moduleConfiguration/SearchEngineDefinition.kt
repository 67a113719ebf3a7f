/*
 * Assembles a search engine over place and trip sources, each source factory fed by a dependency
 * resolved from the Koin scope.
 */
package pl.norririo.treespot.appGuide.moduleConfiguration

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.engine.SearchRepositoryAssembler
import pl.norririo.library.searchLibrary.limit.NumberLimit
import pl.norririo.treespot.guideCommon.searchSource.source.PlaceSearchSource
import pl.norririo.treespot.guideCommon.searchSource.source.TripSearchSource

/**
 * Runs on each request, since GuideModule registers it as a factory.
 */
internal val searchEngineDefinition: Scope.(DefinitionParameters) -> SearchEngine = {
    SearchRepositoryAssembler()
        .withSource(
            PlaceSearchSource.Factory(get()), NumberLimit.of(8)
        )
        .withSource(TripSearchSource.Factory(get()), NumberLimit.of(2))
        .create()
}
