/*
 * Shows each applicable activity as a plain TextView row built in code. The constructor copies the
 * given list, binding joins each model's label and wording into the row text, and a tap hands that
 * row's model to the listener.
 */
package applicable;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the promotions, gifts and coupons that apply to a product, one row each ("label wording");
 * a tap on a row goes to the listener.
 */
public class ApplicableActivityAdapter extends RecyclerView.Adapter<ApplicableActivityAdapter.ActivityRowHolder> {

    /**
     * Told which applicable activity was tapped.
     */
    public interface ApplicableActivityListener {
        void onApplicableActivityClick(ProductApplicableActivityDetailModel model);
    }

    /**
     * The adapter's own copy of the rows; the item count and binding both read this list.
     */
    public final List<ProductApplicableActivityDetailModel> activities = new ArrayList<>();
    public ApplicableActivityListener listener;

    /**
     * A null list gives an adapter with no rows.
     */
    public ApplicableActivityAdapter(List<ProductApplicableActivityDetailModel> activities, ApplicableActivityListener listener) {
        if (activities != null) {
            this.activities.addAll(activities);
        }
        this.listener = listener;
    }

    @NonNull
    @Override
    public ActivityRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ActivityRowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityRowHolder holder, int position) {
        final ProductApplicableActivityDetailModel model = activities.get(position);
        String label = model.label != null ? model.label : "";
        String wording = model.wording != null ? model.wording : "";
        // Null label or wording reads as empty: label "Sale" with wording "10% off" gives "Sale
        // 10% off", and an empty label gives just "10% off".
        holder.text.setText(label.isEmpty() ? wording : label + " " + wording);
        // The listener field is read at tap time, so a listener set after binding still gets taps;
        // while it is null, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onApplicableActivityClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * One applicable activity row.
     */
    public static class ActivityRowHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ActivityRowHolder(@NonNull TextView itemView) {
            super(itemView);
            // The row view is the TextView itself, so the holder keeps it as text.
            this.text = itemView;
        }
    }
}
