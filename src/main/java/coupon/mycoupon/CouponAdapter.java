/*
 * Adapter for the my-coupon list. A header row at position 0 comes before the coupon items, so
 * every item index is shifted down by one. View types pick the row view. Types 1 and 4 get a
 * coupon item view, type 3 a gift ticket view, 999 the header, 2 the "more" button, and anything
 * else an empty view. The coupon and gift views share the CountdownManager and send clicks to
 * CouponClickHandler, which navigates using this adapter's context.
 */
package coupon.mycoupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.coupon.history.BaseViewHolder;
import couponres.IdRes2;
import couponres.LayoutRes;
import app.garbevan.CouponItemViewBase;
import app.garbevan.CouponItemViewImpl;
import app.garbevan.GiftTicketView;
import couponlist.CouponItem;
import couponlist.CouponItem2;
import couponviewmodel.CouponViewModel;
import unnamed.ViewClickListener;
import theme.ThemeManager;
import mycouponholders.CountdownViewHolder;
import mycouponholders.CouponLayoutViewHolder;
import mycouponholders.CouponViewHolder;
import countdown.CountdownManager;

import com.torlanix.module.coupon.ui.CouponType;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {
    public final CouponListPresenter presenter;
    public final Context context;
    public final CountdownManager countdownManager;
    public final CouponViewModel viewModel;
    public final CouponType fragmentType;
    /**
     * Replaced as a whole by CouponListLayout rather than changed in place, and
     * notifyDataSetChanged is called after each replacement.
     */
    public List<CouponItem> items = new ArrayList<>();

    public CouponAdapter(
            Context context,
            CountdownManager countdownManager,
            CouponViewModel viewModel,
            CouponType fragmentType,
            CouponListPresenter presenter) {
        this.context = context;
        this.countdownManager = countdownManager;
        this.viewModel = viewModel;
        this.fragmentType = fragmentType;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // The extra count is the header, so an empty list still has one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header (999). Other positions read the item one index lower, so
        // position 3 takes the view type of items.get(2).
        return position == 0 ? 999
                : items.get(position - 1).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Converts the adapter position to an items index. It would be -1 for the header, which is
        // why the header case never reads items.
        int indexFixed = position - 1;
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        switch (baseViewHolder.getItemViewType()) {
            // Gift ticket rows require a CouponItem2 at this index. Any other item class fails the
            // cast.
            case 3:
                ((CountdownViewHolder) holder).couponView.setCoupon(((CouponItem2) items.get(indexFixed)).coupon);
                break;
            case 1:
            case 4:
                CouponItem2 couponItem2 = (CouponItem2) items.get(indexFixed);
                CouponViewHolder couponViewHolder = ((CouponViewHolder) baseViewHolder);
                // The coupon view may be null for this holder type, and in that case the row is
                // left unbound.
                if (couponViewHolder.couponView != null) {
                    couponViewHolder.couponView.setCoupon(couponItem2.coupon);
                }
                break;
            // The header and "more" rows need no per-position data.
            case 999:
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
            case 4:
                // Types 1 and 4 share the same view. Handler type 0 opens the regular coupon
                // detail screen.
                CouponItemViewBase itemView = new CouponItemViewImpl(context);
                itemView.setCountdownManager(countdownManager);
                itemView.setOnClickCouponListener(new CouponClickHandler(this, 0));
                return new CouponViewHolder(itemView);
            case 3: {
                GiftTicketView itemView2 = new GiftTicketView(context);
                itemView2.setCountdownManager(countdownManager);
                // Handler type 1 routes clicks to the gift coupon detail screen.
                itemView2.setOnClickCouponListener(new CouponClickHandler(this, 1));
                return new CountdownViewHolder(itemView2);
            }
            case 999: {
                // The header is built with the parent's context and given the presenter, not the
                // adapter's items.
                LinearLayout view = new LinearLayout(parent.getContext());
                return new CouponLayoutViewHolder(view, presenter);
            }
            // The "more" row is type 2, the value of MoreCouponItem.VIEW_TYPE.
            case MoreCouponItem.VIEW_TYPE: {
                // Inflated with a null parent, so the layout's root layout params are not applied.
                View moreView = LayoutInflater.from(context).inflate(LayoutRes.my_coupon_more_layout, null);
                Button moreButton = (Button) moreView.findViewById(IdRes2.my_coupon_more_button);
                ThemeManager.getInstance().applyButtonTheme(moreButton);
                moreButton.setOnClickListener(new ViewClickListener(this));
                return new MoreViewHolder(moreView);
            }
            default:
                // Unknown view types get an empty View, so an unexpected type produces a blank row
                // instead of an exception.
                return new BaseViewHolder(new View(context));
        }
    }
}
