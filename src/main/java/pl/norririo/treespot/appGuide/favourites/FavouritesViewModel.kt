package pl.norririo.treespot.appGuide.favourites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.appGuide.favourites.viewData.FavouritesListViewState
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

/**
 * The favourite places; the map button shows while any place or trip is a favourite.
 */
class FavouritesViewModel(
    private val placeRepository: PlaceRepository,
    private val tripRepository: TripRepository,
    private val favouritesRepository: FavouritesRepository = GlobalContext.get().get()
) : BaseCoroutineViewModel() {

    private val mutableStateData = MutableLiveData<FavouritesListViewState>()
    val stateData: LiveData<FavouritesListViewState> = mutableStateData

    fun loadInitial() {
        mutableStateData.value = FavouritesListViewState(showLoading = true)
    }

    fun loadPlaces() {
        launch {
            val favourites = favouritesRepository.favourites
            val places = placeRepository.getPlaces(sqlOf(CategoryType.PLACE)).filter { it.id in favourites }
            val trips = tripRepository.getTrips(sqlOf(CategoryType.TRIP)).filter { it.id in favourites }
            mutableStateData.value = FavouritesListViewState(
                places = places,
                showEmpty = places.isEmpty(),
                showSuccess = places.isNotEmpty(),
                showButtonMap = places.isNotEmpty() || trips.isNotEmpty()
            )
        }
    }

    private fun sqlOf(type: CategoryType) = ItemSqlBuilder().filterByType { FilterOption.EQ(it, type) }.withSimple().buildSql()
}
