/*
 * Route spec for BrivaNorSettingActivityArgs that also implements AnimationSpec. Besides its key,
 * args class and interceptor, it supplies fixed enter and exit animation values.
 */
package app.route

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import ic.AnimationSpec
import ic.RouteSpec
import kotlin.reflect.KClass
import q6.R

public object BrivaNorSettingActivityRoute : RouteSpec, AnimationSpec {
	/**
	 * Both animation values are set once, when the object is initialized.
	 */
	override val enterAnim: Int = R.anim.none_anim

	override val exitAnim: Int = R.anim.enter_bottom

	override val argsClass: KClass<*> = BrivaNorSettingActivityArgs::class

	override val key: String = "com.torlanix.base.router.args.BrivaNorSettingActivity"

	override val interceptors: List<String>
		get() = ArrayList<String>().apply {
			add(LoginInterceptor::class.java.name)
		}
}
