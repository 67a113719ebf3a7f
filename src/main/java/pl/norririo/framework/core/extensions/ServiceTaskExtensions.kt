/*
 * Keeps a nested Bundle that maps task ids to scheduled delays in seconds, and reads it back as
 * pairs.
 */
package pl.norririo.framework.core.extensions

import android.os.Bundle

private const val SERVICE_TASKS = "serviceTasks"

fun Bundle?.putServiceTask(taskId: String, scheduledInTimeInSeconds: Int = 0) {
    this ?: return
    // Reusing a task id overwrites its delay; a null receiver does nothing.
    putBundle(SERVICE_TASKS, (getBundle(SERVICE_TASKS) ?: Bundle()).apply { putInt(taskId, scheduledInTimeInSeconds) })
}

val Bundle.serviceTasks: List<Pair<String, Int>>
    get() = getBundle(SERVICE_TASKS)?.let { tasks -> tasks.keySet().map { it to tasks.getInt(it) } }.orEmpty()
