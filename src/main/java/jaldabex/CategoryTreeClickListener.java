/*
 * Handles a category picked in the tree dialog. It logs the pick against the current sale page,
 * opens the sale page list for that category, and closes the dialog that CategoryClickListener
 * stored in CategoryTreePopup.dialogHolder.
 */
package jaldabex;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dispatch.StringRes2;
import app.category.tree.CategoryNode;
import app.rx.AnalyticsTracker;
import app.router4.AppRouteHelper;

import categorypopup.CategoryTreePopup;

import categorytree.CategoryTreeAdapter;

import routing.AppRouter;

public class CategoryTreeClickListener implements CategoryTreeAdapter.OnCategoryClickListener {

    /**
     * The CategoryClickListener that created this listener; its fragment field supplies the
     * strings, the sale page id and the activity.
     */
    public final CategoryClickListener fragment;

    public CategoryTreeClickListener(CategoryClickListener fragment, CategoryTreePopup popupWindowHelper) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick(CategoryNode c, int position) {
        AnalyticsTracker.getInstance().trackSelectContent(fragment.fragment.getString(StringRes2.fa_category_tree),
                String.valueOf(c.getCategory().getCategoryId()), c.getCategory().getName(),
                fragment.fragment.getString(StringRes2.fa_sale_page),
                String.valueOf(fragment.fragment.salePageId), null);
        Fragment fragment = this.fragment.fragment;
        final int categoryId = c.getCategory().getCategoryId();
        FragmentActivity activity = fragment.getActivity();
        // Navigation needs an attached activity; the dialog below is dismissed either way.
        if (activity != null) {
            AppRouteHelper.openContentFragment(AppRouter.INSTANCE, AppRouteHelper.getSalePageListPath(),
                    AppRouteHelper.createSalePageListArgs(categoryId)).navigate(activity, null);
        }

        CategoryTreePopup.DialogHolder dialogHolder = CategoryTreePopup.dialogHolder;
        DialogInterface dialogInterface = dialogHolder.dialog;
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        // Clearing the shared holder keeps a later pick from dismissing a stale dialog and drops
        // the reference.
        dialogHolder.dialog = null;
    }

    @Override
    public void onItemToggle(int f) {

    }
}
