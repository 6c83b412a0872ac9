/*
 * Builds and maintains the items of a sliding side menu and keeps them in step with the list
 * adapter of the view. A fixed skeleton of items is built first; a loader is then asked for menu
 * data, and its callbacks insert category, activity and custom link sections at recorded positions
 * or set badges on existing rows. Selection and scroll state are kept in the shared SidebarState
 * object, so they survive a rebuild. A rebuild clears the list, resets the loader's response
 * flags, builds the skeleton again and starts a new fetch, in that order.
 */
package sidebar2

import launcher.ActivityLauncher
import com.torlanix.settings.referee.LocationRefereeListFragment
import android.os.Bundle
import app.api3.ApiResultCode
import app.cms.AppConfig
import app.cms.CmsPreferences
import app.debug.LanguageSettings
import app.dispatch.AppContextHolder
import app.dispatch.SharedPrefsStore
import app.dispatch.R
import app.dispatch.RemoveAddressBookCoroutine
import app.cytero.CyteRoPreferences
import app.cytero.CyteRoUtils
import app.modules.ModuleRegistry
import app.settings.data.NotifySettings
import app.shared2.CouponDetailPresenter
import feature.MemberFeature
import app.settings.AppSettings
import app.common.ArrayUtils.hasCachedAccount
import category.SidebarCategoryStore
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.data.model.activity.ActivityListData
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.attribute.customsidebar.CmsSidebarInfo
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.promotion.Promotion
import com.torlanix.data.model.referee.IsHasRefereeInfo
import com.torlanix.data.model.referee.LocationRefereeSetting
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.data.model.sidebar.SideBarParentChooseItem
import com.torlanix.event.SideBarBrivaNorBadgeEvent
import com.torlanix.event.SlidingMenuCloseEvent
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import com.torlanix.reward.RewardPointListFragment
import com.torlanix.settings.SettingsFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.sidebar.newsidebar.SidebarItemType
import com.torlanix.sidebar.newsidebar.SidebarView
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.web.FanPageWebFragment
import de.greenrobot.event.EventBus
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinks
import app.infomodule.InfoModuleType
import invite.InviteCodeSwitch
import payment.pxpay.PaymentTypeStore
import promotion.PromotionGroups
import service.ServiceType
import share.Shareable
import sidebar.AddLineSidebarItem
import sidebar.ArgNavigateSidebarItem
import sidebar.BadgeNavigateSidebarItem
import sidebar.BarcodeSidebarItem
import sidebar.CategorySidebarItem
import sidebar.ChildSidebarItem
import sidebaritem.CurrencySidebarItem
import sidebar.CustomLinkSidebarItem
import sidebar.CustomSidebarItem
import sidebaritem.EmptyCategorySidebarItem as EmptyMessageSidebarItem
import sidebar.InfoModuleSidebarItem
import sidebaritem.LanguageSidebarItem
import sidebar.BrivaNorSidebarItem
import sidebar.NavigateSidebarItem
import sidebar.RefereeSidebarItem
import sidebar.SidebarItem
import sidebar.TitleOnlySidebarItem
import sidebar.TitleSidebarItem

/**
 * Presenter for the side menu. The constructor needs the sidebarView argument to be a SidebarView,
 * because the init block and most methods cast it to that type and would throw otherwise.
 */
