/*
 * Runs the background tasks from Koin on one scheduler thread and stops the service once no task
 * is pending. Tasks flagged for start-up run on creation. After-update tasks run again each time
 * their database emits an update. Tasks named in a start intent run after their delay in seconds.
 * The pending counter changes only on the main thread: it goes up in schedule and down in a
 * main-thread post after the task ends. A task that fails through an exception is counted as done.
 * A task that succeeds schedules the tasks flagged to run after other tasks.
 */
package pl.norririo.treespot.baseTreespot.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.getKoin
import pl.norririo.framework.core.extensions.serviceTasks
import pl.norririo.framework.core.taskSystem.BackgroundTask
import pl.norririo.framework.core_treespot_framework.tasks.AfterUpdateBackgroundTask
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BackgroundTaskService : Service() {

    private val executor = ScheduledThreadPoolExecutor(1)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val tasks by lazy { getKoin().getAll<BackgroundTask>() }
    private val updates = CompositeDisposable()
    private var pending = 0

    override fun onCreate() {
        super.onCreate()
        tasks.filter { it.runsOnStart }.forEach { schedule(it, 0) }
        tasks.filterIsInstance<AfterUpdateBackgroundTask>().filter { it.runsAfterUpdate }.forEach { task ->
            updates.add(task.databaseManager.updated.subscribe { mainHandler.post { schedule(task, 0) } })
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.serviceTasks?.forEach { (taskId, delay) ->
            tasks.filter { it.taskId == taskId && (it as? AfterUpdateBackgroundTask)?.runsOnlyAfterUpdate != true }
                .forEach { schedule(it, delay) }
        }
        // The service stops at once when the intent named no runnable task and nothing scheduled
        // earlier is still pending.
        if (pending == 0) stopSelf()
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?) = null

    override fun onDestroy() {
        updates.dispose()
        executor.shutdownNow()
        super.onDestroy()
    }

    private fun schedule(task: BackgroundTask, delayInSeconds: Int) {
        pending++
        executor.schedule({
            val succeeded = runCatching { task.doExecute({}, {}) }.isSuccess
            mainHandler.post {
                // These follow-up tasks are scheduled while this task is still counted, so pending
                // cannot reach zero between them.
                if (succeeded) tasks.filter { it.runsAfterOtherTasks && it != task }.forEach { schedule(it, 0) }
                if (--pending == 0) stopSelf()
            }
        }, delayInSeconds.toLong(), TimeUnit.SECONDS)
    }

    companion object {
        fun start(context: Context, bundle: Bundle?) {
            context.startService(Intent(context, BackgroundTaskService::class.java).apply { bundle?.let(::putExtras) })
        }
    }
}
