package viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A row holder whose items may be of any type; the holder casts the item it is bound with.
 */
public class BaseViewHolder extends recycler.BaseViewHolder<Object> {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
