package pl.norririo.treespot.appGuide.place.list.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.appGuide.place.list.viewData.PlaceListViewState
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository

/**
 * Lists the places whose name holds the query, all of them while there is none.
 */
class PlaceListViewModel(private val placeRepository: PlaceRepository) : BaseCoroutineViewModel() {

    private var places = emptyList<Place>()
    private var query = ""

    private val mutableStateData = MutableLiveData<PlaceListViewState>()
    val stateData: LiveData<PlaceListViewState> = mutableStateData

    /**
     * What the map needs to show the listed places: no modifier while every place is listed.
     */
    val currentModifiers: List<ItemModifier>
        get() = if (query.isBlank()) emptyList() else filtered().map { ItemModifier.Id(it.id) }

    fun loadAll() {
        launch {
            places = placeRepository.getPlaces(
                ItemSqlBuilder().filterByType { FilterOption.EQ(it, CategoryType.PLACE) }.withSimple().buildSql()
            )
            mutableStateData.value = PlaceListViewState(filtered())
        }
    }

    fun onQuery(query: String) {
        this.query = query
        mutableStateData.value = PlaceListViewState(filtered())
    }

    private fun filtered() = places.filter { it.name.contains(query.trim(), ignoreCase = true) }
}
