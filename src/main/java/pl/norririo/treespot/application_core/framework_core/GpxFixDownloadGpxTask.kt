/*
 * Downloads the GPX file for each trip item and deletes older files for the same trip, reporting
 * progress as it goes. The task blocks until the database is ready. It then queries trip items
 * together with their modification date and lists the GPX directory once. For each item, in order,
 * it downloads by id and dateModify, removes the files findFilesToRemove picks from that listing,
 * and may report progress. If there are no trip items, no progress is reported.
 */
package pl.norririo.treespot.application_core.framework_core

import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_treespot_framework.gpx.GpxLogger
import pl.norririo.framework.core_treespot_framework.tasks.AfterUpdateBackgroundTask
import pl.norririo.framework.core_treespot_framework.tasks.TreespotTaskConstants
import pl.norririo.framework.guide.backgroundTasks.taskStates.gpxTask
import pl.norririo.framework.guide.converters.SimpleItemConverter
import pl.norririo.framework.guide.entities.abstractEntities.extensionValues.dateModify
import pl.norririo.framework.guide.repository.ItemRepository
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.treespot.coretreespotbridge.category.CategoryType

class GpxFixDownloadGpxTask(
    databaseManager: AbstractDatabaseManager,
    val database: ControlledDatabase
) :
    AfterUpdateBackgroundTask(
        databaseManager,
        TreespotTaskConstants.DOWNLOAD_GPX_TASK,
        false,
        false,
        false,
        true
    ) {

    override fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        // Blocks the task thread until the database emits its ready signal.
        database.dataReady.blockingFirst()

        val builder = ItemSqlBuilder()
            .filterByType { FilterOption.EQ(it, CategoryType.TRIP) }
            .withDateModify()

        val tripItems =
            ItemRepository(SimpleItemConverter()).simpleGetAndConvertItems(builder.buildSql())

        val gpxFileManager = GpxFixGpxFileManager()
        // The directory is listed only once, before any download, and every item's removal check
        // uses that same listing.
        val gpxFiles = gpxFileManager.getGpxFiles(gpxFileManager.gpxDirectory)

        // Example: progress values 0, 2, 5, 7, 9 are reported as 0, 5 and 9.
        var lastReportedProgress = -1

        tripItems.forEachIndexed { index, item ->
            val progress = TaskState.calcProgress(index, tripItems.size)
            GpxFixGpxDownloader.download(
                item.id,
                item.dateModify
            )

            val oldFiles = gpxFileManager.findFilesToRemove(gpxFiles, item.id)

            oldFiles.forEach {
                GpxLogger.logRemovingFile(it)
                it.delete()
            }

            // report progress only on the first item and then in steps of at least 4
            if (progress - lastReportedProgress >= 4 || lastReportedProgress == -1) {
                lastReportedProgress = progress
                receiver(gpxTask.copy(progress = progress))
            }

        }
    }

}
