/*
 * Builds an intent that opens MainActivity as a new task, using an activity that is held only
 * weakly. Every builder call does nothing when that activity was already gone at construction.
 */
package app.welcomepage

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.app.Activity
import com.torlanix.MainActivity
import java.lang.ref.WeakReference

class MainActivityIntentBuilder(weakReference: WeakReference<Activity>) {
    val activity: Activity? = weakReference.get()

    /**
     * The intent is created once on first use, so extras and data accumulate on the same intent.
     */
    @get:JvmName("intentValue") private val intent by lazy {
        activity?.let {
            Intent(it, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /** The home screen intent being built, or null when the activity is gone. */
    fun getIntent(): Intent? = intent

    fun addExtras(extras: Bundle?) = apply {
        extras?.let {
            intent?.putExtras(it)
        }
    }

    fun withData(data: Uri?) = apply {
        intent?.data = data
    }
}
