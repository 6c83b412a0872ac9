/*
 * Function object that returns the result of TypeUtils.createService on each invocation.
 */
package app.coupon3

import app.util2.TypeUtils

object CouponServiceProvider : () -> Any {
    override fun invoke(): Any = TypeUtils.createService()
}
