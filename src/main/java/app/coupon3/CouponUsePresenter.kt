/*
 * Redeems a coupon and sends the server's reply to one of the view's display calls. redeem shows
 * progress, then either requests the serial number or sends a use request with the device's
 * latitude and longitude. Both replies go through handleUseStatus before progress is hidden. Every
 * subscription is added to one shared CompositeDisposable.
 */
package app.coupon3

import androidx.annotation.VisibleForTesting
import app.util2.StringUtils
import com.torlanix.data.model.php.PhpCouponUseStatus
import io.reactivex.disposables.CompositeDisposable
import app.rx.PageObserver

class CouponUsePresenter(
    private val view: CouponUseView,
    override val couponId: Long = 0L,
    override val fromSerialNumber: Boolean,
    override val couponType: String,
    private val repo: CouponRepository = CouponRepository()
) : CouponUseContract {

    private val disposables = CompositeDisposable()

    override fun redeem() {
        view.showProgress()
        // In this branch couponId is passed as the user-coupon id, and no location is read.
        if (fromSerialNumber) {
            disposables.add(
                repo.getCouponSerialNumber(couponId).subscribeWith(
                    PageObserver.create { resp: PhpCouponUseStatus ->
                        handleUseStatus(resp)
                        view.hideProgress()
                    }
                )
            )
        } else {
            // The first redeem through this branch builds the location service. Coordinates are
            // read once, when the request is made.
            val locationService = repo.couponService.value
            disposables.add(
                locationService.latLng.let { coordinates ->
                    val lat = coordinates.latitude
                    val lon = coordinates.longitude
                    repo.useCoupon(couponId, lat, lon).subscribeWith(
                        PageObserver.create { resp: PhpCouponUseStatus ->
                            handleUseStatus(resp)
                            view.hideProgress()
                        }
                    )
                }
            )
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleUseStatus(useStatus: PhpCouponUseStatus) {
        // Only the exact status "success" counts. Any other value, including other letter case,
        // goes to the failure path.
        if (useStatus.status == "success") {
            // The origin type is compared after StringUtils.toLocaleLowerCase, so "Shop" matches
            // "shop" here. A type outside these five shows the unknown-type dialog and no code.
            if (StringUtils.toLocaleLowerCase(useStatus.coupon.serial_number_origin_type) == "torlanix"
                || StringUtils.toLocaleLowerCase(useStatus.coupon.serial_number_origin_type) == "shop"
                || StringUtils.toLocaleLowerCase(useStatus.coupon.serial_number_origin_type) == "familyfamiport"
                || StringUtils.toLocaleLowerCase(useStatus.coupon.serial_number_origin_type) == "familycoupon"
                || StringUtils.toLocaleLowerCase(useStatus.coupon.serial_number_origin_type) == "shopsinglecode"
            ) {
                // Every accepted type gets the code banner. Afterwards familyfamiport also gets
                // the family description, and familycoupon also gets the shop-screen hint.
                view.showCodeBanner(useStatus, fromSerialNumber)
                if (StringUtils.toLocaleLowerCase(useStatus.coupon.serial_number_origin_type) == "familyfamiport") {
                    view.showFamilyDesc(useStatus)
                } else if (StringUtils.toLocaleLowerCase(useStatus.coupon.serial_number_origin_type) == "familycoupon") {
                    view.addShopScreenHint()
                }
            } else {
                view.showUnknownTypeDialog()
            }
        } else {
            view.showExchangeFailed(useStatus)
        }
    }
}
