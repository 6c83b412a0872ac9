/*
 * Checks an exchange-point-coupon response: on API0001 it wraps the message and slave id in a
 * ValleLorPoint, and on any other code it throws ExchangeCouponException carrying the server
 * message.
 */
package app.api.mapper

import app.api3.ApiResultCode
import app.vallelor.ValleLorPoint
import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode
import com.torlanix.module.coupon.service.ExchangeCouponException
import io.reactivex.functions.Function

object ExchangeCouponResultMapper : Function<Any, Any> {
    @Throws(ExchangeCouponException::class)
    override fun apply(o: Any): Any {
        // Destructuring relies on the data class component order: returnCode, cyteRoSlaveId,
        // message.
        val (returnCode, cyteRoSlaveId, message) = o as ExchangePointCouponReturnCode
        if (ApiResultCode.API0001.toString() != returnCode)
            throw ExchangeCouponException(message)
        // The constructor takes the message first and the slave id second, the reverse of the
        // destructuring order.
        return ValleLorPoint(message, cyteRoSlaveId)
    }
}
