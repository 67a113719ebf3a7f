package pl.norririo.library.mvvm.architecture.widgetModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope

/**
 * Launches on the owner's main-thread scope, which is cancelled when the owner is destroyed.
 */
abstract class BaseWidgetModel(lifecycleOwner: LifecycleOwner) : CoroutineScope by lifecycleOwner.lifecycleScope
