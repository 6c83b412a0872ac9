package app.checks

/** Checks that a component's builder was given each dependency it needs before it is built. */
object BuilderRequirements {

    /** Returns [requirement], or throws IllegalStateException naming [clazz] when it is null. */
    @JvmStatic
    fun <T> check(requirement: T?, clazz: Class<*>): T {
        if (requirement == null) {
            throw IllegalStateException(clazz.canonicalName + " must be set")
        }
        return requirement
    }
}
