/*
 * Paints white section bands and spacing for two groups of RecyclerView rows. markRanges stores a
 * marker per adapter position, which getItemOffsets turns into top spacing (1) or bottom spacing
 * (99). onDraw separately finds the visible children of types 1005/1006 and 1007/1008 and paints
 * one band per group through drawSectionBackground.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.backinstock.DisplayUtils;
import app.dispatch.AppContextHolder;
import app.util2.NumberUtils;

import ui.DensityUtils;

public class SectionDecoration extends RecyclerView.ItemDecoration {
    public class SectionRanges {
        public class Range {
            public int start = -1;
            public int length = -1;
        }
        public Range first = new Range();
        public Range second = new Range();
    }
    public Paint paint;
    public final SparseIntArray sectionPositions;

    public SectionDecoration(){
        paint = new Paint();
        paint.setColor(Color.WHITE);
        sectionPositions = new SparseIntArray();
    }

    // Positions marked 1 get a top offset, positions marked 99 a bottom offset
    public final void markRanges(@NonNull SectionRanges sectionRanges) {
        SectionRanges.Range first = sectionRanges.first;
        // The first range marks forward: start 3, length 2 marks positions 3 and 4 with 1.
        for (int i = 0; i < NumberUtils.toCount(first.length); i++) {
            sectionPositions.put(first.start + i, 1);
        }
        SectionRanges.Range second = sectionRanges.second;
        // The second range marks backward from its start: start 10, length 3 marks 10, 9 and 8
        // with 99. Because this loop runs after the first one, a position in both ranges ends up
        // as 99.
        for (int i = 0; i < NumberUtils.toCount(second.length); i++) {
            sectionPositions.put(second.start - i, 99);
        }
    }

    public final void drawSectionBackground(Canvas canvas, RecyclerView parent, int top, int bottom) {
        // A group with no visible child keeps -1 and is not drawn. The band extends 10dp above and
        // below the group and spans the parent from left to right.
        if (top != -1 && bottom != -1) {
            int outerPadding = DisplayUtils.dpToPx(10f);
            canvas.drawRect(parent.getLeft(), top - outerPadding, parent.getRight(), bottom + outerPadding, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int viewType = holder.getItemViewType();
        int position = parent.getChildAdapterPosition(view);
        // Holds the marker for this position; unmarked positions yield -1 and get no offset.
        int firstRangeStart = sectionPositions.get(position, -1);

        if (firstRangeStart != -1) {
            if (firstRangeStart == 1){
                // Marker 1 adds 12dp of top space for type 1005 and 15dp for type 1007; any other
                // type returns with outRect left as passed in.
                if (viewType != 1005) {
                    if (viewType == 1007){
                        outRect.set(0, DensityUtils.dpToPx(15f, AppContextHolder.getResources().getDisplayMetrics()), 0, 0);
                    }
                    return;
                }
                outRect.set(0, DensityUtils.dpToPx(12f, AppContextHolder.getResources().getDisplayMetrics()), 0, 0);
            } else if (firstRangeStart == 99) {
                outRect.set(0, 0, 0, DensityUtils.dpToPx(10f, AppContextHolder.getResources().getDisplayMetrics()));
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int top1 = -1;
        int bottom1 = -1;
        int top2 = -1;
        int bottom2 = -1;

        int childCount = parent.getChildCount();
        // Child order is layout order, so each group keeps its first child's top and its last
        // child's bottom.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int viewType = parent.getChildViewHolder(child).getItemViewType();

            switch (viewType){
                case 1005:
                case 1006:
                    if (top1 == -1){
                        top1 = child.getTop();
                    }
                    bottom1 = child.getBottom();
                    break;
                case 1007:
                case 1008:
                    if (top2 == -1) {
                        top2 = child.getTop();
                    }
                    bottom2 = child.getBottom();
                    break;
                default:
                    break;
            }
        }

        // Both bands are drawn in onDraw, which RecyclerView runs before drawing the item views,
        // so they appear behind the rows.
        drawSectionBackground(c, parent, top1, bottom1);
        drawSectionBackground(c, parent, top2, bottom2);
    }
}
