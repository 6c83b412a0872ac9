package mapper

import app.dispatch.ResultMapper

/**
 * Maps a coupon's usage list answer to the member's coupon history entries.
 */
object ECouponMapper {
    @JvmField
    val USING_LIST = ResultMapper(1)
}
