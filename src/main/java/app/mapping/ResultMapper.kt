/*
 * Bundles a dozen unrelated RxJava mapping steps into one Function class. Each secondary
 * constructor pairs a fixed case number with a receiver object, and apply switches on that number
 * to run one step against the upstream value. Some branches return plain values for map or
 * onErrorReturn. Others return a Flowable or API call for the caller to chain. Branch 3 is by far
 * the largest: it fills the promotion detail screen, then fans out one sale-page request per group
 * and zips the replies, with branch 4 tagging each reply by group.
 */
package app.mapping

import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.data.model.promotion.Prompt
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.graphql.api.fragment.SearchResultResponse
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import com.torlanix.graphql.api.search.Android_searchSuggestKeywordsQuery
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import com.torlanix.module.promotion.ui.v2.PromoteSaleType as PromotionTargetType
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.product.SalePageRepository
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.shopapp.theme.AbsShopHomeDataDroidFragmentV2
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.LinkedList
import com.apollographql.apollo.api.Response
import app.api3.ApiResultCode
import app.cart.PasswordPresenterArgs
import app.cms.AppConfig
import app.cms.CmsPreferences
import ui.DensityUtils
import app.util.DateTimeUtils
import dialog.DialogHelper
import app.hotsale.HotSaleRankingItem
import app.itemtag.GroupItem
import app.itemtag.ItemGroup
import app.category.tree.CategoryGroup
import app.category.tree.CategoryNode
import app.clicks.ClickDispatcher
import app.combine.ZipFunctions
import app.common.R as CommonR
import app.graphql.extractData
import app.util2.CrashlyticsLogger
import app.util2.log
import app.login3.LoginFlow
import app.member.LoginStatus
import app.productsearch.ProductSearchPresenter
import app.promotion.R
import app.promotion.dialog.PromotionType
import app.rxutil.applySchedulers
import promotion.PromotionInfoItem as CategoryCondition
import search.SearchViewModel
import search.SuggestKeywordsMapper
import app.shoppingcart.checksalepage.PromotionFetcher
import promotion.detail.PromoteDialogListener as DialogClickListener
import promotion.detail.SalePageAdapterListener
import promotion.detail.MemberLevelClickListener
import promotion.detail.DetailClickListener
import promotion.detail.TabSelectedListener
import promotion.detail.PromoteBasketListener
import promotion.detail.TriangleOutlineProvider
import promotion.detail.PromoteDetailPresenter
import categorytree.PromoteCategoryTree as CategoryAdapter
import app.rx.QueryCdnTransformer
import app.util.ResultPair

/**
 * Several Rx mapping functions in one class; [caseId] selects the one [apply] runs on [receiver].
 */
class ResultMapper private constructor(val caseId: Int, val receiver: Any?) : Function<Any, Any?> {

