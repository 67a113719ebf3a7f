/*
 * Fixed progress states for the GPX and router tasks; both router states share one task id, at 0
 * and 100 percent.
 */
package pl.norririo.framework.guide.backgroundTasks.taskStates

import pl.norririo.framework.core.taskSystem.TaskState
import pl.norririo.framework.core_treespot_framework.tasks.TreespotTaskConstants

val gpxTask = TaskState(TreespotTaskConstants.DOWNLOAD_GPX_TASK, 0)
val preparingRouterTask = TaskState(TreespotTaskConstants.CREATE_BASE_ROUTER_TASK, 0)
val routerReadyTask = TaskState(TreespotTaskConstants.CREATE_BASE_ROUTER_TASK, 100)
