/*
 * Sorts the results of a permission request into denied and permanently denied permissions, and
 * checks whether a context holds every permission listed.
 */
package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionHelper {

    /**
     * Pairs permissions with results by index, so grantResults must be at least as long as
     * permissions.
     */
    fun filterDenied(permissions: Array<out String>, grantResults: IntArray): Array<String> =
        permissions.filterIndexed { index, _ -> grantResults[index] == PackageManager.PERMISSION_DENIED }
            .toTypedArray()

    /**
     * A denied permission counts as permanent when the fragment reports that no rationale should
     * be shown for it.
     */
    fun filterPermanentlyDenied(
            fragment: Fragment,
            permissions: Array<out String>,
            grantResults: IntArray
    ): Array<String> =
            permissions.filterIndexed { index, permission ->
                grantResults[index] == PackageManager.PERMISSION_DENIED &&
                        !fragment.shouldShowRequestPermissionRationale(permission)
            }.toTypedArray()

    // Without a context nothing can be checked, so all permissions count as granted.
    fun hasAllPermissions(context: Context?, permissions: Array<out String>): Boolean =
        context == null ||
                permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
