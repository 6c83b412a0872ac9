/*
 * Vertical buy-extra section showing a title above a RecyclerView of sale pages, with its own
 * adapter and item spacing. bind fills the title and hands the sale page list to the adapter.
 * setPrilaVikComponent passes the presenter down to the adapter and must run before the list
 * creates item views.
 */
package app.prilavik;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.brivanor.registration.IdRes2;
import app.brivanor.registration.LayoutRes;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;

public class PrilaVikView extends LinearLayout {
    public TextView titleView;
    public RecyclerView recyclerView;
    public PrilaVikAdapter adapter;
    public Context context;

    public PrilaVikContract presenter;

    public PrilaVikView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        // In the layout editor nothing is inflated and the fields stay null, so bind and
        // setPrilaVikComponent would throw there.
        if (!this.isInEditMode()) {
            LinearLayout.inflate(context, LayoutRes.shoppingcart_buy_extra, this);
            this.titleView = (TextView) this.findViewById(IdRes2.buy_extra_title);
            this.recyclerView = (RecyclerView) this.findViewById(IdRes2.buy_extra_sale_page_list);
            // Fixed size tells RecyclerView that adapter changes do not alter its own size.
            this.recyclerView.setHasFixedSize(true);
            AddToCartResult layout = new AddToCartResult(this, this.context, 0, false);
            this.recyclerView.setLayoutManager(layout);
            this.recyclerView.addItemDecoration(new PrilaVikItemDecoration(context));
            this.adapter = new PrilaVikAdapter();
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    public void bind(PrilaVikData data) {
        // data must be non-null, and a null sale page list makes getItemCount throw on the next
        // layout.
        this.titleView.setText(data.getTitle());
        this.adapter.items = data.getSalePageList();
        // A full refresh, so every visible item is rebound.
        this.adapter.notifyDataSetChanged();
    }

    public RecyclerView getSalePageList() {
        return this.recyclerView;
    }

    public TextView getTitle() {
        return this.titleView;
    }

    public void setPrilaVikComponent(PrilaVikContract presenter) {
        this.presenter = presenter;
        adapter.presenter = presenter;
    }
}
