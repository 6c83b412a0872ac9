package productholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.torlanix.R;

import detail.PleasePullUpItem;
import recycler.BaseViewHolder;

/**
 * The "pull up for details" row; its text hides while the second screen shows.
 */
public class PleasePullUpViewHolder extends BaseViewHolder<PleasePullUpItem> {

    public PleasePullUpViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(PleasePullUpItem item, int position) {
        itemView.findViewById(R.id.viewholder_product_please_pull_up_textview)
                .setVisibility(item.visible ? View.VISIBLE : View.INVISIBLE);
    }
}
