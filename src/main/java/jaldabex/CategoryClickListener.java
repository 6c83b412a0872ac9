/*
 * Opens the category tree dialog when a category row on the product page is tapped. After logging
 * the tap it builds a CategoryTreePopup for the fragment's shop category. If CategoryRepository
 * has no categories it only starts a background fetch; otherwise it shows an AlertDialog holding
 * the tree. The dialog is parked in the static CategoryTreePopup.dialogHolder, and a
 * CategoryTreeClickListener is wired to the tree so that a pick navigates and dismisses that
 * dialog.
 */
package jaldabex;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import adapter.ItemClickListener;

import app.category.tree.CategoryGroup;
import app.category.tree.CategoryNode;
import app.dispatch.AppContextHolder;
import app.dispatch.ColorRes;
import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;
import app.dispatch.StringRes2;
import app.rx.AnalyticsTracker;

import categorypopup.CategoryTreePopup;
import categorypopup.HomeCategoryClickListener;

import category.CategoryAdapterListeners;
import categorytree.CategoryFetchJob;
import categorytree.CategoryRepository;

import com.torlanix.data.model.category.Category;
import com.torlanix.product.secondscreen.JaldaBexFragment;

import productitem.ProductCategoryItem;

import theme.ThemeManager;

import views.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public class CategoryClickListener implements ItemClickListener {

    public final JaldaBexFragment fragment;

    public CategoryClickListener(JaldaBexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object obj, int position) {
        ProductCategoryItem categoryDataItem = (ProductCategoryItem) obj;
        final int shopCategoryId = this.fragment.shopCategoryId;

        FragmentActivity activity = this.fragment.getActivity();
        // Without an activity (fragment detached) nothing is logged or shown.
        if (activity != null) {
            AnalyticsTracker.getInstance().trackEvent(this.fragment.getContext()
                            .getString(StringRes2.ga_category_product_page),
                    this.fragment.getContext()
                            .getString(StringRes2.ga_action_product_page_click_category));
            final CategoryTreePopup popupHolder = new CategoryTreePopup(activity, shopCategoryId);

            final CategoryRepository categoryHolder = CategoryRepository.instance;
            if (categoryHolder.isEmpty()) {
                // With an empty repository, a CategoryFetchJob runs on the IO dispatcher and no
                // dialog appears on this tap.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryFetchJob(true, null, categoryHolder));
            } else {
                AlertDialog dialog = new AlertDialog.Builder(activity).create();
                dialog.setCanceledOnTouchOutside(true);
                // The dialog is shown before its window content is replaced by setContentView
                // below, since AlertDialog builds its own content when first shown.
                dialog.show();

                // Stored globally so CategoryTreeClickListener can dismiss it after a pick.
                CategoryTreePopup.dialogHolder.dialog = dialog;

                LayoutInflater inflater = LayoutInflater.from(activity);
                View v = inflater.inflate(LayoutRes.category_tree_layout, null);
                RelativeLayout categoryTreeLayout = v.findViewById(IdRes2.category_tree_layout);
                List<CategoryNode> categoryGroupList = new ArrayList<>();
                // Each top-level Category becomes one CategoryGroup node of the tree.
                for (Category c : categoryHolder.categories) {
                    categoryGroupList.add(new CategoryGroup(c));
                }

                popupHolder.treeView = new CategoryAdapterListeners(activity, categoryGroupList, true);
                categoryTreeLayout.addView(popupHolder.treeView.view);

                Window window = dialog.getWindow();
                window.setContentView(v);

                popupHolder.treeView.setCurrentCategoryId(popupHolder.currentCategoryId);
                TextView homeCategoryTextView = window.findViewById(IdRes2.category_tree_title_home_layout);
                // The same themed link color is passed for both text color arguments.
                ViewUtils.setTextColors(homeCategoryTextView,
                        ThemeManager.getInstance().getThemeColor(AppContextHolder.getResources().getColor(ColorRes.font_common_morelink)),
                        ThemeManager.getInstance().getThemeColor(AppContextHolder.getResources().getColor(ColorRes.font_common_morelink)));

                homeCategoryTextView.setOnClickListener(new HomeCategoryClickListener(popupHolder));
            }

            /**
             * click category to close treeview and enter saleList
             */
            CategoryTreeClickListener categoryTreeClickListener = new CategoryTreeClickListener(this, popupHolder);

            // The null check guards the fetch path, where this method builds no tree.
            if (popupHolder.treeView != null) {
                // Setting it on both the view and its adapter gives them the same handler
                // instance.
                popupHolder.treeView.listener = categoryTreeClickListener;
                popupHolder.treeView.adapter.listener = categoryTreeClickListener;
            }
        }
    }
}
