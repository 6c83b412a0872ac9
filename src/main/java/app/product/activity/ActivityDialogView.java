/*
 * Builds a vertical layout that holds one full-width RecyclerView. Item clicks arrive as
 * ItemClickListener calls and are cast and passed on to an optional activity listener.
 */
package app.product.activity;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemClickListener;
import applicable.ApplicableActivityAdapter;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * The content of the activity sheet: the list of activities; a tapped row goes to the listener
 * set with {@link #setOnActivityClickListener}.
 */
public class ActivityDialogView extends LinearLayout implements ItemClickListener {

    public final RecyclerView recyclerView;
    /**
     * May stay null; clicks are then ignored.
     */
    @Nullable
    public ApplicableActivityAdapter.ApplicableActivityListener activityClickListener;

    public ActivityDialogView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        // With a wrap-content height, the list's height follows its rows.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnActivityClickListener(@Nullable ApplicableActivityAdapter.ApplicableActivityListener listener) {
        this.activityClickListener = listener;
    }

    @Override
    public void onItemClick(Object item, int position) {
        if (activityClickListener != null) {
            // The cast assumes each clicked item is a ProductApplicableActivityDetailModel; an
            // item of any other type throws ClassCastException.
            activityClickListener.onApplicableActivityClick((ProductApplicableActivityDetailModel) item);
        }
    }
}
