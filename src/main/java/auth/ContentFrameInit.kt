/*
 * Sets the FragmentNavigator's container to the login content frame.
 */
package auth

import loginmodule.LoginIdRes
import app.router3.FragmentNavigator

val ContentFrameInit: FragmentNavigator.() -> Unit = {
    containerId = LoginIdRes.id_login_conetnt_frame
}
