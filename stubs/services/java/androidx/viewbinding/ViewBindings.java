// Stand-in for androidx.viewbinding:viewbinding's ViewBindings (the artifact is not served here):
// the one lookup generated view bindings use.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Finds views below a binding's root.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The first view with the given id among the root's children and their descendants (the root
     * itself is not matched); null when there is none or the root has no children.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
