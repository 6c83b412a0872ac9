/*
 * Turns a tap on a customer-service row into an outgoing contact action chosen by `type`: a LINE
 * profile page, a web link, an email draft, WhatsApp, or a phone dial. WhatsApp falls back to its
 * store listing when the app is missing. Both constructors store the same three values and differ
 * only in argument order. The view holder supplies the context for every launch, so the listener
 * works only while that holder's views exist.
 */
package customservice

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import common.R
import navigation.UrlNavigator
import routing.AppRouter
import thirdparty.ThirdPartyApp
import app.util2.isPackageInstalled

class CustomServiceClickListener : View.OnClickListener {

    /**
     * Holds one of the companion's codes; any value outside 0 to 3 falls through to the phone-dial
     * branch.
     */
    val type: Int
    val link: String
    val viewHolder: CustomServiceViewHolder

    constructor(
        link: String,
        viewHolder: CustomServiceViewHolder,
        type: Int
    ) {
        this.type = type
        this.link = link
        this.viewHolder = viewHolder
    }

    constructor(
        viewHolder: CustomServiceViewHolder,
        link: String,
        type: Int
    ) {
        this.type = type
        this.viewHolder = viewHolder
        this.link = link
    }

    override fun onClick(view: View) {
        when (type) {
            LINK_TYPE_LINE -> {
                // The link is used only as the last path part of the LINE profile address.
                UrlNavigator("http://line.naver.jp/ti/p/$link").open(viewHolder.context)
            }
            LINK_TYPE_URL -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                viewHolder.context.startActivity(intent)
            }
            LINK_TYPE_MAILTO -> {
                // The mailto scheme makes the link the recipient address, with no fragment.
                val intent = Intent(
                    Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",
                        link, null
                    )
                )
                viewHolder.context.startActivity(intent)
            }
            LINK_TYPE_WHATS_APP -> {
                val pk = ThirdPartyApp.WhatsApp.packageName
                // When WhatsApp is not installed, the route opens its store listing so the user
                // can install it.
                val uri = if (viewHolder.context.isPackageInstalled(pk)) {
                    link
                } else {
                    "market://details?id=$pk"
                }
                AppRouter.createRoute(
                    uri,
                    Intent.FLAG_ACTIVITY_NEW_TASK,
                    action = Intent.ACTION_VIEW
                ).navigate(viewHolder.context, null)
            }
            else -> {
                val context = viewHolder.context
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    // The tel: prefix is added only when it is missing, so "0212345678" becomes
                    // "tel:0212345678" and "tel:0212345678" stays as it is.
                    data = if (link.contains("tel:")) {
                        Uri.parse(link)
                    } else {
                        Uri.parse("tel:$link")
                    }
                }

                // startActivity throws ActivityNotFoundException when nothing can dial, so the
                // intent is resolved first and a toast is shown instead.
                if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent)
                } else {
                    val message = context.getString(R.string.no_dialing_function_message)
                    // A duration of 1 is Toast.LENGTH_LONG.
                    val toastSentNotification = Toast.makeText(context.applicationContext, message, 1)
                    toastSentNotification.show()
                }
            }
        }
    }

    companion object {
        private const val LINK_TYPE_WHATS_APP = 0
        private const val LINK_TYPE_MAILTO = 1
        private const val LINK_TYPE_URL = 2
        private const val LINK_TYPE_LINE = 3
    }
}
