/*
 * Plain coupon history row holder that adds nothing beyond the shared base.
 */
package app.coupon.history;

import android.view.View;

public class HistoryViewHolder extends BaseViewHolder {
    public HistoryViewHolder(View itemView) {
        super(itemView);
    }
}
