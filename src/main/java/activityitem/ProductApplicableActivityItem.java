package activityitem;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * One applicable activity row of the product page; the last row listed has {@link #isLast} set.
 */
public class ProductApplicableActivityItem {

    public final ProductApplicableActivityDetailModel model;
    public boolean isLast;

    public ProductApplicableActivityItem(ProductApplicableActivityDetailModel model) {
        this.model = model;
    }
}
