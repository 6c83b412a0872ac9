package com.torlanix.module.promotion.ui.v2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.category.tree.CategoryGroup;
import app.rx.AnalyticsTracker;
import app.ui.viewtype.ViewTypeProvider;

import categorytree.PromoteCategoryTree;

import dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import promotedetail.PromoteDetailState;

/**
 * The promotion (v2) detail page: the rows and state that {@link PromoteDetailLoader} fills from a
 * loaded promotion, the page's theme colour, and its member-tier part.
 */
public class PromoteDetailFragment extends Fragment {

    /** The part of the page drawn in the shop's main theme colour. */
    public static class ThemeView {
        public int themeColor;

        public void setThemeColor(int themeColor) {
            this.themeColor = themeColor;
        }
    }

    /**
     * The member side of the page: whether the promotion is for a CRM member tier, and which tier;
     * {@link #init} starts it for the page's promotion and runs the page's callback.
     */
    public static class MemberHelper {
        public boolean isCrmMemberPromotion;
        public String crmMemberLevel;
        public int promotionId;
        public int shopId;

        public void setIsCrmMemberPromotion(boolean isCrmMemberPromotion) {
            this.isCrmMemberPromotion = isCrmMemberPromotion;
        }

        public void setCrmMemberLevel(String crmMemberLevel) {
            this.crmMemberLevel = crmMemberLevel;
        }

        public void init(Activity activity, int promotionId, int shopId, Runnable loadCallback) {
            this.promotionId = promotionId;
            this.shopId = shopId;
            if (activity != null && loadCallback != null) {
                loadCallback.run();
            }
        }
    }

    public final List<ViewTypeProvider<?>> items = new ArrayList<>();
    public final List<ViewTypeProvider<?>> extraItems = new ArrayList<>();
    public PromoteDetailState state = new PromoteDetailState();
    public boolean hasPromotionImage;
    public final ThemeView themeView = new ThemeView();
    public final MemberHelper memberHelper = new MemberHelper();
    public int promotionId;
    public Runnable loadCallback;
    public String promotionName;
    public PromoteSaleType saleType;
    public CategoryGroup allCategory;
    public PromoteCategoryTree categoryAdapter;

    public void trackScreen(String screenName) {
        AnalyticsTracker.getInstance().trackScreen(screenName);
    }

    /** Shows the server's message of a failed load, while the page is on screen. */
    public static void showError(PromoteDetailFragment fragment, String message) {
        if (fragment.getActivity() != null) {
            DialogHelper.showDialog(fragment.getActivity(), message, null);
        }
    }
}
