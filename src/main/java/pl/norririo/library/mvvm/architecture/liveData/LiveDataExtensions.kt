package pl.norririo.library.mvvm.architecture.liveData

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import pl.norririo.library.lifecycledObject.LifecycledObject

fun <T> MutableLiveData<T>.changeValue(value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) this.value = value
    else postValue(value)
}

/**
 * On the main thread the event is set at once, so events posted one after another all reach the
 * observer; postValue would keep only the last.
 */
fun <T> postEvent(liveData: MutableLiveData<LifecycledObject<T>>, value: T) =
    liveData.changeValue(LifecycledObject(value))

@JvmName("postEventTo")
fun <T> MutableLiveData<LifecycledObject<T>>.postEvent(value: T) = postEvent(this, value)

fun <T> LiveData<LifecycledObject<T>>.observeEvent(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { event -> event?.consume()?.let(observer) }
}

fun <T : Any> LiveData<out T?>.observeSkipNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { if (it != null) observer(it) }
}

fun <S, R> MediatorLiveData<S>.scanMap(initial: S, source: LiveData<R>, reducer: (S, R) -> S) {
    addSource(source) { value = reducer(value ?: initial, it) }
}
