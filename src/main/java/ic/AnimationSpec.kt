package ic

/**
 * A route spec that also sets the enter and exit animations of its transition.
 */
interface AnimationSpec : RouteSpec {
    val enterAnim: Int

    val exitAnim: Int
}
