package exchange

import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.module.coupon.model.Coupon

/**
 * One load of the point exchange list: the member's point balance (null when it could not be
 * read) and the coupons that can be bought with points.
 */
class PointListResult(
    @JvmField val balancePointData: TotalBalancePointData?,
    @JvmField val couponList: List<Coupon>?
)
