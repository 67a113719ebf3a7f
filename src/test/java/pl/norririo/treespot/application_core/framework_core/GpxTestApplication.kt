package pl.norririo.treespot.application_core.framework_core

import org.koin.core.context.startKoin
import org.koin.dsl.module
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

class GpxTestApplication : TreespotApplication()

fun startKoinWith(database: ControlledDatabase) = startKoin { modules(module { single { database } }) }
