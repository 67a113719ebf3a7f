/*
 * Runs SQL against the content database and converts each row with the given converter, either at
 * once or as a deferred Single.
 */
package pl.norririo.framework.guide.repository

import io.reactivex.Single
import org.koin.core.context.GlobalContext
import pl.norririo.framework.core_database.controlledDatabase.ControlledDatabase
import pl.norririo.framework.guide.converters.EntityConverter
import pl.norririo.library.sqlbuilder.Sql

/**
 * The default database comes from the global Koin container, so Koin must be started before this
 * is built.
 */
class ItemRepository<T>(
    private val converter: EntityConverter<T>,
    private val database: ControlledDatabase = GlobalContext.get().get()
) {

    fun simpleGetAndConvertItems(sql: Sql): List<T> = database.query(sql, converter::convert)

    /**
     * The query runs on each subscription, on whatever scheduler the subscriber uses.
     */
    fun getAndConvertItems(sql: Sql): Single<List<T>> = Single.fromCallable { simpleGetAndConvertItems(sql) }
}