class SidebarPresenter(
    val sidebarView: ContextProvider,
    private val sidebarRepo: SidebarLoader,
) : SidebarContract {
    /**
     * Activity section settings from the CMS callback; they stay at their defaults until
     * onCmsSidebarInfo runs.
     */
    private val activityMenuState = ActivityMenuState()
    /**
     * Defaults to true and is reset to true on every rebuild, so the category section shows unless
     * the CMS switch turns it off.
     */
    private var categoryMenuEnabled = true
    /**
     * Starts false and is set only in onCmsSidebarInfo, so appendCustomLinks cannot run before
     * cmsSidebarInfoAttr has been assigned.
     */
    private var customLinkListEnabled = false
    private val refereeManager = NotifySettings(AppContextHolder.application)
    private val promotionGroups = PromotionGroups()
    /**
     * Position in sidebarItems where the category section starts. It is recorded by showLoading
     * and moved down by onActivityList for each row that method inserts above it.
     */
    private var insertIndex = 0
    /**
     * The one list the adapter displays; showLoading hands it to the adapter, and every insert or
     * removal is followed by a notifyDataSetChanged call.
     */
    var sidebarItems = ArrayList<SidebarItem>()
    private lateinit var cmsSidebarInfoAttr: CmsSidebarInfo.Attributes
    /**
     * Built over sidebarItems; its index lookups (header item, item by title, item by predicate)
     * give the rows the badge actions are applied to.
     */
    private val sidebarItemFactory = CouponDetailPresenter(sidebarItems)
    private val loginChecker = CyteRoPreferences(AppContextHolder.appContext)

    /**
     * Registers this presenter on the view, so view events reach it as soon as it is constructed.
     */
    init {
        (sidebarView as SidebarView).presenter = this
    }

    /**
     * Shop id remembered at construction; isSignedIn compares it with the current one to detect a
     * shop switch.
     */
    private var shopId = AppSettings.getInstance(AppContextHolder.appContext).getShopId()
    /**
     * Receives every loader result. The callbacks insert rows into a list that showLoading has
     * already built, so hideLoading must only be called after showLoading.
     */
    private val apiListener: SidebarLoader.ApiListener = object : SidebarLoader.ApiListener {
        // Promotions are stored only in promotionGroups; no rows are added here.
        override fun onPromotionList(promotionList: ArrayList<Promotion>) {
            promotionGroups.updatePromotions(promotionList)
        }

        // Badges the header item only while the first-download pick flag is unset, the first
        // first-download detail has at least one coupon, and the current time is inside that
        // detail's period.
        override fun onCyteroList(cyteroList: ArrayList<CyteRoDetail>) {
            var isParentNeedSetBadge = false
            val isCyteRoNotPreviouslyChecked = !loginChecker.isCyteRoFirstDownloadPicked
            if (isCyteRoNotPreviouslyChecked) {
                // find returns the first matching detail only; later matches are ignored.
                val cyteRoDetail = cyteroList.find {
                    CyteRoUtils.isFirstDownload(it.TypeDef)
                }
                if (cyteRoDetail != null && cyteRoDetail.CouponTotalCount > 0) {
                    isParentNeedSetBadge = CyteRoUtils.isInPeriod(
                        RemoveAddressBookCoroutine.getInstance()
                            .currentTime,
                        cyteRoDetail
                    )
                }
            }
            if (isParentNeedSetBadge) {
                // The index comes from the lookup and invokeIfValid receives it, so the lookup may
                // find no header without an error here.
                val index = sidebarItemFactory.indexOfHeaderItem()
                invokeIfValid(
                    index = index,
                    action = EnableItemAction(this@SidebarPresenter)
                )
            }
        }

        // Re-expands the saved parent row if it has children and is now collapsed, then passes the
        // saved selection to the view.
        override fun onParentRestored() {
            // A negative choosePosition means no saved parent; the expend check keeps the children
            // from being inserted twice.
            if (SidebarState.parentChooseItem.choosePosition >= 0 && !sidebarItems[SidebarState.parentChooseItem.choosePosition].expend && sidebarItems[SidebarState.parentChooseItem.choosePosition].nextList != null) {
                // Uses the adapter's view type for that position, so updateItems picks the same
                // child item type as a click on the parent would.
                updateItems(SidebarState.parentChooseItem.choosePosition, sidebarItems[SidebarState.parentChooseItem.choosePosition].nextList!!,
                    (sidebarView as SidebarView).adapter.getItemViewType(SidebarState.parentChooseItem.choosePosition))
            }
            (sidebarView as SidebarView).onParentRestored(
                SidebarState.parentChooseItem,
                SidebarState.selectedParentId,
                SidebarState.selectedChildId,
                SidebarState.selectedIndex)
        }

        // Stores the CMS settings and derives the switches. When a switch is missing: custom links
        // default off, categories on, activities on.
        override fun onCmsSidebarInfo(cmsSidebarInfoAttr: CmsSidebarInfo.Attributes) {
            this@SidebarPresenter.cmsSidebarInfoAttr = cmsSidebarInfoAttr
            customLinkListEnabled =
                cmsSidebarInfoAttr.customLinkListMenuSwitch?.isTurnOn ?: false
            categoryMenuEnabled = cmsSidebarInfoAttr.categoryMenuSwitch?.isTurnOn ?: true
            activityMenuState.isEnabled =
                cmsSidebarInfoAttr.activityMenuSwitch?.isTurnOn ?: true
            activityMenuState.title =
                cmsSidebarInfoAttr.activityMenu?.title
            activityMenuState.caption =
                cmsSidebarInfoAttr.activityMenu?.caption
            // Persists the category switch so code that reads CmsPreferences sees the same value.
            CmsPreferences.getInstance().setCurrentCategoryMenuSwitchOpen(categoryMenuEnabled)
        }

        // Rebuilds the shared category item list from the response, then inserts the section at
        // insertIndex. Example: insertIndex 3 and four categories give the title at 3, categories
        // at 4 to 7, and custom links from 8.
        override fun onCategoryList(shopCategoryList: ArrayList<Category>) {
            val categoryList = SidebarCategoryStore.getInstance().categoryItems
            // Clearing first keeps items from an earlier response from being counted or inserted
            // again.
            categoryList.clear()
            for (item in shopCategoryList) {
                val categoryItem = CategorySidebarItem(item)
                // Each category item is also registered with promotionGroups, which holds the
                // promotions from onPromotionList.
                promotionGroups.addCategoryItem(categoryItem)
                categoryList.add(categoryItem)
            }
            var insertIdx = insertIndex
            if (categoryMenuEnabled) {
                sidebarItems.add(insertIdx,
                    TitleSidebarItem(getStringById(R.string.sidebar_section_category)))
                insertIdx += 1
                //add category list or empty message
                if (categoryList.isEmpty()) {
                    // In retail store mode, a different hint explains that categories are not
                    // supported, unless the green order setting is on.
                    val isRetailStore =
                        AppConfig.isRetailStoreEnabled() && PaymentTypeStore.getCurrentType() == ServiceType.RetailStore
                    val emptyHint =
                        if (isRetailStore && !AppSettings.getInstance(sidebarView.getContext()).isGreenOrder()) getStringById(R.string.sidebar_category_list_retail_store_not_support_message) else getStringById(
                            R.string.sidebar_category_list_empty_message)
                    sidebarItems.add(insertIdx,
                        EmptyMessageSidebarItem(emptyHint))
                    insertIdx += 1
                } else {
                    // The items are inserted in one block, so insertIdx moves by the list size to
                    // point past them.
                    sidebarItems.addAll(insertIdx, categoryList)
                    insertIdx += categoryList.size
                }
            }
            if (customLinkListEnabled) {
                appendCustomLinks(insertIdx)
            }
        }

        // No rows are added here; the custom link start is computed as if a title and the stored
        // category items already sat at insertIndex. Example: insertIndex 3 and four stored items
        // put the links at 8.
        override fun onCategoriesEmpty() {
            var insertIdx = insertIndex
            insertIdx += 1 + SidebarCategoryStore.getInstance().categoryItems.size
            if (customLinkListEnabled) {
                appendCustomLinks(insertIdx)
            }
        }

        // Adds the activity section only when the CMS switch is on and the list is not empty. The
        // section is always inserted at position 1, directly after the first skeleton row.
        override fun onActivityList(activityListDatas: ArrayList<ActivityListData>) {
            if (activityMenuState.isEnabled && activityListDatas.size > 0) {
                val activity =
                    SideBarActivity(activityMenuState.title)
                for (activityData in activityListDatas) {
                    // Each activity gets its own bundle, so each child row opens its own activity
                    // id.
                    val bundle = Bundle()
                    bundle.putInt("activityId",
                        Integer.valueOf(activityData.activityId))
                    val navigateSidebarItem = ArgNavigateSidebarItem(
                        activityData.activityName,
                        0,
                        ActivityDetailActivity::class.java.name,
                        bundle)
                    // Relies on nextList being non-null on a new SideBarActivity.
                    activity.nextList!!.add(navigateSidebarItem)
                }
                val caption = activityMenuState.caption
                // The section goes in above the category section, so insertIndex moves down by one
                // for each row inserted here.
                sidebarItems.add(1, activity)
                insertIndex++
                if (!caption.isNullOrEmpty()) {
                    // The caption is also inserted at 1, so it ends up above the activity row.
                    // Example: insertIndex 1 becomes 3 once both rows are in.
                    sidebarItems.add(1, TitleOnlySidebarItem(caption))
                    insertIndex++
                }
            }
        }

        // Badge values live on the items, so redrawing the adapter is enough to show them.
        override fun onBadgeRefresh() {
            (sidebarView as SidebarView).adapter.notifyDataSetChanged()
        }

        // Badges the coupon list row only while the coupon first-download pick flag is unset and
        // the helper finds a usable first-download coupon in its period.
        override fun onCouponList(couponList: PhpCouponList) {
            val feed = couponList.feed
            val isFirstDownloadChecked = loginChecker.isCouponFirstDownloadPicked
            var isParentNeedSetBadge = false
            if (!isFirstDownloadChecked) {
                val couponHelper = ModuleRegistry.getInstance().getCouponHelper()
                val couponItem = couponHelper.findFirstDownloadCoupon(feed)
                // only an enabled coupon that still has coupons left gets a badge
                if (couponItem != null
                    && couponItem.coupon.isEnabled
                    && couponItem.coupon.count_limit > couponItem.coupon.usage_limit
                    && couponItem.coupon.count_limit > 0
                ) {
                    isParentNeedSetBadge = couponHelper.isCouponInPeriod(couponItem)
                }
            }
            if (isParentNeedSetBadge) {
                // Finds the coupon list row by its display title, which showLoading adds only when
                // the coupon list is enabled.
                val index = sidebarItemFactory.indexOfTitle(getStringById(R.string.sidebar_item_couponlist))
                invokeIfValid(
                    index = index,
                    action = SetNewBadgeAction(this@SidebarPresenter))
            }
        }
    }

    /**
     * Inserts a title row and then each first-level custom menu from index on. Pre-incrementing
     * puts the menus after the title in their CMS order: index 8 with three menus fills 8 to 11.
     */
    private fun appendCustomLinks(index: Int) {
        // Nothing is inserted, not even the title, when the menu or its first-level list is
        // missing or empty.
        val isCustomLinkVisible =
            cmsSidebarInfoAttr.customLinkListMenu != null && cmsSidebarInfoAttr.customLinkListMenu.customSideBarFirstLevel != null && cmsSidebarInfoAttr.customLinkListMenu.customSideBarFirstLevel.isNotEmpty()
        if (isCustomLinkVisible) {
            var customInsertIdx = index
            sidebarItems.add(customInsertIdx,
                TitleOnlySidebarItem(cmsSidebarInfoAttr.customLinkListMenu.title.text))
            for (menu in cmsSidebarInfoAttr.customLinkListMenu.customSideBarFirstLevel) {
                // Missing texts in the CMS objects are filled with a default label, for
                // first-level menus and their children, before the items are built.
                if (menu.text == null) {
                    menu.text = getStringById(R.string.sidebar_item_custom_default)
                }
                menu.childList?.let {
                    for (childMenu in it) {
                        if (childMenu.text == null) {
                            childMenu.text = getStringById(R.string.sidebar_item_custom_default)
                        }
                    }
                }
                sidebarItems.add(++customInsertIdx, CustomSidebarItem(menu))
            }
        }
    }

    /**
     * Collapses the row at index and removes the dropCount rows after it. Each removeAt(index + 1)
     * shifts the next child up, so index 5 with dropCount 3 removes the rows first at 6, 7 and 8.
     */
    override fun updateBadges(index: Int, dropCount: Int, budgesCount: Int) {
        val item = sidebarItems[index]
        item.expend = false
        if (dropCount > 0) {
            for (i in 0 until dropCount) {
                sidebarItems.removeAt(index + 1)
            }
        }
        (sidebarView as SidebarView).adapter.notifyDataSetChanged()
    }

    /**
     * Builds the fixed part of the menu: a first item, the configured sections in AppConfig order,
     * then the invite, about, settings, language and currency rows. It then gives the list to the
     * adapter. Rows that arrive from the loader are inserted into this list later.
     */
    override fun showLoading() {
        sidebarItems.add(BrivaNorSidebarItem())
        for (attr in AppConfig.sidebarSectionOrder) {
            if (attr == SidebarItemType.Category.name) {
                // The category section only records its position here; onCategoryList fills it
                // later.
                insertIndex = sidebarItems.size
            } else if (attr == SidebarItemType.InfoModule.name) {
                // Rows are appended first and the title is inserted at titleIdx afterwards, only
                // if any row was added. Example: size 6 puts two rows at 6 and 7, and the title at
                // 6 moves them to 7 and 8.
                val titleIdx = sidebarItems.size
                ModuleRegistry.getInfoModule()
                var isNeedCreateTitleItem = false
                if (AppConfig.isFeatureEnabled(MemberFeature.Article)) {
                    val infoType = InfoModuleType.Article
                    sidebarItems.add(InfoModuleSidebarItem(infoType))
                    isNeedCreateTitleItem = true
                }
                if (AppConfig.isFeatureEnabled(MemberFeature.Album)) {
                    val infoType = InfoModuleType.Album
                    sidebarItems.add(InfoModuleSidebarItem(infoType))
                    isNeedCreateTitleItem = true
                }
                if (AppConfig.isFeatureEnabled(MemberFeature.Video)) {
                    val infoType = InfoModuleType.Video
                    sidebarItems.add(InfoModuleSidebarItem(infoType))
                    isNeedCreateTitleItem = true
                }
                if (AppConfig.isFeatureEnabled(MemberFeature.FacebookPage)) {
                    // The web variant passes a page URL built from the configured page id; the
                    // other variant passes only a title flag.
                    if (AppConfig.useFanPageWeb()) {
                        val bundle = Bundle()
                        val fbPageOpenGraphInfo = AppConfig.getFeatureSetting(MemberFeature.FacebookPage)
                        bundle.putString(
                            "com.torlanix.extra.url",
                            "http://www.facebook.com/" + fbPageOpenGraphInfo?.getId())
                        val item = NavigateSidebarItem(getStringById(R.string.sidebar_item_fanpage),
                            FanPageWebFragment::class.java.name, bundle
                        )
                        sidebarItems.add(item)
                    } else {
                        val bundle = Bundle()
                        bundle.putBoolean("bundle.ismodifytitle", true)
                        val item = NavigateSidebarItem(
                            getStringById(R.string.sidebar_item_fanpage),
                            FanPageFragment::class.java.name, bundle
                        )
                        sidebarItems.add(item)
                    }
                    isNeedCreateTitleItem = true
                }
                if (isNeedCreateTitleItem) {
                    val title = getStringById(R.string.sidebar_section_recommendation)
                    sidebarItems.add(titleIdx, TitleOnlySidebarItem(title))
                }
            } else if (attr == SidebarItemType.RetailStore.name) {
                // Same pattern as the section above: the store title is inserted before the rows
                // only if at least one row was added.
                val titleIdx = sidebarItems.size
                var isNeedCreateTitleItem = false
                if (AppConfig.isFeatureEnabled(MemberFeature.LocationWizard)) {
                    val bundle = Bundle()
                    bundle.putInt("rewardpointFragment.tab.key", 0)
                    val item = ArgNavigateSidebarItem(
                        getStringById(R.string.sidebar_item_rewardpoint),
                        RewardPointListFragment::class.java.name, bundle
                    )
                    sidebarItems.add(item)
                    isNeedCreateTitleItem = true
                }
                if (AppConfig.isCouponListEnabled()) {
                    val bundle = Bundle()
                    val item = ArgNavigateSidebarItem(
                        getStringById(R.string.sidebar_item_couponlist),
                        "CouponListDestinationStore", bundle)
                    sidebarItems.add(item)
                    isNeedCreateTitleItem = true
                }
                if (AppConfig.isStoreInfoEnabled()) {
                    val item = ArgNavigateSidebarItem(
                        getStringById(R.string.sidebar_item_physicalstore_info),
                        O2OLocationListFragment::class.java.name, Bundle()
                    )
                    sidebarItems.add(item)
                    isNeedCreateTitleItem = true
                }
                // Shown when always visible or when the member code is non-blank and not the
                // literal text "null"; the && groups before the ||.
                if (AppConfig.isBarcodeAlwaysVisible || AppConfig.getMemberCode().isNotBlank() && "null" != AppConfig.getMemberCode()) {
                    val item = BarcodeSidebarItem(
                        getStringById(R.string.sidebar_item_member_barcode),
                        "BarcodeDialog", Bundle()
                    )
                    sidebarItems.add(item)
                    isNeedCreateTitleItem = true
                }
                if (isNeedCreateTitleItem) {
                    val title = getStringById(R.string.sidebar_section_store)
                    sidebarItems.add(titleIdx, TitleOnlySidebarItem(title))
                }
            }
        }

        // invite code
        val isInviteCodeEnabled = InviteCodeSwitch(sidebarView.getContext()).isEnabled
        if (isInviteCodeEnabled) {
            val title =
                getStringById(R.string.invite_code_sidebar_entrance_section_title)
            sidebarItems.add(TitleOnlySidebarItem(title))
            val item = ArgNavigateSidebarItem(
                getStringById(R.string.invite_code_sidebar_entrance_item_title),
                InviteCodeFragment::class.java.name, Bundle()
            )
            sidebarItems.add(item)
        }

        // about && referee
        val titleAbout = getStringById(R.string.sidebar_section_about)
        sidebarItems.add(TitleOnlySidebarItem(titleAbout))

        var item: SidebarItem = BadgeNavigateSidebarItem(
            getStringById(R.string.share_app_sidebar_title),
            "ShareDialog", Bundle()
        )
        sidebarItems.add(item)

        item = ArgNavigateSidebarItem(
            getStringById(R.string.sidebar_badges_qrcode),
            "ShareWithBadge", Bundle()
        )
        sidebarItems.add(item)

        item = ArgNavigateSidebarItem(
            getStringById(R.string.sidebar_item_aboutus),
            ShopInformationTabFragment::class.java.name, Bundle()
        )
        sidebarItems.add(item)
        sidebarItems.add(AddLineSidebarItem())
        if (AppConfig.isFeatureEnabled(MemberFeature.Referee)) {
            sidebarItems.add(RefereeSidebarItem())
        }
        item = ArgNavigateSidebarItem(
            getStringById(R.string.sidebar_item_settings),
            SettingsFragment::class.java.name, Bundle()
        )
        sidebarItems.add(item)

        // language
        val languageSettings = LanguageSettings(AppContextHolder.appContext)
        if (languageSettings.isSwitchLangEnable) {
            // LinkedHashMap keeps the order of AppConfig.languages, filtered to the languages
            // allowed by the settings.
            val appLangList = LinkedHashMap<String, Any?>()
            val availableLanguages = languageSettings.availableLangs
            for ((languageCode, language) in AppConfig.languages) {
                if (availableLanguages.contains(languageCode)) {
                    appLangList[languageCode] = language
                }
            }
            // The switch row is added only when more than one language remains, since one language
            // leaves nothing to choose.
            if (appLangList.size > 1) {
                sidebarItems.add(
                    LanguageSidebarItem(
                        getStringById(R.string.sidebar_language),
                        SwitchLangFragment::class.java.name
                    ))
            }
        }

        // currency
        if (languageSettings.isSwitchCurrencyEnable) {
            val appCurrencies = LinkedHashMap<String, Any?>()
            val availableCurrencies = languageSettings.availableCurrency
            for ((currencyAbbr, currency) in AppConfig.getCurrencies()) {
                if (availableCurrencies.contains(currencyAbbr)) {
                    appCurrencies[currencyAbbr] = currency
                }
            }
            // The same filter and the more-than-one rule apply to currencies.
            if (appCurrencies.size > 1) {
                sidebarItems.add(
                    CurrencySidebarItem(
                        getStringById(R.string.sidebar_currency),
                        SwitchCurrencyFragment::class.java.name
                    )
                )
            }
        }
        (sidebarView as SidebarView).adapter.apply {
            items = sidebarItems
            notifyDataSetChanged()
        }
    }

    /**
     * Returns true only in retail store mode when the shop id differs from the remembered one and
     * the service tab is on RetailStore. It then stores the new id, so the next call returns false
     * until the shop changes again.
     */
    override fun isSignedIn(): Boolean {
        if (AppConfig.isRetailStoreEnabled()) {
            val curShopId = AppSettings.getInstance(sidebarView.getContext()).getShopId()
            val isShopSwitch =
                (sidebarView as SidebarView).getBinding().serviceTab.currentServiceType == ServiceType.RetailStore
            val retVal = shopId != curShopId && isShopSwitch
            if (retVal) {
                shopId = curShopId
                return true
            }
        }
        return false
    }

    /**
     * A negative selectedParentId leaves the previous parent id in place; the other values are
     * always overwritten.
     */
    override fun selectParent(parentChooseItem: SideBarParentChooseItem, selectedParentId: Int, selectedChildId: Int, selectedIndex: Int) {
        SidebarState.parentChooseItem = parentChooseItem
        SidebarState.selectedChildId = selectedChildId
        SidebarState.selectedIndex = selectedIndex
        if (selectedParentId >= 0) {
            SidebarState.selectedParentId = selectedParentId
        }
    }

    /**
     * The skeleton must exist before the fetch starts, because the callbacks insert at positions
     * that showLoading recorded.
     */
    override fun loadSidebar() {
        showLoading()
        hideLoading()
    }

    /**
     * Member data is refreshed through the full rebuild in onStop.
     */
    override fun refreshMemberData() {
        onStop()
    }

    /**
     * Writes to the shared SidebarState, so the values outlive this presenter and are read back by
     * onParentRestored.
     */
    override fun saveState(parentChooseItem: SideBarParentChooseItem, selectedPosition: Int, scrollPosition: Int, scrollTop: Int) {
        SidebarState.parentChooseItem = parentChooseItem
        SidebarState.selectedIndex = selectedPosition
        SidebarState.scrollPosition = scrollPosition
        SidebarState.scrollTop = scrollTop
    }

    override suspend fun shareApp() {
        createShortLink()
    }

    override fun openLocationReferee() {
        val context = sidebarView.getContext()
        ActivityLauncher.of(LocationRefereeListFragment::class.java).navigate(context)
    }

    /**
     * Shows a loading state, waits for the short link, and then shows the share dialog. On any
     * Exception it only hides the loading state, so no dialog appears.
     */
    override suspend fun createShortLink() {
        (sidebarView as SidebarView).showLoading()
        val shareable = Shareable.App(
            AppContextHolder
                .appContext
        )
        try {
            val dynamicLink = DynamicLinks.createShortLinkAwait(
                DynamicLinkParameters(
                    shareable.createLink())
            )
            (sidebarView as SidebarView).hideLoading()
            (sidebarView as SidebarView).showShareDialog(
                shareable.createDescription(),
                dynamicLink)
        } catch (e: Exception) {
            (sidebarView as SidebarView).hideLoading()
        }
    }

    /**
     * Fetches referee info only after a new referee login and when a cached account exists.
     */
    override fun refresh() {
        if (refereeManager.isNewRefereeLogin && hasCachedAccount()) {
            getRefereeInfo()
        }
    }

    /**
     * Starts the loader fetch; all results come back through apiListener.
     */
    override fun hideLoading() {
        sidebarRepo.getSlidingMenuData(apiListener)
    }

    /**
     * Maps each configured service to a wrapper holding only its type and title.
     */
    override fun getServiceList(): List<ServicePageWrapper> {
        val serviceList = AppSettings.getInstance(
            AppContextHolder.appContext)
            .getServices()
            .map { ServicePageWrapper(it.type, it.title) }
        return serviceList
    }

    /**
     * Asks whether the location referee needs login. Only a result with code API0001 changes
     * state.
     */
    override fun onStart() {
        val listener: SidebarLoader.LocationRefereeListener =
            object : SidebarLoader.LocationRefereeListener {
                override fun onLocationRefereeSetting(locationRefereeSetting: LocationRefereeSetting) {
                    if (ApiResultCode.API0001.toString() == locationRefereeSetting.returnCode) {
                        // Stores the login requirement and locks the view according to the
                        // employee column visibility, before deciding what to do next.
                        refereeManager.isRefereeLogin = locationRefereeSetting.isRequireLogin
                        (sidebarView as SidebarView).isLocked =
                            locationRefereeSetting.isEmployeeColumnVisible
                        if (locationRefereeSetting.isRequireLogin) {
                            // When login is required and no account is cached, the user is sent to
                            // login instead of fetching referee info.
                            if (hasCachedAccount()) {
                                getRefereeInfo()
                            } else {
                                (sidebarView as SidebarView).navigateToLogin()
                            }
                        } else {
                            getRefereeInfo()
                        }
                    }
                }
            }
        sidebarRepo.getLocationRefNeedLogin(listener)
    }

    /**
     * Full rebuild. Selection is cleared only when the service type changed; then the tab is
     * synced, the loader's flags are reset and its loading stopped, and the list and switches go
     * back to their initial values before the skeleton is built and fetched again.
     */
    override fun onStop() {
        val prevType = (sidebarView as SidebarView).getBinding().serviceTab.currentServiceType
        if (prevType != PaymentTypeStore.getCurrentType()) {
            clearItems()
        }
        (sidebarView as SidebarView).getBinding().serviceTab.setCurrentServiceType(PaymentTypeStore.getCurrentType())
        // Resetting before the new fetch starts the loader's response flags and counters at zero
        // for this round.
        resetApiState()
        sidebarRepo.stopLoading()
        // clear() keeps the same list object, which the adapter and sidebarItemFactory were given.
        sidebarItems.clear()
        categoryMenuEnabled = true
        customLinkListEnabled = false
        insertIndex = 0
        showLoading()
        hideLoading()
    }

    /**
     * Marks the parent as expanded and inserts the children right after it in order: position 4
     * with three children fills 5, 6 and 7.
     */
    override fun updateItems(position: Int, childList: List<SidebarItem>, parentViewType: Int) {
        sidebarItems[position].expend = true
        val startIndex = position + 1
        childList.forEachIndexed { index, item ->
            // 10 and 18 are adapter view types of the expanded parent
            when (parentViewType) {
                10 -> {
                    sidebarItems.add(index + startIndex, ChildSidebarItem(item, 0))
                }
                18 -> {
                    sidebarItems.add(index + startIndex, CustomLinkSidebarItem(item))
                }

                else -> {
                    sidebarItems.add(index + startIndex, ChildSidebarItem(item))
                }
            }
        }
        (sidebarView as SidebarView).adapter.notifyDataSetChanged()
    }

    /**
     * Resets the shared selection to none (-1) and index 0, and resets the adapter's selected row
     * and chosen parent to match.
     */
    override fun clearItems() {
        SidebarState.parentChooseItem = SideBarParentChooseItem()
        SidebarState.selectedParentId = -1
        SidebarState.selectedChildId = -1
        SidebarState.selectedIndex = 0
        val adapter = (sidebarView as SidebarView).adapter
        adapter.selectedPosition = -1
        adapter.parentChooseItem = SideBarParentChooseItem()
    }

    /**
     * Looks up referee info by the stored guid, passing whether this is a new referee login. The
     * view shows the result only when the code is API0001.
     */
    private fun getRefereeInfo() {
        val sidebarRefereeInfoListener = object : SidebarLoader.RefereeListener {
            override fun onRefereeInfo(isHasRefereeInfo: IsHasRefereeInfo) {
                if (ApiResultCode.API0001.toString() == isHasRefereeInfo.returnCode) {
                    (sidebarView as SidebarView).showRefereeInfo(isHasRefereeInfo)
                }
            }
        }
        val guid = SharedPrefsStore().getGuid()
        sidebarRepo.getRefereeByGuid(sidebarRefereeInfoListener,
            guid,
            refereeManager.isNewRefereeLogin)
    }

    /**
     * Resolves strings through the view's context; several rows are later found by comparing
     * titles with these strings.
     */
    private fun getStringById(resId: Int): String {
        return sidebarView.getContext().getString(resId)
    }

    /**
     * Sets all response flags to false and both counters to 0, so the loader treats the next
     * responses as a new round.
     */
    fun resetApiState() {
        sidebarRepo.isSideBarApiResponded = false
        sidebarRepo.isCategoryResponded = false
        sidebarRepo.isParentResponded = false
        sidebarRepo.isPromotionApiResponded = false
        sidebarRepo.isCouponApiResponded = false
        sidebarRepo.isActivityApiResponded = false
        sidebarRepo.errorCount = 0
        sidebarRepo.doneCount = 0
    }

    /**
     * Dispatched by EventBus on the main thread; only a redraw is needed.
     */
    fun onEventMainThread(event: SideBarBrivaNorBadgeEvent) {
        (sidebarView as SidebarView).adapter.notifyDataSetChanged()
    }

    /**
     * Defaults: activity section enabled, with no title or caption.
     */
    inner class ActivityMenuState {
        var isEnabled = true
        var title: String? = null
        var caption: String? = null
    }

    /**
     * Stops a running loader fetch without changing the list.
     */
    override fun pause() {
        sidebarRepo.stopLoading()
    }

    /**
     * registerSticky also delivers the latest sticky events right away; stop must be called to end
     * delivery.
     */
    override fun start() {
        EventBus.getDefault().registerSticky(this)
    }

    override fun stop() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * On menu open: handles the header row and the coupon row when their pick flags are set,
     * refreshes the first item, and rebuilds the menu if isSignedIn reports a shop switch.
     */
    fun onEventMainThread(event: String) {
        "ShopSidebarFragment/ onEventMainThread(): $event"
        if ("onSlidingMenuOpened" == event) {
            if (loginChecker.isCyteRoFirstDownloadPicked) {
                invokeIfValid(
                    index = sidebarItemFactory.indexOfHeaderItem(),
                    action = DisableItemAction(this@SidebarPresenter))
            }
            if (loginChecker.isCouponFirstDownloadPicked) {
                val index = sidebarItemFactory.indexOfTitle(getStringById(R.string.sidebar_item_couponlist))
                invokeIfValid(
                    index = index,
                    action = ClearBadgeAction(this@SidebarPresenter))
                (sidebarView as SidebarView).adapter.notifyDataSetChanged()
            }
            // The first item of the skeleton is found by type rather than by a fixed position.
            val index = sidebarItemFactory.indexOfItem { it is BrivaNorSidebarItem }
            invokeIfValid(
                index = index,
                action = RefreshNotifyAction(this@SidebarPresenter))
            // isSignedIn also updates the remembered shop id, so this rebuild runs once per shop
            // switch.
            if (isSignedIn()) {
                onStop()
            }
        } else if ("onOnlineCRMCodeAvailable" == event) {
            (sidebarView as SidebarView).adapter.notifyDataSetChanged()
        }
    }

    /**
     * Collapses the service tab when the menu closes, only in retail store mode.
     */
    fun onEventMainThread(event: SlidingMenuCloseEvent) {
        if (AppConfig.isRetailStoreEnabled()) {
            (sidebarView as SidebarView).getBinding().serviceTab.collapse()
        }
    }
}
