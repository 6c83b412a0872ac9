/*
 * Combines two RxJava results into one value, with the pairing chosen by which constructor built
 * the instance. apply casts its first and second arguments according to that kind, so their order
 * matters. Kind 0 merges a coupon list with member status data into Coupon models and computes
 * each coupon's state. Kind 1 hands a member status and a coupon detail to the product presenter,
 * and kind 2 shows a sale page on the product activity from page data and board info. Kind 0
 * relies on the emptyStatusList sentinel that CouponChainFunction emits when it skips the status
 * request.
 */
package app.api.mapper

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.product.AbsDataDroidProductActivity
import com.torlanix.product.SalePageDataHolder
import com.torlanix.product.IxroRixInfo
import coupon.product.CouponProductPresenter
import io.reactivex.functions.BiFunction
import java.util.Date

class CouponZipFunction : BiFunction<Any, Any, Any> {
    /**
     * Set only by the constructors, to 0, 1 or 2; apply treats every value other than 0 and 1 as
     * the activity case.
     */
    val kind: Int
    val owner: Any

    constructor(repository: CouponRepository) {
        kind = 0
        owner = repository
    }

    constructor(presenter: CouponProductPresenter) {
        kind = 1
        owner = presenter
    }

    constructor(activity: AbsDataDroidProductActivity) {
        kind = 2
        owner = activity
    }

