/*
 * Shared task id strings; LOAD_GPX_FILES is the same id as DOWNLOAD_GPX_TASK.
 */
package pl.norririo.framework.core_treespot_framework.tasks

object TreespotTaskConstants {
    const val CREATE_BASE_ROUTER_TASK = "createBaseRouterTask"
    const val DOWNLOAD_GPX_TASK = "downloadGpxTask"
    const val LOAD_GPX_FILES = DOWNLOAD_GPX_TASK
}
