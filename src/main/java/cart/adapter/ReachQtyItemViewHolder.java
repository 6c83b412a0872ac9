/*
 * Holder for one product row in the reach-quantity list: images, title, price with a
 * struck-through suggested price, and an add-to-cart button. bind switches the row between a
 * sold-out look and a buyable look, and attaches ReachQtyAddToCartListener and
 * ReachQtyItemClickListener, which both reach the fragment through the callback kept here.
 */
package cart.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cartevent.ButtonModeStyle;

import cartres.ColorRes2;
import cartres.IdRes2;

import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.base.views.productinfo.ProductInfoSoldOutView;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.ui.AddShoppingCartButton;

import app.dispatch.ColorRes;

import ui.DensityUtils;

import java.util.Arrays;

import app.common.PriceLabel;

import theme.ThemeManager;

public class ReachQtyItemViewHolder extends BaseViewHolder {

    public ProductImagePagerView imagePager;
    public ProductInfoSoldOutView soldOutView;

    public final TextView titleView, priceView, suggestPriceView;
    public final AddShoppingCartButton addToCartButton;
    public ReachQtyCallback callback;
    public ReachQtyItemViewHolder(View view,ReachQtyCallback callback) {
        super(view);
        this.callback = callback;
        this.imagePager = (ProductImagePagerView) view.findViewById(IdRes2.shoppingcart_item_pic_layout);
        // The sold-out overlay comes from the image pager rather than the layout, so the pager
        // must be found first.
        this.soldOutView = this.imagePager.getSoldOutView();
        this.titleView = (TextView) view.findViewById(IdRes2.shoppingcart_reachqty_item_title);
        this.priceView = (TextView) view.findViewById(IdRes2.shoppingcart_reachqty_item_price);
        this.suggestPriceView = (TextView) view.findViewById(IdRes2.shoppingcart_reachqty_item_suggest_price);
        this.addToCartButton = (AddShoppingCartButton) view.findViewById(IdRes2.shoppingcart_reachqty_add_shoppingcart);
        // The strike-through flag is ORed in once here; binds never clear it, so the suggested
        // price stays struck on every reuse.
        this.suggestPriceView.setPaintFlags(this.suggestPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bind(Object data) {
        SalePageShort sps = (SalePageShort) data;
        this.imagePager.setImageUrls(Arrays.asList(sps.PicList));
        this.imagePager.setSalePageId(String.valueOf(sps.SalePageId));
        this.titleView.setText(sps.Title);
        new PriceLabel(this.priceView, this.suggestPriceView).setPrice(sps.Price, sps.SuggestPrice, null);
        this.addToCartButton.setFocusable(false);
        // The tag holds the bound SalePageShort, and the listener is replaced each bind so events
        // match the item now shown.
        this.addToCartButton.setTag(sps);
        this.addToCartButton.setSalePageId(sps.SalePageId);
        ButtonModeStyle style = new ButtonModeStyle();
        this.addToCartButton.setMode(style);
        this.addToCartButton.setonAddShoppingCartListener(new ReachQtyAddToCartListener(this, sps));

        // Both branches set visibility, enabled state, price color, button text color and
        // background, so a recycled holder keeps nothing from the previous item.
        if (sps.IsSoldOut) {
            this.soldOutView.setVisibility(View.VISIBLE);
            this.addToCartButton.setEnabled(false);
            this.priceView.setTextColor(Color.parseColor("#999999"));
            // Sold-out uses fixed grays: price #999999, button text #CCCCCC, and a 1 dp themed
            // stroke with 5 dp corners and no fill.
            int color = Color.parseColor("#CCCCCC");
            this.addToCartButton.setTextColor(color);
            GradientDrawable gd = new GradientDrawable();
            gd.setStroke(DensityUtils.dpToPx(this.itemView, 1.0F), ThemeManager.getInstance().getThemedColor(color));
            gd.setCornerRadius(DensityUtils.dpToPx(this.itemView, 5.0F));
            this.addToCartButton.setBackground(gd);
        } else {
            this.soldOutView.setVisibility(View.GONE);
            this.addToCartButton.setEnabled(true);
            this.priceView.setTextColor(ContextCompat.getColor(this.itemView.getContext(), ColorRes2.cms_color_regularRed));
            // Buyable rows take the themed add-to-buy color for text and stroke, over a white fill
            // with the same 1 dp stroke and 5 dp corners.
            int color = ThemeManager.getInstance().getThemedColor(this.itemView.getResources().getColor(ColorRes.font_item_addtobuy));
            this.addToCartButton.setTextColor(color);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor("#ffffff"));
            gd.setStroke(DensityUtils.dpToPx(this.itemView, 1.0F),ThemeManager.getInstance().getThemedColor(this.itemView.getContext().getResources().getColor(ColorRes2.font_item_addtobuy)));
            gd.setCornerRadius(DensityUtils.dpToPx(this.itemView, 5.0F));
            this.addToCartButton.setBackground(gd);
        }

        // One listener serves both the image pager and the whole row, so tapping either opens the
        // same product page.
        ReachQtyItemClickListener listener = new ReachQtyItemClickListener(this, sps);
        this.imagePager.setOnClickListener(listener);
        this.itemView.setOnClickListener(listener);
    }
    public interface ReachQtyCallback {

    }


}
