package membercard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import datasaver.MemberZoneDataSaver;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.ViewClickListener;

/**
 * The member card's promotion row: a tap opens the promotion list of the member's card tier.
 */
public class MemberCardPromotionHolder extends RecyclerView.ViewHolder {
    /** The member zone data, opened on first use. */
    public final Lazy<MemberZoneDataSaver> dataSaver;

    public MemberCardPromotionHolder(View itemView) {
        super(itemView);
        dataSaver = LazyKt.lazy(() -> new MemberZoneDataSaver(itemView.getContext()));
        itemView.setOnClickListener(new ViewClickListener(this));
    }
}
