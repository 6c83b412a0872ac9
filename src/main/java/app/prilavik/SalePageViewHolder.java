package app.prilavik;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SalePageViewHolder extends RecyclerView.ViewHolder {
    public PrilaVikSalePageView item;

    public SalePageViewHolder(View itemView) {
        super(itemView);
        // The item view must be a PrilaVikSalePageView, otherwise this cast throws.
        this.item = (PrilaVikSalePageView) itemView;
    }
}
