/*
 * Groups a lookup of compiled Kotlin classes, a union of classifier names across scopes, and a
 * Google Play services availability check.
 */
package app.util2

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

object ServiceUtils {
    /**
     * Returns null when the finder has neither class nor content for classId.
     */
    fun getClassByClassId(moduleDescriptor: KotlinClassFinder, classId: ClassId) = moduleDescriptor.findKotlinClassOrContent(classId, MetadataVersion.INSTANCE)?.toKotlinJvmBinaryClass()

    fun Iterable<MemberScope>.unionOfSets(): Set<Name>? {
        // return null if any of them is `null`
        val names = hashSetOf<Name>()
        for (scope in this) {
            // One scope with unknown classifier names makes the whole result null rather than a
            // partial union.
            val scopeNames = scope.getClassifierNames() ?: return null
            names.addAll(scopeNames)
        }
        return names
    }

    @JvmStatic
    fun isGooglePlayServicesAvailable2(context: Context): Boolean {
        // Check that Google Play services is available
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // Any status other than SUCCESS counts as unavailable, including states the user could
        // resolve.
        return if (result != ConnectionResult.SUCCESS) {
            false
        } else true
    }
}
