package pl.norririo.treespot.guideCommon

import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_database.databaseManager.AbstractDatabaseManager
import pl.norririo.framework.core_database.databaseManager.DatabaseManagerMemory
import pl.norririo.framework.core_database.language.LanguageManager

fun contentManager(database: ControlledDatabase) =
    object : AbstractDatabaseManager(database, DatabaseManagerMemory(RuntimeEnvironment.getApplication())) {
        override val contentUrl = "file:stubs/content/content.sql"
    }

/**
 * The stand-in content loaded as the app loads it, names in Polish.
 */
fun contentDatabase() = ControlledDatabase(RuntimeEnvironment.getApplication()).also {
    contentManager(it).update()
    LanguageManager.setLanguage("pl")
}
