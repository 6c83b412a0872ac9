package platform

import random.RandomBase
import random.ThreadLocalRandomHolder

/**
 * The platform's source of random numbers; [current] gives the one in use.
 */
open class PlatformRandoms {

    /**
     * A random that keeps one java.util.Random per thread.
     */
    open fun defaultRandom(): RandomBase = ThreadLocalRandomHolder()

    companion object {
        @JvmField
        val current: PlatformRandoms = PlatformRandoms()
    }
}
