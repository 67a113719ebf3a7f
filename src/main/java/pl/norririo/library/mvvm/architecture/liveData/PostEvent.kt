package pl.norririo.library.mvvm.architecture.liveData

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.lifecycledObject.LifecycledObject

/**
 * On the main thread the event is set at once, so events posted one after another all reach the
 * observer; postValue would keep only the last.
 */
fun <T> postEvent(liveData: MutableLiveData<LifecycledObject<T>>, value: T) {
    if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = LifecycledObject(value)
    else liveData.postValue(LifecycledObject(value))
}

@JvmName("postEventTo")
fun <T> MutableLiveData<LifecycledObject<T>>.postEvent(value: T) = postEvent(this, value)
