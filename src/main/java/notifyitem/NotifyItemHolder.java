/*
 * Holds one notification row's title and content views, looked up once when the holder is created.
 * Each bind refills them from a NotifyMessage; the position argument is not used.
 */
package notifyitem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.data.model.NotifyMessage;

import dispatch.IdRes2;
import recycler.BaseViewHolder;

/**
 * One message of the notification list: its title and text.
 */
public class NotifyItemHolder extends BaseViewHolder<NotifyMessage> {

    public final TextView titleView;
    public final TextView contentView;

    public NotifyItemHolder(@NonNull View itemView) {
        super(itemView);
        // The lookups run once per holder, so rebinding a recycled row reuses these views without
        // searching again.
        titleView = itemView.findViewById(IdRes2.notify_list_item_title);
        contentView = itemView.findViewById(IdRes2.notify_list_item_content);
    }

    @Override
    public void bind(NotifyMessage item, int position) {
        titleView.setText(item.Title);
        contentView.setText(item.Content);
    }
}
