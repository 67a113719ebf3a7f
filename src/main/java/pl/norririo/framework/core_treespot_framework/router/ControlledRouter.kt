/*
 * Holds the router once it is created and runs actions against it on the main thread. Actions
 * posted before creation are queued and then released when the router is created.
 */
package pl.norririo.framework.core_treespot_framework.router

import android.os.Handler
import android.os.Looper
import pl.norririo.treespot.coretreespotbridge.router.Router
import pl.norririo.treespot.coretreespotbridge.router.segment.RouteSegment

class ControlledRouter {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val waitingActions = mutableListOf<(Router) -> Unit>()
    private var router: Router? = null

    /**
     * Both methods share the lock, so a post racing with creation is either queued and released or
     * run directly, never lost.
     */
    @Synchronized
    fun createBasicRouter(segments: List<RouteSegment>): Router {
        val created = Router(segments)
        router = created
        // Queued actions run later on the main thread; a second creation affects only later posts.
        waitingActions.forEach { action -> mainHandler.post { action(created) } }
        waitingActions.clear()
        return created
    }

    @Synchronized
    fun post(action: (Router) -> Unit) {
        val current = router
        if (current == null) waitingActions.add(action) else mainHandler.post { action(current) }
    }
}
