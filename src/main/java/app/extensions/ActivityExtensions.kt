package app.extensions

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.torlanix.R

/**
 * The fragment this activity shows in its content frame, or null when the activity has none (or
 * is not a FragmentActivity).
 */
fun Activity.getFragmentFromActivity(): Fragment? =
    (this as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.content_frame)

/** The class name of the fragment in this activity's content frame, or null when there is none. */
fun Activity.getFragmentNameFromActivity(): String? = getFragmentFromActivity()?.javaClass?.name
