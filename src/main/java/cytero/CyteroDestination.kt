package cytero

import com.torlanix.nineyirouter.RouteMeta
import routing.AppRouter

/**
 * The route to a coupon's detail screen: the coupon, the member's copy of it ([slaveId], 0 when
 * not collected yet) and where it was opened from.
 */
object CyteroDestination {

    @JvmStatic
    fun createArgs(couponId: Long, slaveId: Long, from: String): RouteMeta =
        AppRouter.couponDetailRoute(couponId, slaveId, from)
}
