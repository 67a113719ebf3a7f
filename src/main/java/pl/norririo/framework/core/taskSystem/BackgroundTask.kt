/*
 * Base for a named task with run flags. doExecute reports progress and errors through the
 * callbacks it receives.
 */
package pl.norririo.framework.core.taskSystem

abstract class BackgroundTask(val taskId: String, val runsOnStart: Boolean, val runsAfterOtherTasks: Boolean) {

    abstract fun doExecute(receiver: (TaskState) -> Unit, errorReceiver: (TaskServiceState.ERROR) -> Unit)
}
