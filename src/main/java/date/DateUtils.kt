package date

/**
 * Date checks on epoch-millisecond times.
 */
object DateUtils {

    /**
     * True when now lies between [startMillis] and [endMillis], both ends included.
     */
    @JvmStatic
    fun isNowInPeriod(startMillis: Long, endMillis: Long): Boolean {
        val now = System.currentTimeMillis()
        return now in startMillis..endMillis
    }
}
