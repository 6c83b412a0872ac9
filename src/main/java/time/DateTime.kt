package time

import com.torlanix.data.bffmodel.scalar.NyTimestamp

/**
 * A point in time as milliseconds since the epoch, as the GraphQL TIMESTAMP fields carry it: the
 * TimeStamp scalar's value as the generated operations read it.
 */
class DateTime(@JvmField val timeMillis: Long) : NyTimestamp(timeMillis) {

    fun getTimeMillis(): Long = timeMillis

    fun timeMillis(): Long = timeMillis

    fun toMillis(): Long = timeMillis

    override fun equals(other: Any?): Boolean = other is DateTime && other.timeMillis == timeMillis

    override fun hashCode(): Int = timeMillis.hashCode()
}
