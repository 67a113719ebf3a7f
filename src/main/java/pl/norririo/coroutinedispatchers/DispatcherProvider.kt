/*
 * One object exposing the main-thread coroutine dispatcher.
 */
package pl.norririo.coroutinedispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    val main: CoroutineDispatcher = Dispatchers.Main
}
