/*
 * RecyclerView adapter that shows each sale page of the buy-extra list as a PrilaVikSalePageView.
 * Views receive the contract presenter when they are created. Binding copies the sale page into
 * the view, loads its picture, wires click tracking and formats the current and suggested prices.
 */
package app.prilavik;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ColorRes;

import app.common.PriceLabel;

import app.util2.ImageLoader;

import com.torlanix.data.model.shoppingcart.prilavik.SalePage;

import theme.ThemeManager;

import java.util.List;

public class PrilaVikAdapter extends RecyclerView.Adapter {

    /**
     * Must be set before the first view is created, since onCreateViewHolder passes it to every
     * item view.
     */
    public PrilaVikContract presenter;

    /**
     * Set by PrilaVikView.bind; getItemCount throws while it is still null.
     */
    public List<SalePage> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrilaVikSalePageView item = ((SalePageViewHolder) holder).item;
        SalePage salePage = this.items.get(position);
        // Visibility is set on both branches at every bind, so a recycled view never keeps the
        // previous page's button state.
        if (item.prilaVikComponent.isEnabled()) {
            item.addToCartButton.setVisibility(View.VISIBLE);
        } else {
            item.addToCartButton.setVisibility(View.GONE);
        }
        item.salePage = salePage;
        item.position = position;
        item.presenter.salePageId = salePage.getId();
        item.presenter.salePageCode = salePage.getCode();
        item.presenter.salePageKindDef = salePage.getSalePageKindDef();
        ImageLoader.from(item.getContext()).display(new StringBuilder("https:").append(salePage.getPicUrl()).toString(), item.image);
        // New listeners are set on every bind, replacing those of the page this view showed before
        // it was recycled.
        item.image.setOnClickListener(new SalePageImageClickListener(item));
        item.nameText.setText(salePage.getTitle());
        item.nameText.setOnClickListener(new SalePageTitleClickListener(item));
        item.suggestPriceText.setOnClickListener(new SalePageAddClickListener(item));
        item.priceText.setOnClickListener(new SalePageDetailClickListener(item));
        TextView priceText = item.priceText;
        ThemeManager themeManager = ThemeManager.getInstance();
        Resources resources = item.getResources();
        // The regular red colour resource is passed through ThemeManager.resolveColor before it is
        // applied.
        priceText.setTextColor(themeManager.resolveColor(resources.getColor(ColorRes.cms_color_regularRed)));
        (new PriceLabel(item.priceText, item.suggestPriceText)).setPrice(salePage.getPrice(), salePage.getSuggestPrice(), null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PrilaVikSalePageView pageView = new PrilaVikSalePageView(parent.getContext());
        // Each item view gets the adapter's presenter at creation, so changing the presenter later
        // does not reach views that already exist.
        pageView.setPrilaVikComponent(this.presenter);
        return new SalePageViewHolder(pageView);
    }
}
