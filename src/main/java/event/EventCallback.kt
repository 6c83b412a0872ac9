/*
 * Contract with two parameterless lifecycle hooks and one submit call carrying a country, phone
 * number, password and three flags.
 */
package event

interface EventCallback {

    fun onStart()

    fun onStop()

    @Suppress("LongParameterList")
    fun onEvent(
        countryCode: String,
        countryId: Int,
        cellPhone: String,
        password: String,
        isResetPassword: Boolean,
        isBrivaNorRegister: Boolean,
        isBrivaNorReset: Boolean,
    )
}
