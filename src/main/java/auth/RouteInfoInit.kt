/*
 * Route info builder that places fragments via ContentFrameInit.
 */
package auth

import app.route.InfoBuilder

val RouteInfoInit: InfoBuilder.() -> Unit = {
    fragment(ContentFrameInit)
}
