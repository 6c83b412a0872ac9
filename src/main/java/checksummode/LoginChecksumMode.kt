package checksummode

/**
 * How the next-step button of the phone verify screen looks for the login being verified.
 */
interface LoginChecksumMode {
    val backgroundColor: Int
    val textColor: Int
}
