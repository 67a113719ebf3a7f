package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T : Any> LiveData<out T?>.observeSkipNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner, Observer { if (it != null) observer(it) })
}
