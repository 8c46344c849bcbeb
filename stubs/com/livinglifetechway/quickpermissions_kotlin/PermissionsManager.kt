// Stand-in for quickpermissions-kotlin's runWithPermissions (permissions): checks through the app's
// PermissionHelper; runs the callback (and returns what it returns) when every permission is granted; else asks
// for them on the activity and runs nothing (returns null). Called from Java as
// PermissionsManagerKt.runWithPermissions(context, permissions, options, callback).
package com.livinglifetechway.quickpermissions_kotlin

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat
import app.permissions.PermissionHelper

private const val REQUEST_CODE = 1

fun Context?.runWithPermissions(
        vararg permissions: String,
        options: QuickPermissionsOptions = QuickPermissionsOptions(),
        callback: () -> Any?
): Any? {
    if (PermissionHelper.hasAllPermissions(this, permissions)) return callback()
    if (this is Activity) ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE)
    return null
}
