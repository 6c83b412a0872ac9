/*
 * Card view for one promotion sale page. The view inflates its layout into itself, caches the
 * child views, and setData fills them from a SalePageShort. The add-to-cart button gets a white
 * rounded background with a 1 dp border in the theme color, and it carries the sale page as its
 * tag. Taps on the image pager or the card post a SalePageListClickEvent on the default EventBus.
 * That event is built from the listener given to setAddShoppingCartListener.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.common.PriceLabel;
import app.dispatch.ColorRes;
import app.dispatch.IdRes2;
import app.dispatch.LayoutRes;

import cartevent.AddToShoppingCartMode;

import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;

import de.greenrobot.event.EventBus;

import listeners.PromotionAdapter;
import listeners.PromotionClickListener;

import ui.DensityUtils;
import theme.ThemeManager;

import java.util.Arrays;
import java.util.Objects;

import promotion.AddShoppingCartListener;

public class PromotionItemView extends RelativeLayout {

    public TextView title;
    public com.torlanix.base.views.productinfo.ProductImagePagerView imagePager;
    public TextView price;
    public TextView suggestPrice;
    public AddShoppingCartButton addShoppingCartButton;

    public View mustBuyLine;
    /**
     * Stays null until setAddShoppingCartListener is called, and both click handlers in setData do
     * nothing while it is null.
     */
    public AddShoppingCartListener addShoppingCartListener;

    /**
     * The initializer runs after super(context), so getContext() is available, and it runs before
     * the constructor body that searches it. With attachToRoot true, inflate adds the layout as a
     * child and returns this view itself.
     */
    public View contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.promotion_item_layout, this, true);

    public PromotionItemView(Context context) {
        super(context);

        setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, 1);

        mustBuyLine = contentView.findViewById(IdRes2.must_buy_item_line);
        imagePager = (com.torlanix.base.views.productinfo.ProductImagePagerView) contentView.findViewById(IdRes2.promotion_item_pic);
        title = (TextView) contentView.findViewById(IdRes2.promotion_item_title);
        price = (TextView) contentView.findViewById(IdRes2.promotion_item_price);
        suggestPrice = (TextView) contentView.findViewById(IdRes2.promotion_item_suggest_price);
        // ORs in the strike-through flag so the existing paint flags are kept and the suggested
        // price shows crossed out.
        suggestPrice.setPaintFlags(suggestPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        addShoppingCartButton = (AddShoppingCartButton) contentView.findViewById(IdRes2.promotion_item_add_shopping_cart);

    }

    public View getImagePagerView() {
        return imagePager;
    }

    public void setAddShoppingCartBtnMode(AddToShoppingCartMode mode) {
        addShoppingCartButton.setMode(mode);
    }

    public void setAddShoppingCartListener(AddShoppingCartListener addShoppingCartListener) {
        this.addShoppingCartListener = addShoppingCartListener;
    }

    /**
     * Can be called again when the view is rebound; each call replaces the images, texts, button
     * background, tag and listeners.
     */
    public void setData(final SalePageShort sps) {
        imagePager.setImageUrls(Arrays.asList(sps.PicList));
        title.setText(sps.Title);
        PriceLabel priceLabel = new PriceLabel(price, suggestPrice);
        // PriceLabel writes both the selling price and the suggested price views from these two
        // values.
        priceLabel.setPrice(sps.Price, sps.SuggestPrice, null);

        // ThemeManager maps the font_item_addtobuy color to the current theme. The border below
        // uses the same mapping, so the text and stroke colors match.
        addShoppingCartButton.setTextColor(ThemeManager.getInstance().resolveColor(ContextCompat.getColor(getContext(), ColorRes.font_item_addtobuy)));
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#ffffff")); // Changes this drawable to use a single color instead of a gradient
        // The 1 dp stroke width and 5 dp corner radius are converted to pixels for the display
        // density.
        gd.setStroke(DensityUtils.dpToPx(1.0F,
                getResources().getDisplayMetrics()),
                ThemeManager.getInstance().resolveColor(getResources().getColor(ColorRes.font_item_addtobuy)));
        gd.setCornerRadius(DensityUtils.dpToPx(5.0F,
                getResources().getDisplayMetrics()));
        addShoppingCartButton.setBackground(gd);
        addShoppingCartButton.setSalePageId(sps.SalePageId);
        addShoppingCartButton.setFocusable(false);
        // Stores the sale page on the button, so it can be read back from the button view through
        // getTag().
        addShoppingCartButton.setTag(sps);
        addShoppingCartButton.setSalePageId(sps.SalePageId);
        addShoppingCartButton.setonAddShoppingCartListener(new AddShoppingCartButton.OnAddToCartListener() {
            @Override
            public void onAddToCart(ReturnCode params) {
                if(addShoppingCartListener != null){
                    Objects.requireNonNull(addShoppingCartListener);
                }
            }
        });

        OnClickListener itemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addShoppingCartListener != null){
                    // Requires the listener to be a PromotionClickListener; any other
                    // AddShoppingCartListener makes this cast throw ClassCastException. The event
                    // carries the holder's item, that holder's image pager view and the listener's
                    // click source.
                    PromotionClickListener clickListener = (PromotionClickListener) addShoppingCartListener;
                    PromotionAdapter.ItemHolder holder = clickListener.holder;
                    EventBus.getDefault().post(new SalePageListClickEvent(holder.item,
                            holder.promotionItemView.getImagePagerView(), clickListener.clickSource));
                }
            }
        };
        // The same listener is set on the image pager and on the whole card, so a tap on either
        // posts the same event.
        imagePager.setOnClickListener(itemClickListener);
        contentView.setOnClickListener(itemClickListener);
    }
}
