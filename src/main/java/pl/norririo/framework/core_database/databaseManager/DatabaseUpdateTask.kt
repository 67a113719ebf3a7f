/*
 * Background task, flagged to run on start, that performs one blocking database manager update per
 * execution.
 */
package pl.norririo.framework.core_database.databaseManager

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState

class DatabaseUpdateTask(private val databaseManager: AbstractDatabaseManager) :
    BackgroundTask("updateDatabaseTask", true, false) {

    override fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        // Exceptions from the download or the replacement are not caught here.
        databaseManager.update()
    }
}
