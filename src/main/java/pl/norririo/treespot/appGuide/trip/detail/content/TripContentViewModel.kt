/*
 * Trip content view model with no members; its constructor takes a permissions object.
 */
package pl.norririo.treespot.appGuide.trip.detail.content

import androidx.lifecycle.ViewModel
import com.github.coneys.coroutinePermission.staticPermission.SuspendPermissions

class TripContentViewModel(coroutinePermissions: SuspendPermissions) : ViewModel()
