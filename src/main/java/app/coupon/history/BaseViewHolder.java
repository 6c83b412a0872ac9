/*
 * Shared RecyclerView holder base for the coupon history list's footer, history and model rows.
 */
package app.coupon.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
