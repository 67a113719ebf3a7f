package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Folds every source value into the last value; the seed itself is not emitted.
 */
fun <S, R> MediatorLiveData<S>.scanMap(initial: S, source: LiveData<R>, reducer: (S, R) -> S) {
    addSource(source) { value = reducer(value ?: initial, it) }
}
