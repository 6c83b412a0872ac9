/*
 * Turns a promotion-detail response into the rows of a promotion page and then into the next
 * request, as an RxJava mapping step. On a success code it clears and refills the fragment's item
 * lists, in display order, from the response, and resets its state. It also sets up the member
 * helper and category tree, and records analytics. It then returns the sale-page list request for
 * the same shop and promotion. Any other code shows the response message and yields an empty
 * stream. All results are written straight into the fragment's public fields rather than returned.
 */
package com.torlanix.module.promotion.ui.v2;

import app.rx.AnalyticsTracker;
import app.api3.ApiResultCode;
import app.dispatch.StringRes2;
import app.cms.AppConfig;
import app.cms.CmsPreferences;
import app.ui.viewtype.CategoryItem;
import app.ui.viewtype.CrmMemberLevelItem;
import app.ui.viewtype.PromotionDetailHeaderItem;
import app.ui.viewtype.PromotionDetailItem;
import app.ui.viewtype.PromotionImageItem;
import app.ui.viewtype.PromotionInfoItem;
import app.ui.viewtype.ShopItem;
import app.category.tree.CategoryGroup;
import app.category.tree.CategoryNode;

import com.torlanix.data.model.category.Category;
import com.torlanix.data.model.promotion.v2.PromotionV2Detail;
import com.torlanix.retrofit.TorlaNixApiClient;

import categorytree.PromoteCategoryTree;

import theme.ColorUtils;
import theme.ThemeManager;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import promotionres.ColorRes;
import promotionres.PromotionStrings;

import promotedetail.CategoryFilterListener;
import promotedetail.PromoteDetailState;

import app.promotion.PromotionKind;

import categorytree.PromoteCategoryTree.ListHelper;

public class PromoteDetailLoader implements Function<PromotionV2Detail, Flowable<?>> {

    /**
     * The fragment whose fields apply reads and overwrites; the loader holds no state of its own.
     */
    public final PromoteDetailFragment fragment;