    override fun apply(first: Any, second: Any): Any {
        return when (kind) {
            0 -> {
                val repository = owner as CouponRepository
                val cyteRoList = first as List<CyteRoListItem>
                val cyteRoStatusList = second as CyteRoStatusList

                val memberCyteRoList =
                    cyteRoStatusList.MemberCyteRoStatusList

                // Statuses are indexed by CyteRoId so that each coupon finds its entry in one
                // lookup. The sentinel status list leaves the map empty, so every coupon is then
                // built as having no member status.
                val memberCyteRoMap = HashMap<Long?, CyteRoMemberCyteRoStatusList>()
                if (cyteRoStatusList == CouponRepository.emptyStatusList) {
                    memberCyteRoMap.clear()
                } else if (memberCyteRoList != null) {
                    for (memberCyteRoItem in memberCyteRoList) {
                        memberCyteRoMap[memberCyteRoItem.CyteRoId] = memberCyteRoItem
                    }
                }

                // Captured once so that every coupon in the batch is judged against the same
                // instant.
                val now = Date()
                val couponList = ArrayList<Coupon>()
                // One Coupon is added for each input item, in input order, so the output size
                // always equals the coupon list size.
                for (cyteRo in cyteRoList) {
                    var status: CyteRoMemberCyteRoStatusList? = null
                    // Duplicate CyteRoId entries in the status list keep the last one; coupons
                    // with no entry keep status null.
                    if (memberCyteRoMap.containsKey(cyteRo.CyteRoId)) {
                        status = memberCyteRoMap.get(cyteRo.CyteRoId)
                    }
                    val couponManager = repository.couponManager
                    val builder = Coupon.Builder()
                    builder.setCyteRoId(cyteRo.CyteRoId)
                    builder.setShopId(cyteRo.ShopId)
                    builder.setCouponName(cyteRo.Name)
                    val cyteRoTypeDef = cyteRo.CyteRoTypeDef
                    builder.setCouponTypeCode(cyteRoTypeDef)
                    builder.setDiscountPrice(cyteRo.DiscountPrice)
                    builder.setCollectStartDate(cyteRo.StartDateTime)
                    builder.setCollectEndDate(cyteRo.EndDateTime)
                    // These coupon-level use dates are the defaults; they are overwritten below
                    // only when a member status exists.
                    var useStartDate = cyteRo.UsingStartDateTime
                    builder.setUseStartDate(useStartDate)
                    var useEndDate = cyteRo.UsingEndDateTime
                    builder.setUseEndDate(useEndDate)
                    builder.setIsAppDrawOut(cyteRo.IsAppDrawOut)
                    builder.setIsWebDrawOut(cyteRo.IsWebDrawOut)
                    builder.setIsOnline(cyteRo.IsOnline)
                    builder.setIsOffline(cyteRo.IsOffline)
                    builder.setHasUsingCondition(cyteRo.HasCyteRoUsingMinPrice)
                    builder.setUsingMinPrice(cyteRo.CyteRoUsingMinPrice)
                    builder.setHasRemained(cyteRo.HasRemainedCyteRo)
                    builder.setCyteroTypeDef(cyteRoTypeDef)
                    builder.setTotalCount(cyteRo.CouponTotalCount)
                    builder.setDiscountTypeDef(cyteRo.DiscountTypeDef)
                    builder.setDiscountPercent(cyteRo.DiscountPercent)
                    builder.setTicketDisplayText(cyteRo.TicketDisplayText)
                    builder.setIsApplicableForSomeProducts(cyteRo.IsApplicableForSomeProducts)
                    val isApplicableForSomeProducts = cyteRo.IsApplicableForSomeProducts
                    val useDurationType = cyteRo.UseDurationType
                    builder.setUseDurationType(useDurationType)
                    builder.setImageUrl(cyteRo.ImgUrl)
                    builder.setHasMemberTierLevel(cyteRo.HasMemberTierLevel)
                    builder.setIsMatchMemberTierCondition(cyteRo.IsMatchMemberTierCondition)
                    builder.setPieceThreshold(cyteRo.pieceThreshold)
                    builder.setPieceThresholdBalance(cyteRo.pieceThresholdBalance)
                    builder.setIsApplicableForSomeProducts(isApplicableForSomeProducts)
                    if (status != null) {
                        // Only the "Relative" duration type takes the use window from the member's
                        // status; any other value, null included, keeps the coupon's own window.
                        // For example, a Relative coupon whose status carries its own start and
                        // end passes that status range, not the coupon's, to computeCouponState.
                        if ("Relative" == useDurationType) {
                            useEndDate = status.UsingEndDateTime
                            builder.setUseEndDate(useEndDate)
                            useStartDate = status.UsingStartDateTime
                            builder.setUseStartDate(useStartDate)
                        } else {
                            useEndDate = cyteRo.UsingEndDateTime
                            builder.setUseEndDate(useEndDate)
                            useStartDate = cyteRo.UsingStartDateTime
                            builder.setUseStartDate(useStartDate)
                        }
                        builder.setCyteRoSlaveId(status.CyteRoSlaveId)
                        val hasNormalCoupon = status.HasNormalCoupon
                        builder.setHasNormalCoupon(hasNormalCoupon)
                        val isUsing = status.IsUsing
                        builder.setIsUsing(isUsing)
                        builder.setHasNormalCoupon(hasNormalCoupon)
                        builder.setExchangeLocationId(status.ExchangeLocationId)
                        builder.setIsExchangeLocation(status.IsExchangeLocation)
                        builder.setExchangeChannelType(
                            CouponManager.toExchangeChannelType(
                                status.CyteRoSlaveExchangeChannelType
                            )
                        )
                    } else {
                        // With no member status, the use dates stay those of the coupon item, and
                        // the using and normal-coupon flags default to false.
                        builder.setUseEndDate(useEndDate)
                        builder.setUseStartDate(useStartDate)
                        builder.setHasNormalCoupon(false)
                        builder.setIsUsing(false)
                    }

                    // The state is computed from the final use dates chosen above, the member
                    // status or null, and the shared now. The last argument is the tier match only
                    // when the coupon has a member tier level; coupons without one always pass
                    // true.
                    val couponState = couponManager.computeCouponState(
                        cyteRo.CyteRoTypeDef,
                        cyteRo.StartDateTime.timeLong,
                        cyteRo.EndDateTime.timeLong,
                        useStartDate.timeLong,
                        useEndDate.timeLong,
                        cyteRo.HasRemainedCyteRo,
                        status,
                        now,
                        "arg_from_other",
                        if (cyteRo.HasMemberTierLevel) cyteRo.IsMatchMemberTierCondition else true
                    )
                    builder.setCouponState(couponState)
                    val coupon = builder.build()
                    couponList.add(coupon)
                }
                couponList
            }

            1 -> {
                val presenter = owner as CouponProductPresenter
                val status = first as CyteRoMemberCyteRoStatusList
                val cyteRoDetail = second as CyteRoDetail
                // Returns whatever the presenter's CouponDetailData produces, with the status
                // taken from the first argument and the detail from the second.
                presenter.CouponDetailData(cyteRoDetail, status)
            }

            else -> {
                val activity = owner as AbsDataDroidProductActivity
                val holder = first as SalePageDataHolder
                val boardInfo = second as IxroRixInfo
                AbsDataDroidProductActivity.NO_FLAGS
                // The holder's page info and real-time data are combined into one wrapper for
                // display.
                val wrapper = SalePageWrapper(
                    holder.salePageV2Info,
                    holder.salePageRealTimeData
                )
                // A null layout template list is passed as an empty list; the other holder and
                // board fields are passed on as they are.
                activity.showSalePage(
                    wrapper,
                    holder.layoutTemplateDataList ?: emptyList(),
                    holder.salePageHotList,
                    boardInfo.ixroRixRelatedWorks,
                    boardInfo.nununiInfo,
                    holder.salePageReviewPreview,
                    holder.salePageAdditionalInfo,
                    holder.stockQty
                )
                // Unit is returned because this case acts only by showing the page on the
                // activity.
                Unit
            }
        }
    }
}
