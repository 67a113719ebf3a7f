/*
 * Borrows the owner's lifecycle scope, so coroutines launched on the model are cancelled when that
 * owner is destroyed.
 */
package pl.norririo.library.mvvm.architecture.widgetModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope

abstract class BaseWidgetModel(lifecycleOwner: LifecycleOwner) : CoroutineScope by lifecycleOwner.lifecycleScope
