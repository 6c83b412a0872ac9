package signin

/** Told when a request made on the user's behalf succeeded. */
interface SignInListener {
    fun onSuccess()
}
