/*
 * The product page's bottom bar: a main button beside a buy-now button, each taking half the
 * width. setMode gives the main button its text and a click listener for the chosen Mode, shows
 * the buy-now button only in Normal, and disables the main button in the three sold-out modes.
 * isShare turns Share2Buy into Normal both in setIsShare and in setMode, so the order of the two
 * calls doesn't matter. The constructor starts the bar in Normal.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.dispatch.StringRes2;
import cartevent.BuyNowTracker;
import cartevent.ProductBottomClickListener;
import com.torlanix.product.SalePageLoadListener;
import com.torlanix.product.sku.ProductSKUDialogFragment;

/**
 * The product page's bottom button: its text and its tap action follow the sale page's state
 * ({@link Mode}), from buying through sharing, waiting for the start, to the sold-out choices.
 */
public class ProductBottomButton extends LinearLayout {

    /** The states the button shows. */
    public enum Mode {
        /**
         * Normal has no case of its own in setMode; it takes the default branch, the add-to-cart
         * button.
         */
        Normal,
        Share2Buy,
        Not_Start,
        Sold_Out,
        Sold_Out_No_Restock,
        Sold_Out_Restock,
        Sold_Out_Choose_Nearby_Retail_Store,
        Back_In_Stock_Alert,
        Cancel_Back_In_Stock_Alert
    }

    /** Told when the buy button is tapped in the normal state. */
    public interface OnButtonClickListener {
        /**
         * A no-op by default, so an implementer overrides only what it needs.
         */
        default void onBuyClick(SalePageWrapper salePage) {
        }
    }

    /** The page's handler of the button's actions (read by the click listeners). */
    @Nullable
    public Object host;

    @Nullable
    public OnButtonClickListener listener;

    @Nullable
    private SalePageWrapper salePage;

    /**
     * Holds the mode actually shown, which is Normal when Share2Buy was asked for on a page
     * already shared.
     */
    public Mode mode = Mode.Normal;

    public boolean isShare;

    public boolean isHiddenSalePage;

    public final TextView button;

    /** Shown beside the buy button in the normal state: the SKU sheet in buy-now mode. */
    public final TextView buyNowButton;

    public ProductBottomButton(Context context) {
        this(context, null);
    }

    public ProductBottomButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 makes the two buttons split the width equally; when the buy-now
        // button is GONE the main button takes all of it.
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        buyNowButton = new TextView(context);
        buyNowButton.setGravity(Gravity.CENTER);
        buyNowButton.setBackgroundColor(0xFFFF8F00);
        buyNowButton.setText(StringRes2.btn_label_sku_checkout);
        buyNowButton.setOnClickListener(v -> {
            // The context must itself be a FragmentActivity for its fragment manager to be
            // reached; otherwise, or with no sale page, the tap does nothing.
            if (getContext() instanceof FragmentActivity && salePage != null) {
                ProductSKUDialogFragment.newInstance(salePage, new BuyNowTracker(), null)
                        .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "TagSKU");
            }
        });
        addView(buyNowButton, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // isShare is still false here, so the bar starts on the add-to-cart button.
        setMode(Mode.Normal);
    }

    public void setOnButtonClickListener(@Nullable OnButtonClickListener listener) {
        this.listener = listener;
    }

    public SalePageWrapper getSalePage() {
        return salePage;
    }

    public void setSalePage(@Nullable SalePageWrapper salePage) {
        this.salePage = salePage;
    }

    /** Once the member shared the page, share-to-buy turns into buying. */
    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
        // Only a Share2Buy bar changes; setting isShare back to false leaves a Normal bar as it
        // is.
        if (isShare && mode == Mode.Share2Buy) {
            setMode(Mode.Normal);
        }
    }

    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        this.isHiddenSalePage = isHiddenSalePage;
    }

    public void setMode(Mode mode) {
        // A page already shared is bought as a normal page.
        this.mode = mode == Mode.Share2Buy && isShare ? Mode.Normal : mode;
        boolean enabled = true;
        switch (this.mode) {
            case Share2Buy:
                button.setText(StringRes2.share_to_buy_dialog_share);
                button.setOnClickListener(new ShareToBuyClickListener(this));
                break;
            case Not_Start:
                button.setText(StringRes2.btn_label_selling_not_start);
                button.setOnClickListener(new CalendarButtonListener(this));
                break;
            case Sold_Out_Choose_Nearby_Retail_Store:
                button.setText(StringRes2.product_bottom_button_nearby_store_stock);
                // The number tells ProductBottomClickListener which action the tap runs; each mode
                // passes its own value.
                button.setOnClickListener(new ProductBottomClickListener(this, 0));
                break;
            case Back_In_Stock_Alert:
                button.setText(StringRes2.btn_back_in_stock_alert);
                button.setOnClickListener(new ProductBottomClickListener(this, 1));
                break;
            case Cancel_Back_In_Stock_Alert:
                button.setText(StringRes2.btn_cancel_back_in_stock_alert);
                button.setOnClickListener(new ProductBottomClickListener(this, 3));
                break;
            // The sold-out modes set no listener; the one from the previous mode is dropped below.
            case Sold_Out_No_Restock:
                button.setText(StringRes2.salepage_sold_out_no_restock);
                enabled = false;
                break;
            case Sold_Out_Restock:
                button.setText(StringRes2.salepage_sold_out_restock);
                enabled = false;
                break;
            case Sold_Out:
                button.setText(StringRes2.salepage_sold_out_out_of_stock);
                enabled = false;
                break;
            default:
                button.setText(StringRes2.btn_label_addtocart);
                button.setOnClickListener(v -> {
                    // The listener is told even when no sale page is set; only the page's SKU
                    // sheet call needs one.
                    if (listener != null) {
                        listener.onBuyClick(salePage);
                    }
                    // The page opens its SKU sheet to choose the option and quantity.
                    if (getContext() instanceof SalePageLoadListener && salePage != null) {
                        ((SalePageLoadListener) getContext()).onSalePageLoaded(salePage);
                    }
                });
                break;
        }
        // Checked against the mode shown, so a shared Share2Buy page also gets the buy-now button.
        buyNowButton.setVisibility(this.mode == Mode.Normal ? VISIBLE : GONE);
        button.setEnabled(enabled);
        if (!enabled) {
            // Drops the previous mode's listener, so a sold-out button runs no old action if it is
            // enabled again later.
            button.setOnClickListener(null);
        }
    }
}
