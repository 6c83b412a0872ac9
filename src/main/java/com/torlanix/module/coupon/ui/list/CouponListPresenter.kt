/*
 * Presents one tab of a coupon list. It loads coupons from the server, keeps those that match the
 * tab's CouponType, sorts them into display groups and hands the resulting items to the view. A
 * member with a cached account collects a coupon straight through the repository. A guest's choice
 * is stored in shared preferences and collected on a later refresh once an account exists. The
 * presenter listens to CouponManager's coupon-change stream: collectCoupon drops that subscription
 * before its request, and the error handlers and success steps here subscribe again. All Rx
 * subscriptions go into the CompositeDisposable passed in, and onResume drives reloading unless
 * showLoading(true) asked it to skip once.
 */
package com.torlanix.module.coupon.ui.list

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.model.Coupon.CouponStatus
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.GetCouponListException
import com.torlanix.module.coupon.ui.CouponType
import com.torlanix.retrofit.TorlaNixApiClient
import app.common.ArrayUtils as AccountUtils
import couponchange.CouponChangeObserver
import couponlist.CouponItem2 as CouponInfoItem
import couponlist.SelectableCouponItem as CouponIsEnableItem
import couponlist.CouponItem
import couponlist.FooterItem
import coupon.list.CouponListContract
import coupon.list.CouponListView
import com.torlanix.module.coupon.ui.list.CouponStatusChain as CouponChainFunction
import app.api.mapper.CouponPreferences
import app.api.mapper.CouponRepository
import app.api.mapper.CouponResponseMapper
import com.torlanix.module.coupon.ui.list.CouponStatusResult as CouponResultMapper
import com.torlanix.module.coupon.ui.list.CouponListZip as CouponZipFunction
import datetime.DateFormatter
import coupon.item.CouponItem as CouponStatusItem
import coupon.item.CouponTitleItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subscribers.DisposableSubscriber
import app.coupon.take.CouponListModel
import app.coupon5.StringRes2
import app.locale.UserSession
import app.rx.RxUtils
import java.util.ArrayList
import java.util.Collections

/**
 * Registers itself with the view and starts the coupon-change subscription during construction, so
 * the view and couponService must be usable before the presenter is built. couponType feeds both
 * the server request and the local tab filter; a null type makes filterByType return an empty
 * list.
 */
