/*
 * Route destination that resolves a Firebase Dynamic Link taken from its arguments. On success the
 * result goes to DynamicLinkHandler; on failure it goes to FailureIgnorer.
 */
package com.torlanix.base.router

import android.content.Context
import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.torlanix.nineyirouter.routeargs.argsgen.FDLDestinationArgs
import app.router.link.DynamicLinkHandler
import app.router.link.FailureIgnorer
import route.args.ArgsLazy
import routing.Destination

class FDLDestination : Destination() {

    /**
     * Arguments are parsed on first read, and that read throws IllegalStateException if arguments
     * is null.
     */
    val argsLazy = ArgsLazy(FDLDestinationArgs::class) {
        arguments ?: throw IllegalStateException("Destination $this has null arguments")
    }

    override fun start(context: Context) {

        val args: FDLDestinationArgs = argsLazy.value
        // Resolution is asynchronous, so start returns before either listener runs.
        FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(args.link))
            .addOnSuccessListener(DynamicLinkHandler(this, context))
            .addOnFailureListener(FailureIgnorer)
    }
}
