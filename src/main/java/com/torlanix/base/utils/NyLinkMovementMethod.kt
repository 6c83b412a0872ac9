package com.torlanix.base.utils

import android.text.method.LinkMovementMethod

/** The app's movement method for text with tappable links; a [LinkHandler] takes the taps. */
open class NyLinkMovementMethod : LinkMovementMethod() {

    /** Takes the taps on links. */
    interface LinkHandler
}
