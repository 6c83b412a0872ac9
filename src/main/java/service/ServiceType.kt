package service

/**
 * The shopping service a PX shop's pages are shown for. [value] is the service's name as the
 * server sends it and takes it back; a name the app does not know is [Unknown].
 */
enum class ServiceType(val value: String) {
    Unknown("Unknown"),
    RetailStore("RetailStore");

    companion object {

        /**
         * The service named [value], ignoring case; [Unknown] for null or an unknown name.
         */
        @JvmStatic
        fun from(value: String?): ServiceType =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown

        @JvmStatic
        fun fromType(type: String): ServiceType = from(type)

        @JvmStatic
        fun parse(value: String?): ServiceType = from(value)
    }
}
