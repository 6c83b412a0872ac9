/*
 * Fills the top block of a product detail screen from one ProductPageItem: an image pager with a
 * fading position label, title, tags, price, sale start, favorite button, points-pay options, sold
 * and stock counts, shipping and order-type notes, a buyer list link and a review summary. The
 * constructor wires click handlers for the buyer list and the video button, and these read URL
 * fields that bind stores, so they do nothing useful until bind has run. bind shows, hides and
 * re-anchors views with ConstraintSet according to the item's flags, and reuses one gallery
 * adapter across binds. getBookingDateText builds the booking line for several shipping types, and
 * startFadeAnimation keeps at most one running animator in fadeAnimator.
 */
package app.product.viewholder

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import viewholder.BaseViewHolder
import app.common.AdultCensorSettings
import app.common.YoutubeUrl
import datetime.DateFormatter
import app.dispatch.AppContextHolder
import app.dispatch.R
import ui.DensityUtils
import app.nav.AppNavigator
import zc.ProductFragmentHolder
import app.productreview.createReviewSummary
import app.rx.AnalyticsTracker
import status.SalePageStatus
import app.util2.BinaryFieldMath
import app.util2.StringUtils
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.product.firstscreen.GalleryPagerAdapter
import com.torlanix.product.firstscreen.model.BookingType
import com.torlanix.product.firstscreen.ui.ProductTagView
import com.torlanix.product.firstscreen.ui.ProductYoutubeLayout
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.ui.SalePageImageListViewPager
import price.PointPriceFormatter
import price.PriceFormatHelper
import product.detail.DateRangeLabel
import product.detail.ProductPageItem

class ProductPagerViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Host callback for both click paths; they cast it to ProductFragmentHolder to reach its
     * fragment and activity, and a click does nothing while it is null.
     */
    @JvmField
    var listener: ProductPagerListener? = null
    @JvmField
    var galleryClickListener: GalleryPagerAdapter.GalleryClickListener? = null
    /**
     * Handed to favoriteButton on every bind, so it must be set before bind for the button to use
     * it.
     */
    @JvmField
    var externalClickListener: FavoriteButton.OnExternalClickListener? = null
    var imageListener: GalleryPagerAdapter.ImageListener? = null

    /**
     * Its current page index is kept across binds and clamped to the new item's image count.
     */
    @JvmField
    val imagePager: SalePageImageListViewPager = view.findViewById(R.id.viewholder_product_pager_pager)
    /**
     * Shows "position/count" and is faded out by startFadeAnimation after each bind.
     */
    val indicatorText: TextView = view.findViewById(R.id.viewholder_product_pager_indicator)
    val titleText: TextView = view.findViewById(R.id.viewholder_product_pager_title_textview)
    val youtubeButton: ProductYoutubeLayout = view.findViewById(R.id.viewholder_product_pager_youtube_button)
    val onSaleText: TextView = view.findViewById(R.id.viewholder_product_pager_onsale_textview)
    val onSaleContainer: View = view.findViewById(R.id.viewholder_product_pager_onsale_container)
    val tagView: ProductTagView = view.findViewById(R.id.viewholder_product_pager_tag_linearlayout)
    val orderTypeTitle: TextView = view.findViewById(R.id.product_what_is_this_order)
    val orderTypeDescription: TextView = view.findViewById(R.id.product_order_type_description)
    val partialPickupLimitTitle: TextView = view.findViewById(R.id.product_partial_pickup_limit_title)
    val partialPickupLimitDescription: TextView = view.findViewById(R.id.product_partial_pickup_limit_description)
    val favoriteButton: FavoriteButton = view.findViewById(R.id.viewholder_product_pager_FavoritePopBox)
    val priceView: ProductPriceView = view.findViewById(R.id.viewholder_product_pager_price_layout)
    val excludeCyteRoDetailText: TextView =
        view.findViewById(R.id.viewholder_product_pager_exclude_cytero_detail_textview)
    val excludeCyteRoLayout: LinearLayout = view.findViewById(R.id.viewholder_product_pager_exclude_cytero_layout)
    val excludeCyteRoDetailLayout: LinearLayout =
        view.findViewById(R.id.viewholder_product_pager_exclude_cytero_detail_layout)
    val shippingInfoText: TextView = view.findViewById(R.id.viewholder_product_pager_shipping_info_textview)
    val shippingTypeText: TextView = view.findViewById(R.id.viewholder_product_pager_shipping_type_textview)
    val pointsPayTitle: TextView = view.findViewById(R.id.viewholder_product_points_pay_title)
    val pointsPayTagView: ProductTagView = view.findViewById(R.id.viewholder_product_points_pay_type)
    val soldAmountText: TextView = view.findViewById(R.id.viewholder_product_sold_amount_textview)
    val stockText: TextView = view.findViewById(R.id.viewholder_product_stock_textview)
    val buyerListText: TextView = view.findViewById(R.id.viewholder_product_pager_buyer_list_textview)
    val extraThresholdLayout: LinearLayout =
        view.findViewById(R.id.viewholder_product_pager_purchase_extra_threshold_layout)
    val extraThresholdText: TextView =
        view.findViewById(R.id.viewholder_product_pager_purchase_extra_threshold_textview)
    /**
     * Every ConstraintSet in bind clones this layout, changes one top edge and applies the result
     * back to it.
     */
    val rootLayout: ConstraintLayout = view.findViewById(R.id.viewholder_product_pager_layout)
    /**
     * Built on the first bind with the adapterListener value held at that moment; setting
     * adapterListener later does not reach an adapter that already exists.
     */
    @JvmField
    var pagerAdapter: GalleryPagerAdapter? = null
    /**
     * Holds the indicator's latest fade animator so the next call can cancel it before starting
     * another.
     */
    var fadeAnimator: Animator? = null

    /**
     * Copied from the item on each bind; read at click time by the buyer list handler and by bind
     * to choose the link's visibility.
     */
    var buyerListUrl: String? = null
    /**
     * Set by bind; used both for the video button's visibility and by its click handler.
     */
    var youtubeUrl: String? = null
    /**
     * Passed to the gallery adapter on the first bind and also needed for the video button click
     * to act.
     */
    @JvmField
    var adapterListener: GalleryPagerAdapter.PagerItemListener? = null

    init {
        // Lifts the whole item by 1.0 so it draws a small shadow over neighbouring rows.
        ViewCompat.setElevation(view, 1.0f)
        // Reads listener and buyerListUrl when tapped, not when wired, so it always opens the URL
        // from the latest bind.
        buyerListText.setOnClickListener {
            val currentListener = listener
            val url = buyerListUrl
            if (currentListener != null && url != null) {
                openBuyerList(currentListener, url)
            }
        }
        youtubeButton.setOnClickListener {
            // The URL check, listener, adapterListener and adult censor must all pass before opening
            // the video. The non-null assertion on youtubeUrl below relies on the isEmpty check here,
            // which also rejects null.
            if (!TextUtils.isEmpty(youtubeUrl)
                && listener != null
                && adapterListener != null
                && !AdultCensorSettings.instance.shouldCensor()
            ) {
                startYoutubeApp(listener, youtubeUrl!!)
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun bind(data: Any, position: Int) {
        // data must be a ProductPageItem; any other type makes this cast throw ClassCastException.
        val item = data as ProductPageItem
        buyerListUrl = item.buyerListUrl

        // The elvis operator falls back only on null, so the secondary URL is used just when the
        // primary one is null.
        youtubeUrl = item.youtubeUrl ?: item.secondaryYoutubeUrl
        // Example: the pager stood on page 5 (index 4) and the new item has 3 images, so the index
        // becomes 2 and the label reads "3/3". With no images the index becomes -1 and the label
        // starts with "0/".
        var newPagerIndex = imagePager.currentItem
        if (newPagerIndex >= item.images.size) {
            // keep the index within the image count
            newPagerIndex = item.images.size - 1
        }

        // The adapter is built only on the first bind. Later binds reuse it and give it the new
        // item's images when they differ (a resume re-binds the same item).
        if (pagerAdapter == null) {
            pagerAdapter = GalleryPagerAdapter(adapterListener)
            pagerAdapter?.updateImages(item.images)
            imagePager.setAdapter(pagerAdapter)
            // The page change listener gets this holder, so it can reach the holder's views when
            // the user swipes.
            imagePager.addOnPageChangeListener(PagerPageChangeListener(this))
        } else if (pagerAdapter?.images != item.images) {
            pagerAdapter?.updateImages(item.images)
        }

        // The count comes from the adapter, which holds the current item's images. The non-null
        // assertion holds because an adapter is
        // always set just before this line on the first bind.
        indicatorText.setText("${newPagerIndex + 1}/${imagePager.adapter!!.count}")
        // Each bind restarts the fade, so the label shows again and fades after a fresh delay.
        startFadeAnimation(indicatorText)
        if (TextUtils.isEmpty(youtubeUrl)) {
            youtubeButton.visibility = View.GONE
        } else {
            youtubeButton.visibility = View.VISIBLE
        }
        // A null title shows as an empty string rather than the text "null".
        titleText.text = StringUtils.orEmpty(item.title)

        val tags = item.tags
        // Null and empty tag lists both hide the tag row; otherwise the tags are set before the
        // row is shown.
        tags.let { tags ->
            if (tags.isNullOrEmpty()) {
                tagView.visibility = View.GONE
            } else {
                tagView.setTags(tags)
                tagView.visibility = View.VISIBLE
            }
        }

        // This only hides the button; nothing in bind makes it visible again.
        if (item.isFavoriteHidden) {
            favoriteButton.visibility = View.GONE
        }

        // A price range gets min and max for both sale and suggested price; otherwise one price
        // and one suggested price are used. Points-pay pairs go in either way.
        if (item.hasPriceRange) {
            priceView.setPriceRange(item.priceMin, item.priceMax, item.suggestPriceMin, item.suggestPriceMax, item.pointsPayPairs)
        } else {
            priceView.priceFormatter.setPrice(item.price, item.suggestPrice, item.pointsPayPairs)
        }

        // The start notice needs both the NoStart status name and a start time; otherwise the
        // on-sale views are left as they are.
        if (SalePageStatus.NoStart.name == item.saleStatus && item.onSaleStartDate.time != null) {
            val timeLong = item.onSaleStartDate.timeLong
            onSaleText.text = itemView.context.getString(
                R.string.product_onsale_title,
                DateFormatter(timeLong).apply { applyFormat() }
            )
            onSaleContainer.visibility = View.VISIBLE
            onSaleText.visibility = View.VISIBLE
        }
        favoriteButton.setFrom(itemView.context.getString(R.string.ga_data_category_favorite_product_page))
        favoriteButton.setViewType(itemView.context.getString(R.string.fa_sale_page))
        // The first image's URL goes with the title and price, or an empty string when the item
        // has no images.
        favoriteButton.setItemInfo(
            item.title,
            item.price.toDouble(),
            null,
            if (item.images.isEmpty()) "" else item.images[0].PicUrl
        )
        // Sets the favorite state from the sale page id with false as the second argument.
        favoriteButton.setItemFavorite(item.salePageId, false)
        favoriteButton.setOnExternalClickListener(externalClickListener)

        var majorCyteroExcludeMessage: String?
        if (item.hasExtraThreshold && item.extraThresholdPrice != null) {
            majorCyteroExcludeMessage = itemView.context.getString(R.string.product_annotation_purchase_extra_threshold,
                PriceFormatHelper.formatPrice(item.extraThresholdPrice)
                    .apply { showCurrencySymbol = true }.toString()
            )
            extraThresholdLayout.visibility = View.VISIBLE
            extraThresholdText.text = majorCyteroExcludeMessage
        }

        // Four outcomes. Excluded or threshold with points pay shows both rows and the points-pay
        // text; excluded or threshold without points pay shows only the main row; points pay alone
        // shows only the detail row with a combined text; neither hides both rows.
        if (item.isCyteroExcluded || item.hasExtraThreshold) {
            if (item.isPointsPay) {
                excludeCyteRoLayout.visibility = View.VISIBLE
                excludeCyteRoDetailLayout.visibility = View.VISIBLE
                excludeCyteRoDetailText.setText(R.string.product_plus_exclude_promotion_when_is_point_pay_product)
            } else {
                excludeCyteRoLayout.visibility = View.VISIBLE
                excludeCyteRoDetailLayout.visibility = View.GONE
            }
            // With a threshold row present the exclusion row sits 2dp under it; otherwise it sits
            // 10dp under shipping_type_barrier.
            if (item.hasExtraThreshold) {
                // clone copies the layout's current constraints so that connect changes only this
                // one top edge and applyTo writes the full set back.
                val constraintSet = ConstraintSet()
                constraintSet.clone(rootLayout)
                constraintSet.connect(
                    excludeCyteRoLayout.id,
                    ConstraintSet.TOP,
                    extraThresholdLayout.id,
                    ConstraintSet.BOTTOM,
                    DensityUtils.dpToPx(2f, AppContextHolder.resources.displayMetrics)
                )
                constraintSet.applyTo(rootLayout)
            } else {
                val constraintSet = ConstraintSet()
                constraintSet.clone(rootLayout)
                constraintSet.connect(
                    excludeCyteRoLayout.id,
                    ConstraintSet.TOP,
                    R.id.shipping_type_barrier,
                    ConstraintSet.BOTTOM,
                    DensityUtils.dpToPx(10f, AppContextHolder.resources.displayMetrics)
                )
                constraintSet.applyTo(rootLayout)
            }
        } else if (item.isPointsPay) {
            // Here the main row is hidden, so the detail row is anchored directly under the
            // barrier in its place.
            excludeCyteRoLayout.visibility = View.GONE
            excludeCyteRoDetailLayout.visibility = View.VISIBLE
            excludeCyteRoDetailText.setText(R.string.product_plus_exclude_promotion_and_cytero_when_is_point_pay_product)
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)
            constraintSet.connect(
                excludeCyteRoDetailLayout.id,
                ConstraintSet.TOP,
                R.id.shipping_type_barrier,
                ConstraintSet.BOTTOM,
                DensityUtils.dpToPx(10f, AppContextHolder.resources.displayMetrics)
            )
            constraintSet.applyTo(rootLayout)
        } else {
            excludeCyteRoLayout.visibility = View.GONE
            excludeCyteRoDetailLayout.visibility = View.GONE
        }

        if (item.isPointsPay) {
            pointsPayTitle.visibility = View.VISIBLE
            pointsPayTagView.visibility = View.VISIBLE
            // Each points-and-price pair becomes one tag string; the tags use a 20% black color,
            // text size 12 and 94% black for the other two colors.
            pointsPayTagView.setTags(
                item.pointsPayPairs.map {
                    PointPriceFormatter.formatPointWithPrice(
                        it.pairsPoints,
                        itemView.context.getString(R.string.points),
                        it.pairsPrice
                    )
                },
                itemView.context.resources.getColor(R.color.cms_color_black_20), 12f,
                itemView.context.resources.getColor(R.color.cms_color_black_94),
                itemView.context.resources.getColor(R.color.cms_color_black_94)
            )
        } else {
            pointsPayTitle.visibility = View.GONE
            pointsPayTagView.visibility = View.GONE
        }

        // The sold count is turned into a string before it goes into the format.
        if (item.showSoldAmount) {
            soldAmountText.text =
                itemView.context.getString(R.string.product_already_sold, item.soldAmount.toString())
            soldAmountText.visibility = View.VISIBLE
        } else {
            soldAmountText.visibility = View.GONE
        }

        // Example: showStock true, a single price, stockQty 5 and a status other than NoStart show
        // the stock line; a price range, zero stock or NoStart hides it.
        if (item.showStock && !item.hasPriceRange && item.stockQty > 0 && SalePageStatus.NoStart.name != item.saleStatus) {
            stockText.text = itemView.context.getString(R.string.product_stock_qty, item.stockQty)
            stockText.visibility = View.VISIBLE
            ConstraintSet().run {
                clone(rootLayout)
                // The stock line sits 2dp under the sold count when that is shown, otherwise 12dp
                // under the points-pay tags.
                if (item.showSoldAmount) {
                    connect(
                        stockText.id,
                        ConstraintSet.TOP,
                        R.id.viewholder_product_sold_amount_textview,
                        ConstraintSet.BOTTOM,
                        DensityUtils.dpToPx(2f, AppContextHolder.resources.displayMetrics)
                    )
                } else {
                    connect(
                        stockText.id,
                        ConstraintSet.TOP,
                        R.id.viewholder_product_points_pay_type,
                        ConstraintSet.BOTTOM,
                        DensityUtils.dpToPx(12f, AppContextHolder.resources.displayMetrics)
                    )
                }
                applyTo(rootLayout)
            }
        } else {
            stockText.visibility = View.GONE
        }

        val majors = item.salePageMajors
        val bookingDateEntry = item.hasBookingDate
        // shipping details are only shown when the hide code is 0
        if (!majors.isNullOrEmpty() && item.shippingHideCode == 0) {
            // Only the first major entry is read. Each type fills the type text, the info text or
            // both; values outside 1 to 8 change nothing.
            when (majors[0].ShippingTypeDef) {
                // Type 1 sets only the info line, and only when there is a booking date.
                1 -> if (bookingDateEntry) {
                    shippingInfoText.visibility = View.VISIBLE
                    shippingInfoText.text = getBookingDateText(item)
                }
                // Type 2 is shown as pre-order, with the booking text when present, else the
                // formatted ShippingDate; with neither it changes nothing.
                2 -> if (bookingDateEntry) {
                    shippingTypeText.visibility = View.VISIBLE
                    shippingTypeText.text =
                        itemView.context.getString(R.string.product_shipping_type_pre_order)
                    shippingInfoText.visibility = View.VISIBLE
                    shippingInfoText.text = getBookingDateText(item)
                } else if (majors[0].ShippingDate != null) {
                    val date = majors[0].ShippingDate
                    val strDate = DateFormatter(date).toString()
                    shippingTypeText.visibility = View.VISIBLE
                    shippingTypeText.text =
                        itemView.context.getString(R.string.product_shipping_type_pre_order)
                    shippingInfoText.visibility = View.VISIBLE
                    shippingInfoText.text = itemView.context.getString(
                        R.string.product_annotaion_shippingInfo_for_type2, strDate
                    )
                }
                // Type 3 with no booking and no waiting days shows only the not-set text, placed
                // in the type line; the info line is left as it is.
                3 -> if (bookingDateEntry) {
                    shippingTypeText.visibility = View.VISIBLE
                    shippingTypeText.text =
                        itemView.context.getString(R.string.product_shipping_type_customize)
                    shippingInfoText.visibility = View.VISIBLE
                    shippingInfoText.text = getBookingDateText(item)
                } else if (majors[0].ShippingWaitingDays == null) {
                    shippingTypeText.visibility = View.VISIBLE
                    shippingTypeText.text =
                        itemView.context.getString(R.string.product_annotaion_shippingInfo_for_type3_not_set)
                } else {
                    shippingTypeText.visibility = View.VISIBLE
                    shippingTypeText.text =
                        itemView.context.getString(R.string.product_shipping_type_customize)
                    shippingInfoText.visibility = View.VISIBLE
                    shippingInfoText.text = itemView.context.getString(
                        R.string.product_annotaion_shippingInfo_for_type3_or_type6,
                        majors[0].ShippingWaitingDays
                    )
                }
                // Type 4 always shows both lines; the info line falls back to a fixed text when
                // there is no booking date.
                4 -> {
                    if (bookingDateEntry) {
                        shippingInfoText.visibility = View.VISIBLE
                        shippingInfoText.text = getBookingDateText(item)
                    } else {
                        shippingInfoText.visibility = View.VISIBLE
                        shippingInfoText.setText(R.string.product_annotaion_shippingInfo_for_type4)
                    }
                    shippingTypeText.visibility = View.VISIBLE
                    shippingTypeText.text =
                        itemView.context.getString(R.string.product_shipping_type_specify)
                }
                // Type 5 ignores booking dates and needs ShippingDate; ShippingEndDate is passed
                // along as the end of the range.
                5 -> if (majors[0].ShippingDate != null) {
                    shippingTypeText.visibility = View.VISIBLE
                    shippingTypeText.text =
                        itemView.context.getString(R.string.product_shipping_type_pre_order)
                    shippingInfoText.visibility = View.VISIBLE
                    shippingInfoText.text = itemView.context.getString(
                        R.string.product_annotaion_shippingInfo_for_type5,
                        DateFormatter(majors[0].ShippingDate),
                        DateFormatter(majors[0].ShippingEndDate)
                    )
                }
                // Type 6 puts its not-set text in the info line, unlike type 3, and leaves the
                // type line as it is.
                6 -> if (bookingDateEntry) {
                    shippingTypeText.visibility = View.VISIBLE
                    shippingTypeText.text =
                        itemView.context.getString(R.string.product_shipping_type_pre_order)
                    shippingInfoText.visibility = View.VISIBLE
                    shippingInfoText.text = getBookingDateText(item)
                } else if (majors[0].ShippingWaitingDays == null) {
                    shippingInfoText.visibility = View.VISIBLE
                    shippingInfoText.text =
                        itemView.context.getString(R.string.product_annotaion_shippingInfo_for_type6_not_set)
                } else {
                    shippingTypeText.visibility = View.VISIBLE
                    shippingTypeText.text =
                        itemView.context.getString(R.string.product_shipping_type_pre_order)
                    shippingInfoText.visibility = View.VISIBLE
                    shippingInfoText.text = itemView.context.getString(
                        R.string.product_annotaion_shippingInfo_for_type3_or_type6,
                        majors[0].ShippingWaitingDays
                    )
                }
                // Type 7 always shows the regular-order title and description; the shipping lines
                // appear only when a frequency description exists.
                7 -> {
                    orderTypeTitle.visibility = View.VISIBLE
                    orderTypeDescription.visibility = View.VISIBLE
                    orderTypeTitle.text =
                        itemView.context.getString(R.string.product_what_is_regular_order)
                    orderTypeDescription.text =
                        itemView.context.getString(R.string.product_regular_order_description)
                    if (majors[0].OrderFrequencySelectionDesc != null) {
                        shippingTypeText.visibility = View.VISIBLE
                        shippingTypeText.text =
                            itemView.context.getString(R.string.product_shipping_type_regular_order)

                        shippingInfoText.visibility = View.VISIBLE
                        shippingInfoText.text = majors[0].OrderFrequencySelectionDesc
                    }
                }
                // Type 8 fills the order-type description in one of three ways and always shows
                // the refund title and description.
                8 -> {
                    orderTypeTitle.visibility = View.VISIBLE
                    orderTypeDescription.visibility = View.VISIBLE
                    orderTypeTitle.text =
                        itemView.context.getString(R.string.product_partial_pickup_expire_title)
                    val expire = majors[0].PickupPeriodDays
                    // A negative PickupPeriodDays is taken first, whatever the price shape; only a
                    // non-negative value reaches the price-range and no-range branches.
                    when {
                        expire < 0 -> {
                            if (item.hasPriceRange) {
                                orderTypeDescription.text =
                                    itemView.context.getString(R.string.product_partial_pickup_no_expired_date_no_sku_description)
                            } else {
                                val fullStringFormat =
                                    itemView.context.getString(R.string.product_partial_pickup_deadline_description_unlimit)
                                // With no cartons the quantity shown is "0".
                                val carton1Qty =
                                    if (item.cartons.isEmpty()) "0" else item.cartons[0].CartonQty.toString()

                                // The first position returned is used as the index where
                                // carton1Qty starts in the formatted text, so the span covers
                                // exactly that number.
                                val carton1QtyIndex = (StringUtils.getPlaceholderPositions(
                                    fullStringFormat,
                                    carton1Qty
                                ) as ArrayList<Int>)[0]

                                // Example: the quantity starts at index 10 and reads "12", so the
                                // red span covers indices 10 to 12, exclusive at both ends.
                                val carton2Place = carton1QtyIndex + carton1Qty.length
                                val numberText = String.format(fullStringFormat, carton1Qty)
                                val builder = SpannableStringBuilder(numberText)
                                val redColorSpan = ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        itemView.context,
                                        R.color.cms_color_regularRed
                                    )
                                )
                                builder.setSpan(
                                    redColorSpan,
                                    carton1QtyIndex,
                                    carton2Place,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                orderTypeDescription.text = builder
                            }
                        }
                        item.hasPriceRange -> {
                            // The day count is first wrapped by the unit_days string, so the red
                            // span covers the whole days text, not only the digits.
                            val expireDayString =
                                itemView.context.getString(R.string.product_partial_pickup_expire_description_has_sku)
                            val expireDayStringWithDayText: String =
                                itemView.context.getString(R.string.unit_days, expire)
                            val expirePlaceHolder = StringUtils.getPlaceholderPositions(
                                expireDayString,
                                expireDayStringWithDayText
                            ) as ArrayList<Int>
                            val expireDayStringWithPattern =
                                String.format(expireDayString, expireDayStringWithDayText)
                            val builder = SpannableStringBuilder(expireDayStringWithPattern)
                            val redColorSpan = ForegroundColorSpan(
                                itemView.resources.getColor(R.color.cms_color_regularRed)
                            )
                            val index = expirePlaceHolder[0]
                            builder.setSpan(
                                redColorSpan,
                                index,
                                index + expireDayStringWithDayText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            orderTypeDescription.text = builder
                        }
                        else -> {
                            val fullStringFormat =
                                itemView.context.getString(R.string.product_partial_pickup_expire_description_no_sku)
                            val carton1Qty =
                                if (item.cartons.isEmpty()) "0" else item.cartons[0].CartonQty.toString() + ""
                            val expireDayStringWithDayText: String =
                                itemView.context.getString(R.string.unit_days, expire)
                            // Two positions come back here: the first for the carton quantity, the
                            // second for the days text, in the same order as the format arguments.
                            val expirePlaceHolder = StringUtils.getPlaceholderPositions(
                                fullStringFormat,
                                carton1Qty,
                                expireDayStringWithDayText
                            ) as ArrayList<Int>
                            val expireDayStringWithPattern =
                                String.format(fullStringFormat, carton1Qty, expireDayStringWithDayText)
                            val builder = SpannableStringBuilder(expireDayStringWithPattern)
                            val redColorSpan = ForegroundColorSpan(
                                itemView.resources.getColor(R.color.cms_color_regularRed)
                            )
                            val carton1QtyIndex = expirePlaceHolder[0]
                            builder.setSpan(
                                redColorSpan,
                                carton1QtyIndex,
                                carton1QtyIndex + carton1Qty.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // A second span object is needed because setting the same span object
                            // again moves it instead of adding a second highlight.
                            val redColorSpan2 = ForegroundColorSpan(
                                itemView.resources.getColor(R.color.cms_color_regularRed)
                            )
                            val expireDayIndex = expirePlaceHolder[1]
                            builder.setSpan(
                                redColorSpan2,
                                expireDayIndex,
                                expireDayIndex + expireDayStringWithDayText.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            orderTypeDescription.text = builder
                        }
                    }
                    partialPickupLimitTitle.visibility = View.VISIBLE
                    partialPickupLimitDescription.visibility = View.VISIBLE
                    partialPickupLimitTitle.text =
                        itemView.context.getString(R.string.product_partial_pickup_refund_title)
                    partialPickupLimitDescription.text =
                        itemView.context.getString(R.string.product_partial_pickup_refund_description)
                }
                else -> {
                }
            }
        }
        // Null and empty URLs both hide the link, which matches the null check in its click
        // handler.
        if (!TextUtils.isEmpty(buyerListUrl)) {
            buyerListText.visibility = View.VISIBLE
        } else {
            buyerListText.visibility = View.GONE
        }

        // Product Review
        val productReviewPreviewHolder = ProductReviewPreviewHolder(itemView)
        val previewModel = item.reviewPreview
        val salePageId = item.salePageId
        // The block is shown only when reviews are enabled and there is at least one; star and
        // summary text are still filled when it is hidden.
        if (previewModel.isEnable && previewModel.totalReviewQty > 0) {
            productReviewPreviewHolder.layout.visibility = View.VISIBLE
        } else {
            productReviewPreviewHolder.layout.visibility = View.GONE
        }
        productReviewPreviewHolder.star.text = BinaryFieldMath.formatDouble(previewModel.averageStarLevel, 1)
        // LinkMovementMethod lets clickable spans in the summary receive taps; without it the link
        // text would not respond.
        productReviewPreviewHolder.reviewText.movementMethod = LinkMovementMethod.getInstance()
        // The summary is built from the review count and the sale page id as a string; its link
        // click goes to a ReviewLinkClickListener that holds the holder and the id.
        productReviewPreviewHolder.reviewText.text =
            createReviewSummary(
                productReviewPreviewHolder.context, previewModel.totalReviewQty, salePageId.toString(),
                ReviewLinkClickListener(productReviewPreviewHolder, salePageId)
            )
    }

    /**
     * Uses RANGE only when both booking dates are non-null, otherwise EARLY. Example: a start date
     * with a null end gives EARLY; then bookingIndex 0 picks the fixed next-day text and any other
     * index formats the label text.
     */
    fun getBookingDateText(item: ProductPageItem): String {
        val bookingDate: String
        val labels =
            DateRangeLabel(item.bookingIndex, item.bookingStartDate, item.bookingEndDate)
        val type =
            if (item.bookingStartDate != null && item.bookingEndDate != null) BookingType.RANGE else BookingType.EARLY
        if (type == BookingType.RANGE) {
            bookingDate = String.format(itemView.context.getString(R.string.product_booking_date_by_range_description), labels.toDisplayText())
        } else {
            val bookingIndex = item.bookingIndex
            if (bookingIndex == 0) {
                bookingDate = itemView.context.getString(R.string.product_booking_date_by_early_description_tomorrow)
            } else {
                bookingDate = String.format(itemView.context.getString(R.string.product_booking_date_by_early_description), labels.toDisplayText())
            }
        }
        return bookingDate
    }

    /**
     * Opens the buyer list URL in a web view from the host fragment's activity, passing the
     * fragment's isShoppingCart flag; with no activity attached nothing happens.
     */
    private fun openBuyerList(listener: ProductPagerListener, buyerListUrl: String) {
        (listener as ProductFragmentHolder).fragment.activity?.let {
            AppNavigator.startWebViewWithControls(it, buyerListUrl, listener.fragment.isShoppingCart)
        }
    }

    /**
     * The analytics event is sent before the URL is parsed, so a tap is logged even when no video
     * id is found and no player opens.
     */
    private fun startYoutubeApp(listener: ProductPagerListener?, youtubeUrl: String) {
        (listener as ProductFragmentHolder).fragment.activity?.let { activity ->

            AnalyticsTracker.getInstance().sendEvent(
                listener.fragment.getString(R.string.ga_category_product_page),
                listener.fragment.getString(R.string.ga_action_product_page_click_youtube)
            )

            YoutubeUrl(youtubeUrl).videoId?.let { videoId ->
                AppNavigator.startFanPageYouTube(activity, videoId)
            }
        }
    }

    /**
     * Any previous animator is cancelled first, even when the new view is null. A non-null view
     * then fades alpha from 1 to 0 over 500ms after a 3000ms delay, so it is gone 3.5s after the
     * call.
     */
    fun startFadeAnimation(view: View?) {
        fadeAnimator?.run {
            cancel()
        }
        val noNullView = view ?: return
        fadeAnimator = ObjectAnimator.ofFloat(noNullView, "alpha", 1f, 0f).apply {
            startDelay = 3000
            duration = 500
            start()
        }
    }

    /**
     * Has no members; the click paths cast any implementation to ProductFragmentHolder to reach
     * its fragment.
     */
    interface ProductPagerListener
}
