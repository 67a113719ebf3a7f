// Stand-in for com.github.coneys coroutinePermission's CoroutinePermissions (answers through Android's permission check).
package com.github.coneys.coroutinePermission

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.github.coneys.applicationContext
import com.github.coneys.coroutinePermission.staticPermission.SuspendPermissions

object CoroutinePermissions {
    val instance: SuspendPermissions = object : SuspendPermissions {
        override suspend fun isGranted(permission: String) =
            ContextCompat.checkSelfPermission(applicationContext, permission) == PackageManager.PERMISSION_GRANTED
    }
}
