/*
 * Builds the app's basic router from the GPX files stored for all trip items, and runs as a
 * background task. doExecute reports the preparing state, builds the router on the calling thread
 * and then reports the ready state. createBasicRouter waits for the database to report ready, then
 * loads segments with loadGpx. It passes those segments to the shared controlledRouter. Both
 * states are sent only after the blocking work around them has returned.
 */
package pl.norririo.treespot.application_core.framework_core

import io.reactivex.Single

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.tasks.TreespotTaskConstants
import pl.norririo.framework.guide.backgroundTasks.taskStates.preparingRouterTask
import pl.norririo.framework.guide.backgroundTasks.taskStates.routerReadyTask
import pl.norririo.framework.guide.converters.SimpleItemConverter
import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment

class GpxFixCreateRouterTask(val database: ControlledDatabase) :
    BackgroundTask(TreespotTaskConstants.CREATE_BASE_ROUTER_TASK, true, true) {

    override fun doExecute(
        receiver: (state: TaskState) -> Unit,
        errorReceiver: (TaskServiceState.ERROR) -> Unit
    ) {
        receiver(preparingRouterTask)
        createBasicRouter()
        receiver(routerReadyTask)
    }



    private fun createBasicRouter() {

        // blockingFirst blocks the task thread until dataReady emits and that emission has gone
        // through the load and the router build. Only the first emission is used.
        val result = database.dataReady
            .flatMapSingle { loadGpx() }
            .map {
                TreespotApplication.controlledRouter.createBasicRouter(it)
            }
            .blockingFirst()
        println(result)
    }

    /**
     * Runs one query for items of type TRIP. It then joins the segments of every trip into one
     * list, so trips with 2, 0 and 4 segments give 6.
     */
    private fun loadGpx(): Single<List<RouteSegment>> {
        val builder = ItemSqlBuilder()
            .filterByType { FilterOption.EQ(it, CategoryType.TRIP) }
        return ItemRepository(SimpleItemConverter()).getAndConvertItems(
            builder.buildSql()
        )
            .map {
                val gpxList = mutableListOf<RouteSegment>()
                println("LOADED ITEMS LOADGPX() $it")
                it.forEach {
                    // A trip with no GPX file on disk, or one that fails to parse, adds nothing
                    // here.
                    gpxList.addAll(GpxFixGpxConverter.loadSegmentsFromGpx(TreespotApplication.application, it.id))
                }
                gpxList
            }


    }

}
