package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import pl.norririo.library.lifecycledObject.LifecycledObject

/**
 * Each event reaches one observer once; an event already consumed is skipped.
 */
fun <T> LiveData<LifecycledObject<T>>.observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, Observer { event -> event?.consume()?.let(observer) })
}
