package pl.norririo.framework.core.extensions

import android.os.Bundle

private const val SERVICE_TASK_IDS = "serviceTaskIds"
private const val SERVICE_TASK_DELAYS = "serviceTaskDelays"

fun Bundle?.putServiceTask(taskId: String, scheduledInTimeInSeconds: Int = 0) {
    this ?: return
    putStringArrayList(SERVICE_TASK_IDS, ArrayList(getStringArrayList(SERVICE_TASK_IDS).orEmpty() + taskId))
    putIntegerArrayList(
        SERVICE_TASK_DELAYS,
        ArrayList(getIntegerArrayList(SERVICE_TASK_DELAYS).orEmpty() + scheduledInTimeInSeconds)
    )
}

val Bundle.serviceTasks: List<Pair<String, Int>>
    get() = getStringArrayList(SERVICE_TASK_IDS).orEmpty().zip(getIntegerArrayList(SERVICE_TASK_DELAYS).orEmpty())
