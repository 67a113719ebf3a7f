/*
 * Loads the places of the place category and publishes those whose name contains the trimmed
 * query, ignoring case. Both loadAll and onQuery replace the whole state. A query set before the
 * load finishes is applied when the load publishes.
 */
package pl.norririo.treespot.appGuide.place.list.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.appGuide.place.list.viewData.PlaceListViewState
import pl.norririo.treespot.appGuide.simpleSqlOfType
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository

class PlaceListViewModel(private val placeRepository: PlaceRepository) : BaseCoroutineViewModel() {

    private var places = emptyList<Place>()
    private var query = ""

    private val mutableStateData = MutableLiveData<PlaceListViewState>()
    val stateData: LiveData<PlaceListViewState> = mutableStateData

    /**
     * A blank query gives no modifiers. Otherwise there is one Id per matching place, or a lone
     * None when nothing matches, so query "zz" with no hits gives [None].
     */
    val currentModifiers: List<ItemModifier>
        get() = if (query.isBlank()) emptyList()
        else filtered().map { ItemModifier.Id(it.id) }.ifEmpty { listOf(ItemModifier.None) }

    fun loadAll() {
        launch {
            places = placeRepository.getPlaces(simpleSqlOfType(CategoryType.PLACE))
            mutableStateData.value = PlaceListViewState(filtered())
        }
    }

    fun onQuery(query: String) {
        this.query = query
        mutableStateData.value = PlaceListViewState(filtered())
    }

    /**
     * An empty trimmed query keeps every place, because contains("") is always true.
     */
    private fun filtered() = places.filter { it.name.contains(query.trim(), ignoreCase = true) }
}
