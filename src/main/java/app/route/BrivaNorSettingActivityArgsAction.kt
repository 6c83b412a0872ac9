/*
 * Invoked with an InfoBuilder, it converts the held BrivaNorSettingActivityArgs to a Bundle and
 * puts that Bundle into the builder.
 */
package app.route

import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import app.route.InfoBuilder

public class BrivaNorSettingActivityArgsAction(
    private val args: BrivaNorSettingActivityArgs
) : Function1<InfoBuilder, Unit> {
    public override fun invoke(builder: InfoBuilder) {
        builder.putBundle(args.toBundle())
    }
}