    /**
     * Only branch 0 throws ApiErrorException itself; the other branches may still throw from casts
     * or from the calls they make. Rx turns any such exception into an onError signal for the
     * stream.
     */
    @Throws(ApiErrorException::class)
    override fun apply(input: Any): Any? {
        // The result type is Any?, so callers rely on knowing which branch their constructor
        // selected. Branches 3 and 9 return Flowables (empty or real) for use in a flatMap-style
        // step, while the rest return plain values.
        return when (caseId) {
            0 -> {
                val mapper = receiver as LoyaltyTransactionMapper
                val result: TransactionReturnCode = input as TransactionReturnCode
                // A transaction result counts as success only when its return code equals the
                // string form of API0001. Any other code, including a null one, throws with the
                // server message, so the stream errors instead of emitting.
                if (ApiResultCode.API0001.toString() == result.getReturnCode()) {
                    mapper.mapTransactions(result.getData().getTransactionList())
                } else {
                    throw ApiErrorException(result.getMessage())
                }
            }
            1 -> {
                val loginFlow = receiver as LoginFlow
                // The input here is the upstream error rather than a value, so this branch serves
                // as an onErrorReturn handler (see favoriteFallback).
                val error = input as Throwable
                // A null exception message is logged as "Unknown Error" so the log entry is never
                // blank.
                CrashlyticsLogger.getInstance().log(
                    "FavoriteListQuery",
                    error.message ?: "Unknown Error"
                )
                // Builds a response for a fresh favorites query on the login flow's shop id with
                // explicitly null data. Downstream then receives a response without data instead
                // of an error signal.
                val builder = Response.builder<FavoriteListQuery.Data>(
                    FavoriteListQuery(loginFlow.shopId)
                )
                builder.data(null)
                builder.build()
            }
            2 -> {
                val args: PasswordPresenterArgs = receiver as PasswordPresenterArgs
                // The upstream String is passed as the last argument, after the stored shop,
                // account, password and country values and the two fixed labels. Whatever
                // requestWithToken returns becomes the mapped value.
                TorlaNixApiClient.requestWithToken(
                    args.shopId,
                    args.account,
                    args.password,
                    args.countryCode,
                    "AndroidApp",
                    "Mobile",
                    input as String
                )
            }
            // Handles three outcomes of the detail call. API0001 fills the screen and returns the
            // zipped sale-page requests. API0004 shows an alert. Any other code shows an error
            // dialog. Every non-success path returns Flowable.empty, so a flatMap on this result
            // emits nothing further.
            3 -> {
                val promoteDetailPresenter: PromoteDetailPresenter =
                    receiver as PromoteDetailPresenter
                val result: PromotionEngineDetail = input as PromotionEngineDetail
                val returnCode = result.returnCode
                if (returnCode == ApiResultCode.API0001.toString()) {
                    val now: Long = DateTimeUtils.getNow()
                    // A missing start time becomes 0, which is never after the current time, so an
                    // absent start counts as already started.
                    val startDateTime: Long = result.data?.startDateTime?.timeLong ?: 0L
                    if (startDateTime > now) {
                        promoteDetailPresenter.view.showErrorDialog(promoteDetailPresenter.view.getString(R.string.promotion_has_not_yet_begun))
                        Flowable.empty<Any>()
                    } else {
                        // A missing end time also becomes 0 and is therefore earlier than now, so
                        // it takes the "discount has ended" path.
                        val endDateTime: Long = result.data?.endDateTime?.timeLong ?: 0L
                        if (endDateTime < now) {
                            promoteDetailPresenter.view.showErrorDialog(promoteDetailPresenter.view.getString(R.string.strings_promotion_discount_is_end))
                            Flowable.empty<Any>()
                        } else {
                            val promotionId: Int = result.data?.promotionId ?: 0
                            val prompts: List<Prompt> = result.data?.prompts ?: emptyList()
                            if (prompts.isNotEmpty()) {
                                // Counts as a first visit when the stored id list is absent or
                                // lacks this promotion id. Prompts therefore appear once per
                                // remembered promotion.
                                val isFirstIn: Boolean =
                                    promoteDetailPresenter.repository.pref?.shownPromotionIds?.contains(promotionId) != true
                                if (isFirstIn) {
                                    val repository = promoteDetailPresenter.repository
                                    val shownIds: MutableList<Int> =
                                        repository.pref?.shownPromotionIds?.toMutableList() ?: ArrayList()
                                    // remembers at most 30 promotions whose prompts were shown
                                    if (shownIds.size >= 30) {
                                        // When the list already holds 30 ids, the oldest entry at
                                        // index 0 is dropped before appending. For example, 30 ids
                                        // become 29 and then 30 again. A longer list loses only
                                        // one entry per call.
                                        shownIds.removeAt(0)
                                        shownIds.add(promotionId)
                                    } else {
                                        shownIds.add(promotionId)
                                    }
                                    // The whole list is written back. If pref is null nothing is
                                    // saved, so the prompts will count as a first visit again next
                                    // time.
                                    repository.pref?.shownPromotionIds = shownIds
                                    // Null prompt messages become empty strings, so one message is
                                    // shown per prompt.
                                    val messages: List<String> = prompts.map { it.message ?: "" }
                                    promoteDetailPresenter.view.showPrompts(LinkedList(messages))
                                }
                            }
                            // Clears state from any earlier load first; otherwise re-running this
                            // step would append groups on top of the old ones.
                            promoteDetailPresenter.wrapperList.reset()
                            promoteDetailPresenter.groups.clear()
                            promoteDetailPresenter.promotionTargetType =
                                PromotionTargetType.PromotionSalePage
                            val detailFragment: PromoteDetailFragment = promoteDetailPresenter.view
                            val engineType = PromotionEngineTypeEnum.from(result.data?.promotionEngineType)
                            val basketLayout: PromotionBasketLayout = detailFragment.getBasketLayout()
                            // The engine type is set on the basket before setup runs.
                            basketLayout.setPromotionEngineType(engineType)
                            val activity: FragmentActivity = detailFragment.requireActivity()
                            basketLayout.setup(
                                activity,
                                detailFragment.mPresenter.promotionId,
                                AppConfig.instance.getShopId(),
                                detailFragment.mPresenter.basketEnabled,
                                detailFragment.mPresenter.groups
                            )
                            detailFragment.getBasketLayout()
                                .setOnBasketItemClickListener(
                                    PromoteBasketListener(
                                        detailFragment
                                    )
                                )
                            val memberTierList = result.data?.promotionEngineMemberTierList
                            // A null tier list and an empty one are treated the same, as "no
                            // member tiers".
                            val hasMemberTier: Boolean = memberTierList != null && !memberTierList.isEmpty()
                            // Posts true only when the promotion has member tiers and nobody is
                            // logged in. postValue delivers the value to LiveData observers on the
                            // main thread.
                            promoteDetailPresenter.mutableLoading.postValue(
                                hasMemberTier && !LoginStatus.isLoggedIn()
                            )
                            val type: PromotionType? = PromotionType.fromPromotionEngineType(result.data?.promotionEngineType)
                            if (type != null) {
                                // The UI state is posted only when the engine type maps to a known
                                // PromotionType; otherwise observers keep their previous state.
                                promoteDetailPresenter.mutableUiState.postValue(type)
                            }
                            val size: Int = result.data?.groupList?.size ?: 0
                            // Tabs are built only for the DiscountReachGroupsPiece type with more
                            // than one group. For example, three groups of that type get three
                            // tabs, while one group, or several groups of another type, take the
                            // single-group path below.
                            if (size > 1 && result.data?.promotionEngineType == PromotionEngineTypeEnum.DiscountReachGroupsPiece.value) {
                                val groupList = result.data?.groupList
                                if (groupList != null) {
                                    promoteDetailPresenter.groups.addAll(groupList)
                                }
                                // Remembers the first group's tag, which matches tab 0 selected
                                // further down.
                                promoteDetailPresenter.keepTabId =
                                    promoteDetailPresenter.groups[0].tagId
                                promoteDetailPresenter.wrapperList.setupGroups(promoteDetailPresenter.groups)
                                val fragment: PromoteDetailFragment = promoteDetailPresenter.view
                                val sharedPreferences = promoteDetailPresenter.repository.mSp
                                // The hint is shown unless the stored flag is true. Missing
                                // preferences also show it.
                                if (sharedPreferences == null || !sharedPreferences.getBoolean(
                                        "com.torlanix.promotion.tabhint.haveshown",
                                        false
                                    )
                                ) {
                                    fragment.getTabHintDialog().visibility = View.VISIBLE
                                    // The OK button on the hint is wired to a ClickDispatcher for
                                    // this fragment.
                                    fragment.okButton.setOnClickListener(ClickDispatcher(fragment))
                                    fragment.getTabHintDialog()
                                        .findViewById<ImageView>(R.id.decoTriangle).outlineProvider =
                                        TriangleOutlineProvider()
                                } else {
                                    fragment.hideTabHintDialog()
                                }
                                fragment.setupViewPager(promoteDetailPresenter.groups)
                                fragment.tabLayoutContainer.visibility = View.VISIBLE
                                fragment.getTabLayout()
                                    .setupWithViewPager(fragment.getViewPager())
                                val tabLayout: HorizontalScrollView = fragment.getTabLayout()
                                val tabStrip: ViewGroup? = try {
                                    // The scroll view's first child is taken as the strip of tab
                                    // views. A missing child or a failed cast is caught and yields
                                    // null, which only skips the recoloring.
                                    tabLayout.getChildAt(0) as ViewGroup
                                } catch (e: Throwable) {
                                    null
                                }
                                if (tabStrip != null) {
                                    for (index in 0 until tabStrip.childCount) {
                                        // Each tab view's background is set to the transparent
                                        // color resource.
                                        tabStrip.getChildAt(index).setBackgroundColor(
                                            fragment.mContext.resources.getColor(R.color.transparent, null)
                                        )
                                    }
                                }
                                // Tab 0 is selected before the listener is attached, so this
                                // initial selection is not reported to TabSelectedListener.
                                fragment.selectTab(0)
                                fragment.getTabLayout()
                                    .addOnTabSelectedListener(
                                        TabSelectedListener(
                                            fragment
                                        )
                                    )
                                (fragment.getDetailInfoView()
                                    .layoutParams as ConstraintLayout.LayoutParams).setMargins(
                                    0,
                                    0,
                                    0,
                                    DensityUtils.dpToPx(
                                        8f,
                                        fragment.resources.displayMetrics
                                    )
                                )
                            } else {
                                // A single placeholder group, built from "defaultGroup" and two
                                // empty strings, gives the code below a group at index 0. It also
                                // means exactly one sale-page request is made on this path.
                                promoteDetailPresenter.groups.add(
                                    PromotionEngineGroup(
                                        "",
                                        "defaultGroup",
                                        ""
                                    )
                                )
                                val keepTabId: String = promoteDetailPresenter.groups[0].tagId
                                promoteDetailPresenter.keepTabId = keepTabId
                                promoteDetailPresenter.wrapperList.setupGroups(promoteDetailPresenter.groups)
                                promoteDetailPresenter.view.hideTabHintDialog()
                                promoteDetailPresenter.view.setupViewPager(promoteDetailPresenter.groups)
                                val fragment: PromoteDetailFragment = promoteDetailPresenter.view
                                (fragment.getDetailInfoView()
                                    .layoutParams as ConstraintLayout.LayoutParams).setMargins(
                                    0,
                                    0,
                                    0,
                                    DensityUtils.dpToPx(
                                        0f,
                                        fragment.resources.displayMetrics
                                    )
                                )
                                fragment.tabLayoutContainer.visibility = View.GONE
                                // The category tree is built only when the CMS preferences enable
                                // categories.
                                if (CmsPreferences.getInstance().isCategoryEnabled()) {
                                    val categoryList: List<Category> =
                                        result.data?.categoryList ?: emptyList()
                                    val categories: ArrayList<CategoryNode> =
                                        ArrayList<CategoryNode>()
                                    for (category in categoryList) {
                                        // A category with id 0 becomes the tracked, selected
                                        // category and is still added to the list like the others.
                                        // If several have id 0, the last one wins. If none does,
                                        // tracker keeps its earlier value.
                                        if (category.categoryId == 0) {
                                            val allCategory = CategoryGroup(category)
                                            promoteDetailPresenter.tracker = allCategory
                                            promoteDetailPresenter.view.setSelectedCategory(allCategory)
                                        }
                                        categories.add(CategoryGroup(category))
                                    }
                                    val promoteView: PromoteDetailFragment = promoteDetailPresenter.view
                                    val categoryAdapter = CategoryAdapter(
                                        promoteView.context,
                                        categories
                                    )
                                    promoteView.mPromoteCategoryTree = categoryAdapter
                                    // One listener instance is shared by the list helper and its
                                    // child helper.
                                    val adapterListener = SalePageAdapterListener(promoteView)
                                    val listHelper = categoryAdapter.listHelper
                                    listHelper.listener = adapterListener
                                    listHelper.childHelper.listener = adapterListener
                                    // The category condition is registered under keepTabId, which
                                    // is the placeholder group's tag on this path.
                                    promoteDetailPresenter.wrapperList.setCategoryItem(
                                        promoteDetailPresenter.keepTabId,
                                        CategoryCondition(promoteDetailPresenter.tracker)
                                    )
                                }
                            }
                            val data: PromotionEngineDetailData? = result.data
                            val promotionImageUrl: String? = data?.promotionImageUrl
                            // A null or empty image URL hides the image instead of loading
                            // nothing.
                            if (promotionImageUrl.isNullOrEmpty()) {
                                promoteDetailPresenter.view.getDetailInfoView().hideImage()
                            } else {
                                promoteDetailPresenter.view.getDetailInfoView()
                                    .setImage(promotionImageUrl)
                            }
                            val memberLevelText: String? = data?.promotionTopLabel
                            // The top label drives the member-level text and is hidden when null
                            // or empty.
                            if (memberLevelText.isNullOrEmpty()) {
                                promoteDetailPresenter.view.getDetailInfoView().hideMemberLevelText()
                            } else {
                                promoteDetailPresenter.view.getDetailInfoView()
                                    .setMemberLevelText(memberLevelText)
                            }
                            promoteDetailPresenter.view.getDetailInfoView()
                                .setTitle(data?.name ?: "")
                            promoteDetailPresenter.view.getDetailInfoView().setTopBlock(
                                data?.topBlockText ?: ""
                            )
                            // The period is shown unless isRegular is exactly true, so missing
                            // data also shows it, passing data as null.
                            if (data?.getIsRegular() != true) {
                                promoteDetailPresenter.view.getDetailInfoView()
                                    .showPeriod(
                                        data,
                                        MemberLevelClickListener(
                                            promoteDetailPresenter.view
                                        )
                                    )
                            } else {
                                promoteDetailPresenter.view.getDetailInfoView().hidePeriod()
                            }
                            // RewardPoint promotions use the rule list, and every other type wraps
                            // its single rule string in a one-item list. When the engine type maps
                            // to no PromotionType, the rule view is left untouched.
                            val promotionType: PromotionType? = PromotionType.fromPromotionEngineType(data?.promotionEngineType)
                            if (promotionType != null) {
                                when (promotionType) {
                                    PromotionType.RewardPoint -> {
                                        val ruleList: List<String>? = data?.ruleList
                                        if (ruleList == null || ruleList.isEmpty()) {
                                            promoteDetailPresenter.view.getDetailInfoView().hideRule()
                                        } else {
                                            promoteDetailPresenter.view.getDetailInfoView()
                                                .setRule(ruleList)
                                        }
                                    }
                                    else -> {
                                        val rule: String? = data?.rule
                                        if (rule == null || rule.length == 0) {
                                            promoteDetailPresenter.view.getDetailInfoView().hideRule()
                                        } else {
                                            promoteDetailPresenter.view.getDetailInfoView()
                                                .setRule(listOf(rule))
                                        }
                                    }
                                }
                            }
                            // The detail click listener receives the data object as it was at this
                            // point.
                            promoteDetailPresenter.view.getDetailInfoView()
                                .setOnClickDetailListener(
                                    DetailClickListener(
                                        promoteDetailPresenter.view,
                                        data
                                    )
                                )
                            val repository = promoteDetailPresenter.repository
                            val salePages = ArrayList<Flowable<Any?>>()
                            // Issues one sale-page request per group and maps each reply through
                            // branch 4, so every emission carries its group's tag.
                            for (group in promoteDetailPresenter.groups) {
                                salePages.add(
                                    repository.fetchPromoteSalePageList(
                                        promoteDetailPresenter.promotionId,
                                        0,
                                        0,
                                        100,
                                        group.tagId
                                    ).map(ResultMapper(group))
                                )
                            }
                            // zip waits for one reply from every request and combines them with
                            // ZipFunctions.salePageMap. For example, three groups give three
                            // requests and one combined emission, and an error in any request
                            // fails the whole zip.
                            Flowable.zip(salePages, ZipFunctions.salePageMap)
                        }
                    }
                } else if (returnCode == ApiResultCode.API0004.toString()) {
                    // API0004 shows the server message in an alert with an OK button, whose clicks
                    // go to a DialogClickListener for the fragment.
                    val fragment: PromoteDetailFragment = promoteDetailPresenter.view
                    val message = result.message
                    DialogHelper.showAlert(
                        fragment.requireActivity(),
                        message,
                        false,
                        fragment.requireActivity()
                            .getString(CommonR.string.ok),
                        DialogClickListener(fragment, 1)
                    )
                    Flowable.empty<Any>()
                } else {
                    // Any other return code shows the raw server message.
                    promoteDetailPresenter.view.showErrorDialog(result.message)
                    Flowable.empty<Any>()
                }
            }
            4 -> {
                val group: PromotionEngineGroup = receiver as PromotionEngineGroup
                val result: PromotionEngineSalePageList =
                    input as PromotionEngineSalePageList
                // Pairs the group's tag with its sale-page reply so the zip combiner can tell
                // which group each list belongs to.
                Pair(group.tagId, result)
            }
            5 -> {
                // The input (the upstream error) is ignored. The result is an empty promotion
                // response with empty lists and blank strings.
                val fetcher: PromotionFetcher = receiver as PromotionFetcher
                val promotionResponse = ShoppingCartPromotionResponse(
                    ShoppingCartPromotionResponse.Data(
                        emptyList(),
                        emptyList()
                    ), "", ""
                )
                // The fallback is stored on the fetcher as well as returned, so the fetcher's
                // field matches what downstream receives.
                fetcher.promotionResponse = promotionResponse
                promotionResponse
            }
            6 -> {
                val data = input as Android_getIxroRixListQuery.Data
                val cmsIxroRixItems: List<CmsIxroRixItem>? =
                    data.boardModule?.boardContent?.boards?.firstOrNull()?.workContent?.works?.map {
                        CmsIxroRixItem(it)
                    }
                cmsIxroRixItems ?: emptyList<CmsIxroRixItem>()
            }
            7 -> {
                val wrapper = receiver as QueryCdnTransformer<*>
                val response = input as Response<*>
                val responseData = response.data
                // Returns the response data when there are no errors and data is present.
                // Otherwise the error list goes to the transformer's onErrors, and whatever that
                // returns becomes the mapped value.
                if (!response.hasErrors() && responseData != null) responseData else wrapper.onErrors.invoke(response.errors!!)
            }
            8 -> {
                val callback = receiver as Function2<*, *, *>?
                val resultPair = input as ResultPair<*>
                // Errors or missing data trigger the callback, and with no callback the branch
                // throws. The callback receives the errors and the data, and afterwards the data
                // is returned through a non-null assertion.
                if (!resultPair.errors.isEmpty() || resultPair.data == null) {
                    if (callback == null) {
                        throw RuntimeException()
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onError = callback as Function2<Any?, Any?, Any?>
                    onError.invoke(resultPair.errors, resultPair.data)
                }
                resultPair.data!!
            }
            9 -> {
                val query: String = input as String
                // An empty query returns an empty Flowable, so nothing is emitted for it.
                if (query.length == 0) {
                    Flowable.empty<Any>()
                } else {
                    // The suggest-keywords query is extracted, scheduled and mapped. onErrorReturn
                    // turns a failed lookup into one empty list, so a flatMap over this result
                    // keeps going.
                    TorlaNixApiClient.query(
                        Android_searchSuggestKeywordsQuery(AppConfig.instance.getShopId(), query)
                    )
                        .extractData()
                        .applySchedulers()
                        .map(SuggestKeywordsMapper)
                        .onErrorReturn { emptyList() }
                }
            }
            10 -> {
                val presenter: ProductSearchPresenter = receiver as ProductSearchPresenter
                val data = input as Android_searchProductByKeywordQuery.Data
                // Marks the presenter as having searched before parsing, so the flag is set even
                // when the result has no tags.
                presenter.hasSearched = true
                val searchResultResponse: SearchResultResponse? =
                    data.search?.product?.fragments?.searchResultResponse
                // Each tag group becomes an ItemGroup holding its keys as GroupItems. A null
                // anywhere in the path leaves an empty filter list.
                presenter.filterGroups = searchResultResponse?.tags?.fragments?.productTag?.groups?.map { group ->
                    ItemGroup(
                        group.groupDisplayName,
                        group.groupId,
                        group.isKeyShowMore,
                        group.keys.map { key -> GroupItem(key.keyDisplayName, key.keyId) }
                    )
                } ?: emptyList()
                // The same list stored on the presenter is also emitted downstream.
                presenter.filterGroups
            }
            else -> {
                // Reached by case 11 from the fragment constructor, and by any other case number
                // without its own branch.
                val fragmentV2: AbsShopHomeDataDroidFragmentV2 =
                    receiver as AbsShopHomeDataDroidFragmentV2
                val response = input as Response<*>
                val responseData = response.data
                // The hot-sale list is replaced only when the response carries a non-null ranking
                // list; otherwise the fragment keeps its previous list.
                if (responseData != null && (responseData as HotSaleRankingListQuery.Data).hotSaleRankingList != null) {
                    val hotSaleRankingList = (response.data as HotSaleRankingListQuery.Data).hotSaleRankingList!!
                    fragmentV2.hotSaleList = hotSaleRankingList.map { HotSaleRankingItem(it) }
                }
                // The shop introduction call is returned whether or not the ranking update
                // happened, so the chain moves on to it either way.
                TorlaNixApiClient.shopService.getShopIntroduction(fragmentV2.getShopId())
            }
        }
    }

    constructor(fetcher: PromotionFetcher) : this(5, fetcher)

    constructor(args: PasswordPresenterArgs) : this(2, args)

    constructor(group: PromotionEngineGroup) : this(4, group)

    /**
     * Selects branch 6, which reads only its input and not this receiver.
     */
    constructor(repository: SalePageRepository) : this(6, repository)

    /**
     * Case 11 has no branch of its own and runs the else branch of apply.
     */
    constructor(fragment: AbsShopHomeDataDroidFragmentV2) : this(11, fragment)

    /**
     * A null callback is allowed here; branch 8 throws only when the result has errors or no data.
     */
    constructor(onError: Function2<*, *, *>?) : this(8, onError)

    constructor(mapper: LoyaltyTransactionMapper) : this(0, mapper)

    constructor(transformer: QueryCdnTransformer<*>) : this(7, transformer)

    constructor(loginFlow: LoginFlow) : this(1, loginFlow)

    constructor(presenter: ProductSearchPresenter) : this(10, presenter)

    /**
     * Selects branch 9, which reads only its input and not this receiver.
     */
    constructor(viewModel: SearchViewModel) : this(9, viewModel)

    constructor(presenter: PromoteDetailPresenter) : this(3, presenter)

    companion object {
        /**
         * The cart's promotion fallback (branch 5) typed for onErrorReturn: any error becomes an
         * empty promotion response, which is also stored on [fetcher].
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun promotionFallback(fetcher: PromotionFetcher): Function<Throwable, ShoppingCartPromotionResponse> =
            ResultMapper(fetcher) as Function<Throwable, ShoppingCartPromotionResponse>

        /**
         * The login flow's favorites fallback (branch 1) typed for onErrorReturn: the error is
         * logged and becomes a favorites response with no data.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun favoriteFallback(loginFlow: LoginFlow): Function<Throwable, Response<FavoriteListQuery.Data>> =
            ResultMapper(loginFlow) as Function<Throwable, Response<FavoriteListQuery.Data>>
    }
}
