package app.util2

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder as l_2
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId as b_2
import kotlin.reflect.jvm.internal.impl.name.Name as f_2
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as i_2

object ServiceUtils {
    fun getClassByClassId(moduleDescriptor: l_2, classId: b_2) = moduleDescriptor.findKotlinClassOrContent(classId, MetadataVersion.INSTANCE)?.toKotlinJvmBinaryClass()

    fun Iterable<i_2>.unionOfSets(): Set<f_2>? {
        // return null if any of them is `null`
        val names = hashSetOf<f_2>()
        for (scope in this) {
            // One scope with unknown names makes the whole union unknown; an empty iterable yields
            // an empty set.
            val scopeNames = scope.getClassifierNames() ?: return null
            names.addAll(scopeNames)
        }
        return names
    }

    @JvmStatic
    fun isGooglePlayServicesAvailable2(context: Context): Boolean {
        // Check that Google Play services is available
        val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        // Any result other than SUCCESS, including one the user could resolve, counts as
        // unavailable.
        return if (result != ConnectionResult.SUCCESS) {
            false
        } else true
    }
}
