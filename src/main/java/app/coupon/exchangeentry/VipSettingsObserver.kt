/*
 * Sets the exchange entry's visibility from the VIP display settings result. The entry is shown
 * only when point exchange display is enabled and the coupon type is not shipping.
 */
package app.coupon.exchangeentry

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.module.coupon.ui.CouponType
import io.reactivex.observers.DisposableSingleObserver

class VipSettingsObserver(private val mPresenter: ExchangeEntryPresenter) :
    DisposableSingleObserver<VIPMemberDisplaySettingsData>() {

    override fun onSuccess(vipMemberDisplaySettings: VIPMemberDisplaySettingsData) {
        // A shipping coupon hides the entry even when the setting allows it.
        if (vipMemberDisplaySettings == null || !vipMemberDisplaySettings.IsShowPointExchangeCyteRo || mPresenter.type === CouponType.SHIPPING_COUPON) {
            mPresenter.mView.hide()
            return
        }

        mPresenter.mView.show()
    }

    override fun onError(e: Throwable) {
        // A failed load hides the entry rather than leaving its prior state.
        mPresenter.mView.hide()
    }
}
