/*
 * Task progress in percent. For example, calcProgress(3, 4) gives 75, and a size of zero throws.
 */
package pl.norririo.framework.core.taskSystem

data class TaskState(val taskId: String, val progress: Int) {

    companion object {
        fun calcProgress(index: Int, size: Int) = index * 100 / size
    }
}
