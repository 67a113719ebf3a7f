package pl.norririo.treespot.appGuide.favourites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.appGuide.favourites.viewData.FavouritesListViewState
import pl.norririo.treespot.appGuide.simpleSqlOfType
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository
import pl.norririo.treespot.treespotCommon.favourites.FavouritesRepository

/**
 * When no FavouritesRepository is passed, the default is looked up in Koin's global container, so
 * Koin must already be started before construction.
 */
class FavouritesViewModel(
    private val placeRepository: PlaceRepository,
    tripRepository: TripRepository,
    private val favouritesRepository: FavouritesRepository = GlobalContext.get().get()
) : BaseCoroutineViewModel() {

    private val mutableStateData = MutableLiveData<FavouritesListViewState>()
    val stateData: LiveData<FavouritesListViewState> = mutableStateData

    fun loadInitial() {
        // Sets only the loading state. loadPlaces must run to replace it.
        mutableStateData.value = FavouritesListViewState(showLoading = true)
    }

    fun loadPlaces() {
        launch {
            // Loads the basic place list and keeps only places whose id is in the favourites
            // collection.
            val favourites = favouritesRepository.favourites
            val places = placeRepository.getPlaces(simpleSqlOfType(CategoryType.PLACE)).filter { it.id in favourites }
            // The flags follow the list. Three places give showSuccess and showButtonMap, while no
            // places give only showEmpty. showLoading drops back to its false default.
            mutableStateData.value = FavouritesListViewState(
                places = places,
                showEmpty = places.isEmpty(),
                showSuccess = places.isNotEmpty(),
                showButtonMap = places.isNotEmpty()
            )
        }
    }
}
