/*
 * Router configuration an app supplies: a router type and an integer parameter id.
 */
package pl.norririo.framework.core_database.configuration

abstract class AbstractRouterSettings {
    abstract val routerType: RouterType
    abstract val segmentColorParamId: Int
}
