package route.args

import android.os.Bundle
import androidx.collection.ArrayMap
import java.lang.reflect.Method
import kotlin.reflect.KClass

/** Shared cache of the reflected `fromBundle` methods of args classes. */
internal object RouteArgsCache {
    /**
     * Keyed by args class and filled lazily by ArgsLazy.
     */
    val methodCache = ArrayMap<KClass<out NavArgs>, Method>()
    /**
     * Signature of fromBundle: a single Bundle parameter.
     */
    val bundleParamTypes = arrayOf<Class<Bundle>>(Bundle::class.java)
}
