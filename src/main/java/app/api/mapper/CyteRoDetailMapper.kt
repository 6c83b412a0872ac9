/*
 * Checks a coupon detail response and returns its detail object stamped with the slave id given to
 * the constructor, or throws GetCouponDetailException with an error code or message chosen by the
 * return code.
 */
package app.api.mapper

import app.api3.ApiResultCode
import com.torlanix.data.model.cytero.CyteRoIncludeDetail
import com.torlanix.module.coupon.service.GetCouponDetailException
import io.reactivex.functions.Function

class CyteRoDetailMapper(private val slaveId: Long) : Function<Any, Any> {

    @Throws(GetCouponDetailException::class)
    override fun apply(o: Any): Any {
        val response = o as CyteRoIncludeDetail

        // api成功且ECouponDetail內容不為空，回傳ECouponDetail
        if (ApiResultCode.API0001.toString() == response.ReturnCode) {
            // The detail is changed in place, so the response object also carries the new SlaveId.
            response.CyteRoDetail?.apply {
                SlaveId = slaveId
            }?.let {
                return it
            }
            // A success code with a null detail still throws the default exception.
            throw GetCouponDetailException()
        }
        if (ApiResultCode.API0009.toString() == response.ReturnCode) {
            throw GetCouponDetailException(GetCouponDetailException.GetCouponDetailErrorCode.EMPTY)
        }

        if (ApiResultCode.API0002.toString() == response.ReturnCode) {
            // API0009 maps to EMPTY, API0002 carries the server Message, and any other code throws
            // the default exception.
            throw GetCouponDetailException(response.Message)
        }

        throw GetCouponDetailException()
    }
}
