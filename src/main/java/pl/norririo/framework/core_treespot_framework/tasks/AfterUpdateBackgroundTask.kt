/*
 * Base for background tasks tied to content updates; it holds the database manager and two update
 * flags besides the usual task flags.
 */
package pl.norririo.framework.core_treespot_framework.tasks

import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager

abstract class AfterUpdateBackgroundTask(
    val databaseManager: AbstractDatabaseManager,
    taskId: String,
    runsOnStart: Boolean,
    runsAfterOtherTasks: Boolean,
    val runsOnlyAfterUpdate: Boolean,
    val runsAfterUpdate: Boolean
) : BackgroundTask(taskId, runsOnStart, runsAfterOtherTasks)
