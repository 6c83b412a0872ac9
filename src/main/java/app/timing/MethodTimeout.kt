package app.timing

/**
 * Attaches a time in milliseconds to the annotated method.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MethodTimeout(val timeMillis: Int)
