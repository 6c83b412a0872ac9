/*
 * Checks installed apps through the context's package manager; a null context or an unknown
 * package gives false instead of an exception.
 */
@file:JvmName("PackageUtils")

package app.util2

import android.content.Context
import android.content.pm.PackageManager

fun Context?.isPackageInstalled(packageName: String?): Boolean {
    val packageManager = this?.packageManager ?: return false
    return try {
        packageManager.getPackageInfo(packageName.orEmpty(), 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun Context?.isPackageVersionAtLeast(packageName: String?, versionCode: Int): Boolean {
    val packageManager = this?.packageManager ?: return false
    return try {
        // The comparison uses the integer versionCode, so an installed 5 against 5 gives true and
        // an installed 4 gives false.
        packageManager.getPackageInfo(packageName.orEmpty(), 0).versionCode >= versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
