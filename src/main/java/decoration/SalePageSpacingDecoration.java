package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.category.ListMode;

/**
 * The spacing of a category's sale page list in its list mode; when the list's top is the
 * category's header picture ({@link #topIsPicture}), that picture gets no spacing.
 */
public class SalePageSpacingDecoration extends SalePageItemDecoration {

    public boolean topIsPicture = false;

    public void setListMode(@NonNull ListMode mode) {
        setCategoryDecoration(mode);
    }

    public void setSpacingRes(@DimenRes int spacingRes) {
        setSpacing(spacingRes);
    }

    /** Whether the list shows the header picture on top, as the list fragment sets it. */
    public boolean getHasHeader() {
        return topIsPicture;
    }

    public void setHasHeader(boolean hasHeader) {
        topIsPicture = hasHeader;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (topIsPicture && parent.getChildAdapterPosition(view) == 0) {
            outRect.setEmpty();
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }
}