class CouponListPresenter(
    val context: Context,
    val couponService: CouponManager,
    val view: CouponListContract,
    val disposables: CompositeDisposable,
    val networkChecker: UserSession,
    val preferences: CouponPreferences,
    val couponType: CouponType?,
    val repository: CouponRepository
) : CouponListView {

    /**
     * The current coupon-change subscription. collectCoupon removes it from disposables, which
     * also disposes it, and subscribeCouponChanges replaces it.
     */
    var listDisposable: Disposable? = null

    var couponListModel: CouponListModel? = null

    /**
     * The items last built by buildListItems. findItemById searches this list, and collectCoupon
     * edits items inside it in place before handing the same list back to the view. It starts
     * empty, so lookups return null until a load succeeds.
     */
    var couponItems: List<CouponItem> = ArrayList()

    /**
     * Three states: true makes the next onResume skip its refresh and reset this to null, while
     * null or false let onResume refresh.
     */
    var skipResumeRefresh: Boolean? = null

    override fun getPresenter(): CouponListModel? {
        return couponListModel
    }

    /**
     * Reports the session's guest state, not whether the list holds any items.
     */
    override fun isEmpty(): Boolean {
        return networkChecker.isGuest()
    }

    /**
     * The view receives the presenter, and change events are listened for, as soon as the object
     * exists.
     */
    init {
        view.setPresenter(this)
        subscribeCouponChanges()
    }

    override fun showCoupon(coupon: Coupon) {
        // A member collects at once, using the coupon's quantity as the id. A guest's choice is
        // stored under two preference keys and the view is asked to refresh; loadCoupons reads the
        // boolean key back later.
        if (AccountUtils.hasCachedAccount()) {
            collectCoupon(coupon.quantity, coupon.isCouponOnlineOrOffline)
        } else {
            val editor = preferences.sharedPreferences.edit()
            editor.putLong("com.torlanix.module.coupon.pending_coupon_id", coupon.quantity)
            editor.apply()
            val editor2 = preferences.sharedPreferences.edit()
            editor2.putBoolean(
                "com.torlanix.module.coupon.pending_coupon_is_first_download",
                coupon.isCouponOnlineOrOffline
            )
            editor2.apply()
            view.refreshList()
        }
    }

    /**
     * Hides progress and reloads. The flag becomes loadCoupons' isCollect, so true means a pending
     * guest coupon should be collected after the load.
     */
    override fun setRefreshing(refreshing: Boolean) {
        view.hideProgress()
        loadCoupons(refreshing)
    }

    /**
     * Only records the flag; onResume reads and consumes it.
     */
    override fun showLoading(show: Boolean) {
        skipResumeRefresh = show
    }

    /**
     * Clear pending coupon. The pending coupon represents the coupon
     * that guest want to collect.
     */
    fun clearPendingCoupon() {
        // Removes both keys written for a guest in showCoupon, each through its own editor; apply
        // writes them asynchronously.
        val editor = preferences.sharedPreferences.edit()
        editor.remove("com.torlanix.module.coupon.pending_coupon_id")
        editor.apply()
        val editor2 = preferences.sharedPreferences.edit()
        editor2.remove("com.torlanix.module.coupon.pending_coupon_is_first_download")
        editor2.apply()
    }

    /**
     * Takes [coupon] for the member, as a tap on a gift coupon's action asks: collected at once
     * when logged in, else kept as the guest's pending coupon.
     */
    fun takeCoupon(coupon: Coupon) {
        showCoupon(coupon)
    }

    /**
     * Marks the target item busy in place, pushes the list to the view and drops the change
     * subscription before asking the repository to collect. The item is looked up in couponItems,
     * so an id that is not in the current list still sends the request but changes no item.
     * firstDownload reaches the repository unchanged.
     */
    fun collectCoupon(couponId: Long, firstDownload: Boolean) {
        var couponIsEnableItem: CouponIsEnableItem? = null
        var couponStatusItem: CouponStatusItem? = null
        val item = findItemById(couponId)
        if (item is CouponInfoItem) {
            couponIsEnableItem = item as CouponIsEnableItem
        } else if (item is CouponStatusItem) {
            couponStatusItem = item
        }

        if (couponIsEnableItem != null) {
            couponIsEnableItem.isEnabled = true
            couponIsEnableItem.isSelected = false
        }
        if (couponStatusItem != null) {
            couponStatusItem.status = CouponStatusItem.CouponCollectStatus.Collecting
        }

        view.setCouponList(couponItems)
        view.clearCoupons()

        // CompositeDisposable.remove also disposes the subscription, so change events stop until a
        // callback below calls subscribeCouponChanges.
        listDisposable?.run {
            disposables.remove(this)
        }

        disposables.add(
            repository.collectCoupon(couponId, firstDownload, couponType)
                .subscribeWith(object : PromoteViewPagerAdapter.Owner(couponId) {

                    @SuppressLint("StringFormatInvalid")
                    override fun onError(error: Throwable) {
                        // Typed collect errors pick a dialog by errorType. The two first-download
                        // cases format dates from firstDownloadData into the message; any other
                        // type shows the server's errorMessage under the fail title.
                        if (error is CollectCouponException) {
                            val downloadData = error.firstDownloadData
                            when (error.errorType) {

                                // This message gets three formatted dates, in order: first
                                // download, start and end.
                                CollectCouponException.CollectCouponErrorCode.FIRST_DOWNLOAD_INVALID -> {
                                    view.showDialog(
                                        "",
                                        context.getString(
                                            StringRes2.coupon_collect_first_download_error_not_in_date,
                                            DateFormatter(downloadData.firstDownloadDateTime).apply { applyFormat() }.toString(),
                                            DateFormatter(downloadData.startDateTime).apply { applyFormat() }.toString(),
                                            DateFormatter(downloadData.endDateTime).apply { applyFormat() }.toString()
                                        )
                                    )
                                }
                                // This message gets two formatted dates: first download and taken.
                                CollectCouponException.CollectCouponErrorCode.FIRST_DOWNLOAD_ALREADY_COLLECTED -> {
                                    view.showDialog(
                                        "",
                                        context.getString(
                                            StringRes2.coupon_collect_first_download_error_already_collect,
                                            DateFormatter(downloadData.firstDownloadDateTime).apply { applyFormat() }.toString(),
                                            DateFormatter(downloadData.takenDateTime).apply { applyFormat() }.toString()
                                        )
                                    )
                                }
                                else -> {
                                    view.showDialog(
                                        context.getString(StringRes2.cytero_get_fail_title),
                                        error.errorMessage
                                    )
                                }
                            }
                            subscribeCouponChanges()
                        } else {
                            // Any other error only shows the fail title, with no details from the
                            // error.
                            view.showMessage(context.getString(StringRes2.cytero_get_fail_title))
                            // Non-CollectCouponException errors also resubscribe to coupon
                            // changes, as the typed error branches above do.
                            subscribeCouponChanges()
                        }
                    }

                    // Nothing happens on completion; the list refresh and resubscription run from
                    // onNext or the error handler.
                    override fun onComplete() {
                    }

                    // The item is looked up again because couponItems may have been rebuilt while
                    // the request ran. The received string is passed on to the view unchanged.
                    override fun onNext(encryptedStringAndIsKioskUse: String) {
                        val item = findItemById(couponId)
                        var couponIsEnableItem: CouponIsEnableItem? = null
                        var couponStatusItem: CouponStatusItem? = null
                        if (item is CouponInfoItem) {
                            couponIsEnableItem = item as CouponIsEnableItem
                        } else if (item is CouponStatusItem) {
                            couponStatusItem = item
                        }

                        if (couponIsEnableItem != null) {
                            couponIsEnableItem.isEnabled = true
                            couponIsEnableItem.isSelected = false

                            // When the image text is "Relative", the member status is fetched
                            // first and CyteRoStatusSubscriber finishes the flow. Otherwise the
                            // success steps run at once.
                            if ("Relative" == couponIsEnableItem.coupon.couponImageText) {
                                // The status request uses the repository's queryType and shopId
                                // and the tab's type value. Its result is mapped by statusInstance
                                // before CyteRoStatusSubscriber receives it, together with this
                                // observer, the item and the received string.
                                disposables.add(
                                    repository.couponService.getMemberCyteRoStatus(
                                        couponId.toString(),
                                        0L,
                                        "0",
                                        repository.queryType,
                                        couponType?.value,
                                        repository.shopId
                                    ).map(CouponResultMapper.statusInstance)
                                        .subscribeWith(
                                            CyteRoStatusSubscriber(
                                                this,
                                                couponIsEnableItem,
                                                encryptedStringAndIsKioskUse
                                            )
                                        )
                                )
                            } else {
                                onCollectSuccess(
                                    encryptedStringAndIsKioskUse,
                                    couponId
                                )
                            }
                        }
                        // For a status item, the use state comes from the two flags: online only
                        // gives Online, both give All, offline only gives Offline, and neither
                        // leaves the default All. Example: onlineFlag true and offlineFlag false
                        // give Online.
                        if (couponStatusItem != null) {
                            couponStatusItem.status = CouponStatusItem.CouponCollectStatus.Collecting
                            val couponInfo = couponStatusItem.coupon
                            var status: CouponManager.CyteRoUseState = CouponManager.CyteRoUseState.All

                            if (couponInfo.onlineFlag && !couponInfo.offlineFlag) {
                                status = CouponManager.CyteRoUseState.Online
                            } else if (couponInfo.onlineFlag && couponInfo.offlineFlag) {
                                status = CouponManager.CyteRoUseState.All
                            } else if (!couponInfo.onlineFlag && couponInfo.offlineFlag) {
                                status = CouponManager.CyteRoUseState.Offline
                            }
                            // The state goes through its string form and parseUseState. An Offline
                            // or Online result rewrites the flags to that single channel; any
                            // other result leaves them untouched.
                            when (CouponManager.parseUseState(status.toString())) {
                                CouponManager.CyteRoUseState.Offline -> {
                                    couponInfo.offlineFlag = true
                                    couponInfo.onlineFlag = false
                                }
                                CouponManager.CyteRoUseState.Online -> {
                                    couponInfo.offlineFlag = false
                                    couponInfo.onlineFlag = true
                                }
                                else -> {
                                    // nothing
                                }
                            }

                            // The view gets the coupon and string to use, then the list, then the
                            // coupon's removal. The manager is notified before the change
                            // subscription is restored.
                            view.useCoupon(couponStatusItem.coupon, encryptedStringAndIsKioskUse)
                            view.setCouponList(couponItems)
                            view.removeCoupon(couponId)
                            couponService.notifyCouponChanged()
                            subscribeCouponChanges()
                        }
                    }

                    // Shared success step. It does the same list refresh and removal as the
                    // status-item path, and passes the string to showError only when it is
                    // non-empty.
                    override fun onCollectSuccess(encryptedStringAndIsKioskUse: String, couponId: Long) {
                        view.setCouponList(couponItems)
                        view.removeCoupon(couponId)
                        if ("" != encryptedStringAndIsKioskUse) {
                            view.showError(encryptedStringAndIsKioskUse)
                        }
                        couponService.notifyCouponChanged()
                        subscribeCouponChanges()
                    }
                })

        )
    }

    override fun getType(): CouponType? {
        return couponType
    }

    @VisibleForTesting
    fun buildListItems(coupons: List<Coupon>): List<CouponItem> {
        val items: MutableList<CouponItem> = ArrayList()
        if (coupons.isEmpty()) {
            return items
        }
        val couponGroupMap = mutableMapOf<CouponGroup, MutableList<Coupon>>().apply {
            this[CouponGroup.COLLECTED] = mutableListOf()
            this[CouponGroup.COLLECTED_NOT_STARTED] = mutableListOf()
            this[CouponGroup.AVAILABLE] = mutableListOf()
            this[CouponGroup.UNQUALIFIED] = mutableListOf()
            this[CouponGroup.INVALID] = mutableListOf()
            this[CouponGroup.HIDDEN] = mutableListOf()
        }

        // group coupon by category
        for (coupon in coupons) {
            // The group depends on isCouponOnlineOrOffline, memberLevel and whether an account is
            // cached. Example: an online-or-offline coupon at level UNQUALIFIED goes to AVAILABLE
            // for a guest but to UNQUALIFIED for a member. AFTER_USE_TIME counts as collected only
            // for a member with the flag set; in the last branch it falls to HIDDEN.
            val couponGroup = when {
                coupon.isCouponOnlineOrOffline -> {
                    if (AccountUtils.hasCachedAccount()) {
                        when (coupon.memberLevel) {
                            CouponStatus.BEFORE_USE_TIME,
                            CouponStatus.AFTER_USE_TIME,
                            CouponStatus.COLLECTED -> CouponGroup.COLLECTED
                            CouponStatus.AVAILABLE -> CouponGroup.AVAILABLE
                            CouponStatus.UNQUALIFIED -> CouponGroup.UNQUALIFIED
                            CouponStatus.NO_MORE_COUPONS -> CouponGroup.INVALID
                            else -> CouponGroup.HIDDEN
                        }
                    } else {
                        when (coupon.memberLevel) {
                            CouponStatus.AVAILABLE,
                            CouponStatus.UNQUALIFIED -> CouponGroup.AVAILABLE
                            CouponStatus.NO_MORE_COUPONS -> CouponGroup.INVALID

                            else -> CouponGroup.HIDDEN
                        }
                    }
                }
                else -> {
                    // Without the flag, BEFORE_USE_TIME gets its own not-started group instead of
                    // joining COLLECTED.
                    when (coupon.memberLevel) {
                        CouponStatus.BEFORE_USE_TIME -> CouponGroup.COLLECTED_NOT_STARTED
                        CouponStatus.COLLECTED -> CouponGroup.COLLECTED
                        CouponStatus.AVAILABLE -> CouponGroup.AVAILABLE
                        CouponStatus.UNQUALIFIED -> if (AccountUtils.hasCachedAccount()) {
                            CouponGroup.UNQUALIFIED
                        } else {
                            CouponGroup.AVAILABLE
                        }
                        CouponStatus.NO_MORE_COUPONS -> CouponGroup.INVALID
                        else -> CouponGroup.HIDDEN
                    }
                }
            }

            // getValue cannot fail here, because every group was put into the map above.
            couponGroupMap.getValue(couponGroup).add(coupon)
        }

        val couponAvailable = couponGroupMap.getValue(CouponGroup.AVAILABLE)
        val couponCollectedAvailable = couponGroupMap.getValue(CouponGroup.COLLECTED)
        val couponCollectedNotStarted = couponGroupMap.getValue(CouponGroup.COLLECTED_NOT_STARTED)
        val couponDisqualified = couponGroupMap.getValue(CouponGroup.UNQUALIFIED)
        val couponInvalid = couponGroupMap.getValue(CouponGroup.INVALID)

        if (couponAvailable.isEmpty() && couponCollectedAvailable.isEmpty() &&
            couponCollectedNotStarted.isEmpty() && couponDisqualified.isEmpty() &&
            couponInvalid.isEmpty()
        ) {
            return items
        }

        // create view model
        if (couponAvailable.isEmpty() && couponCollectedAvailable.isEmpty() &&
            couponCollectedNotStarted.isEmpty()
        ) {
            // When nothing is available, collected or not started, a single FooterItem leads the
            // list, and only the unqualified and invalid sections follow it.
            items.add(FooterItem())
        } else {
            if (couponAvailable.isNotEmpty()) {
                // StartTimeComparator orders by collectEndDate, earliest first. Collections.sort
                // is stable, so equal times keep the input order. The list inside the group map is
                // sorted in place.
                Collections.sort(couponAvailable, StartTimeComparator())
                for (coupon in couponAvailable) {
                    when {
                        // Percent-type coupons become status items, which collectCoupon can mark
                        // Collecting; all others become selectable items built with the value 1.
                        coupon.isDiscountPercentType -> {
                            items.add(
                                CouponStatusItem(coupon)
                            )
                        }
                        else -> {
                            items.add(
                                CouponIsEnableItem(1, coupon)
                            )
                        }
                    }
                }
            }

            if (couponCollectedAvailable.isNotEmpty()) {
                // EndTimeComparator orders by useStartDate, earliest first. Collected coupons
                // become CouponInfoItem with 8 for percent type and 2 otherwise.
                Collections.sort(couponCollectedAvailable, EndTimeComparator())
                for (coupon in couponCollectedAvailable) {
                    when {
                        coupon.isDiscountPercentType -> {
                            items.add(
                                CouponInfoItem(8, coupon)
                            )
                        }
                        else -> {
                            items.add(
                                CouponInfoItem(2, coupon)
                            )
                        }
                    }
                }
            }

            if (couponCollectedNotStarted.isNotEmpty()) {
                // Uses the same comparator and item rule as the collected section and is placed
                // after it.
                Collections.sort(couponCollectedNotStarted, EndTimeComparator())
                for (coupon in couponCollectedNotStarted) {
                    when {
                        coupon.isDiscountPercentType -> {
                            items.add(
                                CouponInfoItem(8, coupon)
                            )
                        }
                        else -> {
                            items.add(
                                CouponInfoItem(2, coupon)
                            )
                        }
                    }
                }
            }
        }

        // Unqualified coupons keep their input order. The two type checks are separate ifs, so a
        // coupon that is both percent and price type adds two items, and one that is neither adds
        // none.
        if (couponDisqualified.isNotEmpty()) {
            for (coupon in couponDisqualified) {
                if (coupon.isDiscountPercentType) {
                    items.add(CouponTitleItem(coupon))
                }
                if (coupon.isDiscountPriceType) {
                    items.add(CouponInfoItem(3, coupon))
                }
            }
        }

        // Invalid coupons also keep their input order. Unlike the section above, every coupon that
        // is not percent type gets a CouponInfoItem with 3.
        if (couponInvalid.isNotEmpty()) {
            for (coupon in couponInvalid) {
                when {
                    coupon.isDiscountPercentType -> {
                        items.add(CouponTitleItem(coupon))
                    }
                    else -> {
                        items.add(
                            CouponInfoItem(3, coupon)
                        )
                    }
                }
            }
        }

        return items
    }

    /**
     * Keeps only coupons matching the tab's type: CYTERO uses isDiscountByPrice, SHIPPING_COUPON
     * uses isDiscountPriceType, and GIFT_COUPON uses isDiscountPercentType. A null or any other
     * type returns an empty list.
     */
    fun filterByType(coupons: List<Coupon>, type: CouponType?): List<Coupon> {
        val result: MutableList<Coupon> = ArrayList()

        when (type) {
            CouponType.CYTERO -> {
                for (coupon in coupons) {
                    if (coupon.isDiscountByPrice) {
                        result.add(coupon)
                    }
                }
            }
            CouponType.SHIPPING_COUPON -> {
                for (coupon in coupons) {
                    if (coupon.isDiscountPriceType) {
                        result.add(coupon)
                    }
                }
            }
            CouponType.GIFT_COUPON -> {
                for (coupon in coupons) {
                    if (coupon.isDiscountPercentType) {
                        result.add(coupon)
                    }
                }
            }
            else -> {
            }
        }

        return result
    }

    /**
     * Scans in order and returns the first item whose coupon quantity equals couponId. Only
     * CouponInfoItem and CouponStatusItem entries are compared, and the result is null when none
     * match, including for an empty list.
     */
    fun findItemById(couponId: Long): CouponItem? {
        for (i in couponItems.indices) {
            val item = couponItems[i]
            if (item is CouponInfoItem) {
                if (item.coupon.quantity == couponId) {
                    return item
                }
            }
            if (item is CouponStatusItem) {
                if (item.coupon.quantity == couponId) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Fetches the tab's coupons for the repository's shop and query type and maps the response
     * with CouponResponseMapper. flatMap expands it through CouponChainFunction and combines each
     * inner result with its source through CouponZipFunction. single yields an empty list when the
     * stream ends without an item and an error when it emits more than one.
     */
    fun loadCoupons(isCollect: Boolean) {
        disposables.add(
            RxUtils.wrap(
                TorlaNixApiClient.instance.cyteRoService.getCyteRoList(
                    repository.shopId,
                    couponType?.value,
                    repository.queryType
                )
            ).doOnError(repository.couponService.errorHandler)
                .map(CouponResponseMapper(repository, 1))
                .flatMap(CouponChainFunction(repository, couponType), CouponZipFunction(repository))
                .single(ArrayList<Coupon>())
                .subscribeWith(object : DisposableSingleObserver<List<Coupon>>() {

                    override fun onError(error: Throwable) {
                        // An EMPTY list error calls showProgress and returns; every other error,
                        // typed or not, shows the empty state. The repository's errorHandler has
                        // already seen the error through doOnError.
                        if (error is GetCouponListException) {
                            val code = error.errorCode
                            if (code === GetCouponListException.GetCouponListErrorCode.EMPTY) {
                                view.showProgress()
                                return
                            }
                        }
                        view.showEmptyState()
                    }

                    override fun onSuccess(coupons: List<Coupon>) {
                        // With isCollect and the first-download flag set, the pending coupon must
                        // still be collectable in this response: same quantity,
                        // isCouponOnlineOrOffline true, and a level that is neither COLLECTED nor
                        // FIRST_DOWNLOAD_DEVICE_COLLECTED. If no coupon matches, the pending
                        // coupon is dropped and the fresh list is shown instead.
                        if (isCollect) {
                            if (preferences.sharedPreferences.getBoolean(
                                    "com.torlanix.module.coupon.pending_coupon_is_first_download",
                                    false
                                )
                            ) {
                                val consumeTargetId = preferences.pendingCouponIdForGuest
                                val consumeResult = coupons.any {
                                    consumeTargetId == it.quantity &&
                                        it.isCouponOnlineOrOffline &&
                                        it.memberLevel != CouponStatus.COLLECTED &&
                                        it.memberLevel != CouponStatus.FIRST_DOWNLOAD_DEVICE_COLLECTED
                                }
                                if (!consumeResult) {
                                    clearPendingCoupon()
                                    couponItems = buildListItems(filterByType(coupons, couponType))
                                    view.setCouponList(couponItems)
                                    view.clearCoupons()
                                    return
                                }
                            }
                            // couponItems is not rebuilt from this response on this path, so
                            // collectCoupon finds its item in the previous list. The id and flag
                            // are read as arguments before clearPendingCoupon runs; clearing first
                            // would make the flag read its default false.
                            if (AccountUtils.hasCachedAccount()) {
                                collectCoupon(
                                    preferences.pendingCouponIdForGuest,
                                    preferences.sharedPreferences.getBoolean(
                                        "com.torlanix.module.coupon.pending_coupon_is_first_download",
                                        false
                                    )
                                )
                                clearPendingCoupon()
                            } else {
                                // A guest with a pending coupon just loses it, and the view's
                                // coupons are cleared without rebuilding the list.
                                clearPendingCoupon()
                                view.clearCoupons()
                            }
                        } else {
                            // Plain refresh: filter by the tab's type, regroup and show.
                            couponItems =
                                buildListItems(filterByType(coupons, couponType))
                            view.setCouponList(couponItems)
                            view.clearCoupons()
                        }
                    }
                })
        )
    }

    /**
     * listDisposable always holds the newest subscription, which is the one collectCoupon removes.
     * Each call adds a new subscription to disposables.
     */
    fun subscribeCouponChanges() {
        listDisposable = couponService.couponChanges.subscribe(CouponChangeObserver(this))
        listDisposable?.also {
            disposables.add(it)
        }
    }

    override fun onResume() {
        // A true flag from showLoading skips exactly one resume and is reset to null.
        if (skipResumeRefresh == true) {
            skipResumeRefresh = null
            return
        }
        // Any pending id other than -1 reloads with isCollect true, so loadCoupons tries to
        // collect it; otherwise the reload is plain.
        if (preferences.pendingCouponIdForGuest != -1L) {
            setRefreshing(true)
        } else {
            setRefreshing(false)
        }
    }

    /**
     * Display buckets for buildListItems. The declaration order is not the display order, and
     * HIDDEN is never turned into items.
     */
    enum class CouponGroup {
        COLLECTED,
        COLLECTED_NOT_STARTED,
        AVAILABLE,
        INVALID,
        UNQUALIFIED,
        HIDDEN
    }

    @VisibleForTesting
    class StartTimeComparator : Comparator<Coupon> {
        /**
         * Ascending by collectEndDate.timeLong. Example: 100 against 200 gives -1, and equal times
         * give 0.
         */
        override fun compare(o1: Coupon, o2: Coupon): Int {
            val time = o1.collectEndDate.timeLong
            val time2 = o2.collectEndDate.timeLong
            return if (time < time2) -1 else if (time == time2) 0 else 1
        }
    }

    @VisibleForTesting
    class EndTimeComparator : Comparator<Coupon> {
        /**
         * Ascending by useStartDate.timeLong. Example: 300 against 200 gives 1.
         */
        override fun compare(o1: Coupon, o2: Coupon): Int {
            val time = o1.useStartDate.timeLong
            val time2 = o2.useStartDate.timeLong
            return if (time < time2) -1 else if (time == time2) 0 else 1
        }
    }
}
