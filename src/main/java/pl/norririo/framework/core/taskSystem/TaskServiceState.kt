package pl.norririo.framework.core.taskSystem

sealed class TaskServiceState {
    data class RUNNING(val state: TaskState) : TaskServiceState()
    data class FINISHED(val taskId: String) : TaskServiceState()
    data class ERROR(val taskId: String, val throwable: Throwable) : TaskServiceState()
}
