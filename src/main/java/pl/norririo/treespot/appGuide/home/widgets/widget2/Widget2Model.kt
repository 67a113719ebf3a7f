/*
 * Queries the items of category TRIP in a coroutine and publishes the result through a read-only
 * LiveData. Call load() to run the query and observe tripsLiveData to receive the result. Until
 * the first query completes, the LiveData holds no value.
 */
package pl.norririo.treespot.appGuide.home.widgets.widget2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.mvvm.architecture.widgetModel.BaseWidgetModel
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

class Widget2Model(lifecycleOwner: LifecycleOwner, private val tripRepository: TripRepository):
    BaseWidgetModel(lifecycleOwner) {

    /**
     * Only this class writes the list, and outside code sees it through tripsLiveData.
     */
    private val mutableTripsLiveData = MutableLiveData<List<Trip>>()
    val tripsLiveData: LiveData<List<Trip>> = mutableTripsLiveData

    /**
     * Each call starts a new query and posts the full result again; overlapping calls are not
     * merged.
     */
    fun load() {
        launch {
            val sqlBuilder = ItemSqlBuilder()
                .filterByType { FilterOption.EQ(it, CategoryType.TRIP) }
                .withSimple()
                .withTripAttributes()
            // postValue lets the result be delivered from a background thread. If several results
            // are posted before the main thread runs, observers receive only the last one.
            mutableTripsLiveData.postValue(tripRepository.getTrips(sqlBuilder.buildSql()))
        }
    }
}
