package pl.norririo.treespot.sw_melchior

import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.databaseManager.DatabaseUpdateTime
import pl.norririo.treespot.sw_melchior.settings.DatabaseSettings

class ContentDatabaseManager(database: ControlledDatabase, updateTime: DatabaseUpdateTime) :
    AbstractDatabaseManager(database, updateTime) {

    override val contentUrl: String
        get() = DatabaseSettings.contentUrl
}
