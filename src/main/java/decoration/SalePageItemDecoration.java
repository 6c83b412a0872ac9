package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.category.ListMode;

/**
 * Spacing around the cards of a sale page list: the same gap around every card, half of it
 * between two grid columns, and the first row pushed down by a top offset (the height of a bar
 * laid over the list).
 */
public class SalePageItemDecoration extends RecyclerView.ItemDecoration {

    private ListMode mode = ListMode.LIST;

    @DimenRes
    private int spacingRes = 0;

    private int topOffset = 0;

    public void setCategoryDecoration(@NonNull ListMode mode) {
        this.mode = mode;
    }

    public void setSpacing(@DimenRes int spacingRes) {
        this.spacingRes = spacingRes;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spacing = spacingRes == 0 ? 0 : view.getResources().getDimensionPixelSize(spacingRes);
        int spanCount = mode == ListMode.GRID ? 2 : 1;
        int column = position % spanCount;

        if (spanCount == 2) {
            // The gap between the two columns is split between them, so it equals the outer gap.
            outRect.left = column == 0 ? spacing : spacing / 2;
            outRect.right = column == 0 ? spacing / 2 : spacing;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
        }
        outRect.top = position < spanCount ? topOffset + spacing : 0;
        outRect.bottom = spacing;
    }
}
