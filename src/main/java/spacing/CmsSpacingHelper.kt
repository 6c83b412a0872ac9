package spacing

/**
 * Spacing arithmetic of the CMS modules.
 */
object CmsSpacingHelper {

    /**
     * [percent] percent of [total] pixels, in whole pixels: 3 percent of 2000 with base 100 gives
     * 60.
     */
    fun toPercentPx(percent: Int, total: Int, base: Int): Int = percent * total / base
}
