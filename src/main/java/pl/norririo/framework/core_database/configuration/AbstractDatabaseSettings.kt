/*
 * Abstract configuration in which each app supplies boolean feature switches and router settings
 * to the shared database code.
 */
package pl.norririo.framework.core_database.configuration

abstract class AbstractDatabaseSettings {
    abstract val multimediaRoleEnabled: Boolean
    abstract val multimediaTranslationEnabled: Boolean
    abstract val reversedDurationEnabled: Boolean
    abstract val multimediaDataEnabled: Boolean
    abstract val multimediaContentEnabled: Boolean
    abstract val publicAppEnabled: Boolean
    abstract val dateAddEnabled: Boolean
    abstract val sundayOpenedEnabled: Boolean
    abstract val itemWeightEnabled: Boolean
    abstract val createdByUserIdEnabled: Boolean
    abstract val questCreatedByUserIdEnabled: Boolean
    abstract val questGameAreaEnabled: Boolean
    /**
     * Nested here, so the router options travel with the database configuration.
     */
    abstract val routerSettings: AbstractRouterSettings
}
