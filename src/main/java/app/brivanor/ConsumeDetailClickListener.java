/*
 * Opens the other-consumption fragment and hands it the full consumption list from the holder that
 * set this listener. The list and context are read at click time, so they come from the holder's
 * latest bind.
 */
package app.brivanor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torlanix.brivanor.BrivanorOtherConsumeFragment;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.ArrayList;

import launcher.ActivityLauncher;

public class ConsumeDetailClickListener implements View.OnClickListener {

    public final ConsumeViewHolder.ConsumeItemViewHolder consumeInfo;

    public ConsumeDetailClickListener(final ConsumeViewHolder.ConsumeItemViewHolder consumeInfo) {
        this.consumeInfo = consumeInfo;
    }

    @Override
    public void onClick(View v) {
        ConsumeViewHolder.ConsumeItemViewHolder holder = this.consumeInfo;
        Context context = holder.context;
        ArrayList<MemberConsumeInfo> consumeList = holder.consumeList;
        Bundle args = new Bundle();
        // The fragment receives the list under this exact bundle key, spelling included.
        args.putParcelableArrayList("brivanor.other.comsume.data", consumeList);

        ActivityLauncher launcher = ActivityLauncher.of(BrivanorOtherConsumeFragment.class);
        launcher.bundle = args;
        // The bundle is attached to the launcher before launch, so the fragment starts with the
        // list.
        launcher.launch(context);
    }
}
