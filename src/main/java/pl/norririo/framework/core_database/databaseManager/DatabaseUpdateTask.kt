package pl.norririo.framework.core_database.databaseManager

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core.taskSystem.TaskServiceState
import pl.norririo.framework.core.taskSystem.TaskState

/**
 * Brings in newer content on every start; tasks that wait for an update follow it.
 */
class DatabaseUpdateTask(private val databaseManager: AbstractDatabaseManager) :
    BackgroundTask(UPDATE_DATABASE_TASK, true, false) {

    override fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit) {
        databaseManager.update()
    }

    companion object {
        const val UPDATE_DATABASE_TASK = "updateDatabaseTask"
    }
}
