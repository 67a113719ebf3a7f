/*
 * Storage contract for the last content update time, as a long value.
 */
package pl.norririo.framework.core_database.databaseManager

interface DatabaseUpdateTime {
    var lastUpdate: Long
}
