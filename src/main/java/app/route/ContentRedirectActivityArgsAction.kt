/*
 * Invoked with an InfoBuilder, it converts the held ContentRedirectActivityArgs to a Bundle and
 * puts it into that builder.
 */
package app.route

import com.torlanix.base.router.args.ContentRedirectActivityArgs
import app.route.InfoBuilder

class ContentRedirectActivityArgsAction(
    private val args: ContentRedirectActivityArgs
) : Function1<InfoBuilder, Unit> {
    override fun invoke(builder: InfoBuilder) {
        builder.putBundle(args.toBundle())
    }
}
