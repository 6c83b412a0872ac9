package recycler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import scroll.ScrollHelper;

/**
 * Hands a result list's scrolling to its {@link ScrollHelper}; without one it does nothing.
 */
public class TabBarScrollListener extends RecyclerView.OnScrollListener {

    @Nullable
    private final ScrollHelper helper;

    public TabBarScrollListener(@Nullable ScrollHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (helper != null) {
            helper.onScrolled(recyclerView, dy);
        }
    }
}
