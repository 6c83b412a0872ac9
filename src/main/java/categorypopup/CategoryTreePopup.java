package categorypopup;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import category.CategoryAdapterListeners;

/**
 * The category tree dialog of the product page, opened at the product's shop category. The dialog
 * shown last is kept in {@link #dialogHolder} so a tap in the tree can close it.
 */
public class CategoryTreePopup {

    /**
     * The category tree dialog on screen, or null.
     */
    public static class DialogHolder {
        @Nullable
        public DialogInterface dialog;
    }

    public static final DialogHolder dialogHolder = new DialogHolder();

    public final Activity activity;
    public final int currentCategoryId;
    @Nullable
    public CategoryAdapterListeners treeView;

    public CategoryTreePopup(Activity activity, int currentCategoryId) {
        this.activity = activity;
        this.currentCategoryId = currentCategoryId;
    }
}
