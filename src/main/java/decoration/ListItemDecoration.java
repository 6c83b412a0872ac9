package decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.category.ListMode;

/**
 * Spacing around the rows (or grid cards) of a list, optionally with a thin divider under each
 * row. In a grid the gap is shared between the columns so every column keeps the same width; with
 * {@link #includeEdge} the outer edges get the gap as well.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    /** Draws a one-pixel divider under every row of a list. */
    public boolean showDivider = false;

    /** Puts the gap on the outer edges too, not only between items. */
    public boolean includeEdge = false;

    private int spanCount = 1;
    private ListMode layoutType = ListMode.LIST;

    @DimenRes
    private int spacingRes = 0;

    private final Paint dividerPaint = new Paint();

    public ListItemDecoration() {
        dividerPaint.setColor(Color.parseColor("#e0e0e0"));
    }

    /** The span count of the grid the list is laid out on. */
    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setLayoutType(@NonNull ListMode layoutType) {
        this.layoutType = layoutType;
    }

    public void setSpacing(@DimenRes int spacingRes) {
        this.spacingRes = spacingRes;
    }

    /** Two cards a row in a grid (when the span count allows it), one row each otherwise. */
    private int columns() {
        return layoutType == ListMode.GRID && spanCount >= 2 ? 2 : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spacing = spacingRes == 0 ? 0 : view.getResources().getDimensionPixelSize(spacingRes);
        int columns = columns();
        int column = position % columns;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / columns;
            outRect.right = (column + 1) * spacing / columns;
            outRect.top = position < columns ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / columns;
            outRect.right = spacing - (column + 1) * spacing / columns;
            outRect.top = position >= columns ? spacing : 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!showDivider || columns() != 1) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float bottom = child.getBottom() + child.getTranslationY();
            canvas.drawRect(child.getLeft(), bottom, child.getRight(), bottom + 1, dividerPaint);
        }
    }
}
