package com.torlanix.module.login.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent

/**
 * State of the third-party login's phone verify step: each verify code request is one event
 * carrying the phone number, and [retry] sends the last request again.
 */
class LoginThirdPartyPhoneVerifyViewModel : ViewModel() {

    /** The phone number of the last request; null until the first one. */
    private var lastPhoneNumber: String? = null

    private val verifyRequestEvent = SingleLiveEvent<String>()

    /** One event per request: the phone number whose verify code is to be sent. */
    val verifyRequest: LiveData<String> = verifyRequestEvent

    fun requestVerifyCode(phoneNumber: String) {
        lastPhoneNumber = phoneNumber
        verifyRequestEvent.value = phoneNumber
    }

    /** Sends the last request again; does nothing before the first one. */
    fun retry() {
        lastPhoneNumber?.let { verifyRequestEvent.value = it }
    }
}
