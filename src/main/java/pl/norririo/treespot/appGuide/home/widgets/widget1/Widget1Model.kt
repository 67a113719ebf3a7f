/*
 * Loads the places shown by the home recommended-places widget and publishes them through
 * LiveData. load() starts a coroutine in the BaseWidgetModel scope. Inside it, ItemSqlBuilder
 * builds a query limited to the PLACE type and the project's place category, PlaceRepository runs
 * it, and the result is posted for observers.
 */
package pl.norririo.treespot.appGuide.home.widgets.widget1

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.launch

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.application_core.ProjectSettings
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository

class Widget1Model(
    lifecycleOwner: LifecycleOwner,
    private val placeRepository: PlaceRepository
) : BaseWidgetModel(lifecycleOwner) {

    /**
     * The mutable holder stays private, so observers see only the read-only placesLiveData.
     */
    private val mutablePlacesLiveData = MutableLiveData<List<Place>>()
    val placesLiveData: LiveData<List<Place>> = mutablePlacesLiveData

    /**
     * Each call runs a new query, and any earlier load is not cancelled.
     */
    fun load() {
        launch {
            ItemSqlBuilder()
                .filterByType { FilterOption.EQ(it, CategoryType.PLACE) }
                .filterByMainCategoryId { FilterOption.EQ(it, ProjectSettings.PLACE_CATEGORY_ID) }
                .withSimple()
                .buildSql()
                .let {
                    placeRepository.getPlaces(it)
                }.let {
                    // postValue can be called from any thread; if several values are posted before
                    // the main thread handles them, only the last one is delivered.
                    mutablePlacesLiveData.postValue(it)
                }
        }
    }
}
