package promotion2;

import android.view.View;

/**
 * A tap on the promotion info row's share button: hands the row's promotion to its listener.
 */
public class ShareClickListener implements View.OnClickListener {

    public final PromotionViewHolder holder;

    public ShareClickListener(PromotionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onShareClick(holder.promotionData);
        }
    }
}
