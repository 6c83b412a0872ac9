package items;

import android.view.View;

import coupon.product.ListItem;

/**
 * One gift row of the reward gift list: its name, image, point cost, whether the member's points
 * reach it, and its barcode; a tap on an exchangeable gift opens its exchange page.
 */
public class GiftItem implements ListItem<GiftItem> {

    public static final int VIEW_TYPE = 1;

    public final String name;
    public final String imageUrl;
    public final int point;
    public final boolean exchangeable;
    public final View.OnClickListener clickListener;
    public final String barcode;
    public final String barcodeType;

    public GiftItem(String name, String imageUrl, int point, boolean exchangeable,
                    View.OnClickListener clickListener, String barcode, String barcodeType) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.point = point;
        this.exchangeable = exchangeable;
        this.clickListener = clickListener;
        this.barcode = barcode;
        this.barcodeType = barcodeType;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public GiftItem getItemData() {
        return this;
    }
}
