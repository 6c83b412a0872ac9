/*
 * Holds one broadcast receiver and declares an empty marker type for its owner.
 */
package app.common;

import android.content.BroadcastReceiver;

public class ReceiverHolder {

	public interface ReceiverOwner {

	}

	public BroadcastReceiver receiver;

}
