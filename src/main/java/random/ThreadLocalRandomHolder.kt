/*
 * Gives each thread its own java.util.Random, created on that thread's first call, so calls on
 * different threads never share a generator.
 */
package random

import java.util.Random

class ThreadLocalRandomHolder : JavaRandomBridge() {

    class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    private val implStorage = RandomStorage()

    override fun implRandom(): Random = implStorage.get()

}
