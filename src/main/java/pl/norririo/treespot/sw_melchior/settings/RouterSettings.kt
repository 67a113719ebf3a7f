/*
 * Selects GPX routing and gives the segment colour parameter id for this app.
 */
package pl.norririo.treespot.sw_melchior.settings

import pl.norririo.framework.core_database.configuration.AbstractRouterSettings
import pl.norririo.framework.core_database.configuration.RouterType

object RouterSettings : AbstractRouterSettings() {
    override val routerType: RouterType
        get() = RouterType.GPX
    override val segmentColorParamId = 2
}
