package promotion2;

import android.view.View;

/**
 * A tap on the promotion info row's detail info link: hands the row's promotion to its listener.
 */
public class DetailInfoClickListener implements View.OnClickListener {

    public final PromotionViewHolder holder;

    public DetailInfoClickListener(PromotionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onDetailInfoClick(holder.promotionData);
        }
    }
}
