/*
 * Fills a LinearLayout with one IxroRixItemView per work in the item. Each view gets its work's
 * image, staff name, brand name and staff height, and a click on it is passed to the item's
 * listener.
 */
package productholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torlanix.R;
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem;
import com.torlanix.ixrorix.IxroRixItemView;

import product.detail.ProductStaffBoardItem;
import recycler.BaseViewHolder;

/**
 * The staff board works that show the product, side by side; a tap on one goes to the item's
 * listener.
 */
public class StaffBoardViewHolder extends BaseViewHolder<ProductStaffBoardItem> {

    public final LinearLayout worksLayout;

    public StaffBoardViewHolder(@NonNull View itemView) {
        super(itemView);
        worksLayout = itemView.findViewById(R.id.viewholder_product_board_module_works);
    }

    @Override
    public void bind(ProductStaffBoardItem item, int position) {
        // Clears the views of an earlier bind first; without this, a recycled holder would add a
        // second set of works.
        worksLayout.removeAllViews();
        for (CmsIxroRixItem work : item.items) {
            IxroRixItemView view = new IxroRixItemView(itemView.getContext());
            view.setImage(work.getImageUrl());
            view.setStaffName(work.getStaffName());
            view.setBrandName(work.getBrandName());
            view.setStaffHeight(work.getStaffHeight());
            // The lambda captures this loop's work, so each view reports its own work.
            view.setOnClickListener(v -> item.listener.onItemClick(work));
            // A width of 0 with weight 1 splits the space equally, so three works each take a
            // third.
            worksLayout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
