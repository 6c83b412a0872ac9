package profile

/**
 * The member's profile as the app passes it on (to a marketing SDK's user profile): name and
 * e-mail go to the [listener]; the birthday is kept here and passed on too.
 */
class ProfileManager private constructor() {

    /** Receives the member's profile fields. */
    interface ProfileListener {
        fun setFirstName(firstName: String)

        fun setLastName(lastName: String)

        fun setEmail(email: String)

        fun setBirthday(birthday: String)
    }

    var listener: ProfileListener? = null

    private var savedBirthday: String? = null

    /** The member's birthday as last set, or null before any. */
    fun getBirthday(): String? = savedBirthday

    fun setBirthday(birthday: String) {
        savedBirthday = birthday
        listener?.setBirthday(birthday)
    }

    companion object {
        private val instance = ProfileManager()

        @JvmStatic
        fun getInstance(): ProfileManager = instance
    }
}
