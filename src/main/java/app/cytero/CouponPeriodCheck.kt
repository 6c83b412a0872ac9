/*
 * Predicate that hands a coupon detail's start and end timestamps to DateTimeUtils.isWithinPeriod
 * and returns its answer.
 */
package app.cytero

import app.util.DateTimeUtils

import com.torlanix.data.model.cytero.CyteRoDetail

object CouponPeriodCheck : (CyteRoDetail) -> Boolean {

    override fun invoke(detail: CyteRoDetail): Boolean {
        return DateTimeUtils.isWithinPeriod(
            detail.StartDateTime.timeLong,
            detail.EndDateTime.timeLong
        )
    }
}
