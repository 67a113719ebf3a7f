// Stand-in for com.github.coneys coroutinePermission's SuspendPermissions.
package com.github.coneys.coroutinePermission.staticPermission

interface SuspendPermissions {
    suspend fun isGranted(permission: String): Boolean
}
