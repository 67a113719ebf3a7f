package pl.norririo.library.mvvm.architecture.viewModel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * The view calls start() on each of its starts; it is not called from the constructor, so subclass
 * properties are assigned before doStart() runs.
 */
abstract class CoroutineViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    fun start() = doStart()

    protected open fun doStart() {}

    override fun onCleared() {
        cancel()
    }
}
