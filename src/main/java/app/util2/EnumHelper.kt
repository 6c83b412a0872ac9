package app.util2

/**
 * Looks up enum constants from the strings the servers and arguments carry; an unknown or
 * missing string gives null.
 */
object EnumHelper {

    /** The constant of [values] whose name is [name]. */
    @JvmStatic
    fun <T : Enum<T>> findByName(name: String?, values: Array<T>): T? =
        values.firstOrNull { it.name == name }

    /** The constant of [values] whose string form is [value]. */
    @JvmStatic
    fun <T : Enum<T>> findByValue(value: String?, values: Array<T>): T? =
        values.firstOrNull { it.toString() == value }

    @JvmStatic
    fun <T : Enum<T>> valueOf(name: String?, values: Array<T>): T? = findByName(name, values)

    @JvmStatic
    fun <T : Enum<T>> parseEnum(name: String?, values: Array<T>): T? = findByName(name, values)
}
