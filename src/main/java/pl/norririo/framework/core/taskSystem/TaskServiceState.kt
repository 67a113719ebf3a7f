/*
 * Service-level states; ERROR pairs the failing task id with its throwable.
 */
package pl.norririo.framework.core.taskSystem

sealed class TaskServiceState {
    data class ERROR(val taskId: String, val throwable: Throwable) : TaskServiceState()
}
