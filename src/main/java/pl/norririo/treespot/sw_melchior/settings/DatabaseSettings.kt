/*
 * Turns off every optional database feature flag by returning false from a getter, and hands the
 * routing configuration to RouterSettings. Because each value is a constant getter on a singleton,
 * every read yields the same result.
 */
package pl.norririo.treespot.sw_melchior.settings

import pl.norririo.framework.core_database.configuration.AbstractDatabaseSettings
import pl.norririo.framework.core_database.configuration.AbstractRouterSettings

object DatabaseSettings : AbstractDatabaseSettings() {

    /**
     * All twelve Boolean flags in this object return false, and none depends on runtime state.
     */
    override val multimediaRoleEnabled: Boolean
        get() = false

    override val multimediaTranslationEnabled: Boolean
        get() = false

    override val reversedDurationEnabled: Boolean
        get() = false

    override val multimediaDataEnabled: Boolean
        get() = false

    override val multimediaContentEnabled: Boolean
        get() = false

    override val publicAppEnabled: Boolean
        get() = false

    override val dateAddEnabled: Boolean
        get() = false

    override val sundayOpenedEnabled: Boolean
        get() = false

    override val itemWeightEnabled: Boolean
        get() = false

    override val createdByUserIdEnabled: Boolean
        get() = false

    override val questCreatedByUserIdEnabled: Boolean
        get() = false

    override val questGameAreaEnabled: Boolean
        get() = false

    /**
     * Chains to the RouterSettings singleton, so routing choices are made in that object rather
     * than here.
     */
    override val routerSettings: AbstractRouterSettings
        get() = RouterSettings
}
