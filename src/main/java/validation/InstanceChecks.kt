package validation

/**
 * Fails with an IllegalStateException naming [type] unless [value] is an instance of it.
 */
fun requireInstance(value: Any?, type: Class<*>) {
    check(type.isInstance(value)) { "${type.name} must be set" }
}
