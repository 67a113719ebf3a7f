/*
 * Backs the home screen: it owns three widget models built from the place, trip and article
 * repositories, loads them together, and answers search text through a SearchEngine whose sources
 * are rebuilt each time the language data changes. HomeFragment calls load on every view restore
 * and getResult for each query from its search view.
 */
package pl.norririo.treespot.appGuide.home

import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.appGuide.home.widgets.widget1.Widget1Model
import pl.norririo.treespot.appGuide.home.widgets.widget2.Widget2Model
import pl.norririo.treespot.appGuide.home.widgets.widget3.Widget3Model
import pl.norririo.treespot.guideCommon.article.repository.ArticleRepository
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

internal class HomeViewModel(
    placeRepository: PlaceRepository,
    tripRepository: TripRepository,
    articleRepository: ArticleRepository,
    private val searchEngine: SearchEngine
) : BaseCoroutineViewModel() {

    /**
     * Property initializers and init blocks run in declaration order, so this observer is
     * registered before blockScope and the widget models exist.
     */
    init {
        // Search sources depend on the current language
        LanguageManager.data.observeSkipNull(this) {
            searchEngine.recreateSources()
        }
    }

    private val blockScope = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    val widget1Model = Widget1Model(this, placeRepository)
    val widget2Model = Widget2Model(this, tripRepository)
    val widget3Model = Widget3Model(this, articleRepository)

    fun load() {
        // The three widget models load in place, trip, article order inside the block keyed
        // "loadHome"; since the fragment calls load on every restore, blockScope decides how often
        // this body actually runs.
        blockScope.executeOnce("loadHome") {
            println("LOADING HOME")
            widget1Model.load()
            widget2Model.load()
            widget3Model.load()
        }
    }

    suspend fun getResult(clause: String): List<SearchResult> {
        // An empty clause returns without touching the engine; a clause of only spaces is not
        // empty and still goes to searchEngine.query.
        if(clause.isEmpty()) {
            return emptyList()
        }
        return searchEngine.query(clause)
    }
}