    public PromoteDetailLoader(PromoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Flowable<?> apply(@NonNull PromotionV2Detail promotionV2Detail) throws Exception {
        // Only the API0001 return code counts as success; every other code, including a null one,
        // takes the error branch.
        if (ApiResultCode.API0001.toString().equals(promotionV2Detail.getReturnCode())) {
            // Both lists are emptied before any row is added, so a repeated load replaces the rows
            // instead of appending a second copy.
            fragment.items.clear();
            fragment.extraItems.clear();

            // A fresh state object per successful load drops whatever the previous load left
            // behind.
            fragment.state = new PromoteDetailState();

            if (promotionV2Detail.getData().isHasPromotionImage()) {
                fragment.items.add(new PromotionImageItem(promotionV2Detail.getData().getPromotionImageUrl()));
                fragment.hasPromotionImage = true;
            }
            // The theme colour is applied on every successful load, whatever the promotion type.
            fragment.themeView.setThemeColor(ThemeManager.getInstance().getColor(ColorUtils.getMainThemeKey(), ColorRes.default_main_theme_color));
            // Both branches call init with the same arguments; the member-tier branch first flags
            // the helper and gives it the level name, so those setters must run before init.
            if (PromotionKind.CrmMemberTierTotalPrice.name().equals(promotionV2Detail.getData().getTypeDef())) {

                // The first tier's card name serves both as the helper's level and as the label of
                // the extra row added below.
                String vipTagName = promotionV2Detail.getData().getPromotionTargetMemberTierList().get(0).getCrmShopMemberCardName();

                fragment.memberHelper.setIsCrmMemberPromotion(true);
                fragment.memberHelper.setCrmMemberLevel(vipTagName);
                fragment.memberHelper.init(fragment.getActivity(), fragment.promotionId, AppConfig.ApplicationHolder.getShopId(), fragment.loadCallback);

                fragment.items.add(new CrmMemberLevelItem(vipTagName));

            } else {
                fragment.memberHelper.init(fragment.getActivity(), fragment.promotionId, AppConfig.ApplicationHolder.getShopId(), fragment.loadCallback);
            }

            fragment.items.add(new PromotionDetailHeaderItem(promotionV2Detail));

            fragment.promotionName = promotionV2Detail.getData().getName();

            fragment.trackScreen(fragment.getString(StringRes2.ga_promote_detail_page));

            AnalyticsTracker.getInstance().sendEvent(
                    fragment.getString(StringRes2.ga_promote_enter_detail_page),
                    fragment.getString(StringRes2.ga_promote_enter_detail_label));

            // Non-regular promotions get an extra detail row between the header and the info row;
            // regular ones go straight to the info row.
            if (!promotionV2Detail.getData().isRegular()) {
                fragment.items.add(new PromotionDetailItem(promotionV2Detail));
            }
            fragment.items.add(new PromotionInfoItem(promotionV2Detail));

            // The target type is matched case-insensitively; a value matching neither branch
            // leaves saleType unchanged and adds no category or shop row.
            if (PromoteSaleType.PromotionSalePage.toString().equalsIgnoreCase(promotionV2Detail.getData().getTargetTypeDef())) {
                fragment.saleType = PromoteSaleType.PromotionSalePage;

                // The category filter is built only when this preference is on; otherwise saleType
                // is still set but no category row appears.
                if (CmsPreferences.getInstance().isVersionNameEnabled()) {
                    List<Category> categories = promotionV2Detail.getData().getCategory();
                    ArrayList<CategoryNode> categoryNodes = new ArrayList<>();
                    Category allCategory = new Category();
                    for (Category category : categories) {
                        categoryNodes.add(new CategoryGroup(category));
                    }
                    // The synthetic "all" entry uses category id 0 and takes its count from the
                    // response's total across all categories, not from summing the list.
                    allCategory.setCount(promotionV2Detail.getData().getTotalSalePageCountForAllCategory());
                    allCategory.setCategoryId(0);
                    allCategory.setName(fragment.getString(PromotionStrings.strings_promote_all_category));
                    // the "all categories" entry goes first
                    categoryNodes.add(0, fragment.allCategory = new CategoryGroup(allCategory));
                    // The tree adapter is stored on the fragment so the fragment can reach it
                    // after this step returns.
                    PromoteCategoryTree categoryAdapter = fragment.categoryAdapter = new PromoteCategoryTree(fragment.getContext(), categoryNodes);
                    CategoryFilterListener filterListener = new CategoryFilterListener(fragment);
                    ListHelper listeners = categoryAdapter.getListHelper();
                    // One listener instance serves both group and child rows, so a tap at either
                    // level reaches the same CategoryFilterListener on this fragment.
                    listeners.setListener(filterListener);
                    listeners.getChildHelper().setListener(filterListener);
                    // The category row starts out showing the "all" entry kept in
                    // fragment.allCategory.
                    fragment.items.add(new CategoryItem(fragment.allCategory));
                }
            } else if (PromoteSaleType.Shop.toString().equalsIgnoreCase(promotionV2Detail.getData().getTargetTypeDef())) {
                fragment.saleType = PromoteSaleType.Shop;
                fragment.items.add(new ShopItem());
            }

            // The returned stream replaces the detail in the chain, so the next step receives the
            // sale-page list; the arguments after the promotion id are fixed at 0, 0 and 100.
            return TorlaNixApiClient.getPromoteSalePageList(AppConfig.ApplicationHolder.getShopId(),
                    fragment.promotionId,
                    0,
                    0,
                    100);
        } else {
            PromoteDetailFragment.showError(fragment, promotionV2Detail.getMessage());
        }
        // Reached only after the error is shown; the empty stream completes without emitting, so
        // nothing downstream runs for this response.
        return Flowable.empty();
    }
}
