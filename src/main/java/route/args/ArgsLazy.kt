package route.args

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * A lazy property delegate for [NavArgs] which reads the args through the reflected `fromBundle`
 * method on first access and caches them.
 */
class ArgsLazy<Args : NavArgs>(
        private val navArgsClass: KClass<Args>,
        private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    /**
     * Stays null until the first read succeeds, so a throwing read is retried on the next access.
     */
    private var cachedArgs: Args? = null

    override val value: Args
        get() {
            var args = cachedArgs
            if (args == null) {
                val arguments = argumentProducer()
                var method = RouteArgsCache.methodCache[navArgsClass]
                if (method == null) {
                    // Looked up once per args class and shared through RouteArgsCache, so later
                    // instances skip reflection.
                    method = navArgsClass.java.getMethod("fromBundle", *RouteArgsCache.bundleParamTypes)
                    RouteArgsCache.methodCache[navArgsClass] = method
                }
                // fromBundle is static, hence the null receiver.
                args = method.invoke(null, arguments) as Args
                cachedArgs = args
            }
            return args
        }

    /**
     * True only after a first successful read.
     */
    override fun isInitialized(): Boolean = cachedArgs != null
}
