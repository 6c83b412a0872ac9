package app.product.activity;

import android.content.Context;

import com.torlanix.product.ProductBottomSheetDialog;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

/**
 * The sheet listing all the product's applicable activities; a tapped one opens from
 * {@link #fragment}.
 */
public class ActivityDialog extends ProductBottomSheetDialog {

    public ProductFirstScreenFragment fragment;

    public ActivityDialog(Context context) {
        super(context);
    }
}
