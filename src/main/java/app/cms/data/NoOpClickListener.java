/*
 * Dialog click listener whose onClick does nothing; callers can share INSTANCE instead of creating
 * new ones.
 */
package app.cms.data;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public final static NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {

    }
}
