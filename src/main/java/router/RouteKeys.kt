/*
 * Gathers the StringRes2 resource ids of the login and coupon route keys in one object, under the
 * same names. Each value is an id rather than the key text, which suits routers that take a string
 * resource, such as NyRouter.route.
 */
package router

import app.dispatch.StringRes2

/**
 * String resources whose text is the route key of each login and coupon screen.
 */
object RouteKeys {
    val routingLoginPasswordFragment: Int = StringRes2.routingLoginPasswordFragment
    val routingLoginRegisterFragment: Int = StringRes2.routingLoginRegisterFragment
    val routingLoginThirdPartyPhoneVerifyFragment: Int = StringRes2.routingLoginThirdPartyPhoneVerifyFragment
    val routingLoginThirdPartyReadyWebFragment: Int = StringRes2.routingLoginThirdPartyReadyWebFragment
    val routingShopCouponUsingFragment: Int = StringRes2.routingShopCouponUsingFragment
    val routingSocialSignInRegisterFragment: Int = StringRes2.routingSocialSignInRegisterFragment
    val routingForceResetPasswordFragment: Int = StringRes2.routingForceResetPasswordFragment
    val routingIndependentThirdPartyLoginWebFragment: Int = StringRes2.routingIndependentThirdPartyLoginWebFragment
}
