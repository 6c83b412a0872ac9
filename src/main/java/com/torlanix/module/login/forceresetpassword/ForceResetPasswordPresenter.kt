package com.torlanix.module.login.forceresetpassword

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import navigation.ForceResetArgs

/**
 * Holds the state of one forced password reset: the screen, its arguments, the scope the reset
 * request runs in, and the messages and completion the screen observes.
 */
class ForceResetPasswordPresenter(
    val fragment: ForceResetPasswordFragment,
    val args: ForceResetArgs,
) {
    private val job = Job()

    /** The reset request runs here, on the main thread, until [cancel]. */
    val scope = CoroutineScope(Dispatchers.Main + job)

    /** The server's message for a finished reset, passed on to the login flow as its warning. */
    var title: String? = null

    /** A second message for the login flow; the reset answer carries none, so it stays null. */
    var subtitle: String? = null

    /** Gets true once the password has been reset. */
    val resetCompleted = MutableLiveData<Boolean>()

    /** Stops a running reset request. */
    fun cancel() {
        job.cancel()
    }
}
