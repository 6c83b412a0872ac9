package app.cdn

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dispatch.IdRes2

/**
 * The screen currently shown in this activity's content frame, or null when the activity hosts
 * no fragments or its content frame is empty.
 */
fun Activity.findCurrentFragment(): Fragment? =
    (this as? FragmentActivity)?.supportFragmentManager?.findFragmentById(IdRes2.content_frame)
