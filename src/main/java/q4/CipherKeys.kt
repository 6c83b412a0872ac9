package q4

/**
 * The keys the push registration is encrypted and signed with, from the app's settings: the AES
 * key (its first 16 bytes are also the IV), the HMAC-SHA512 key and the salt.
 */
class CipherKeys(aesKey: String, hmacKey: String, val salt: String) {

    val aesKey: ByteArray = aesKey.toByteArray(Charsets.UTF_8)

    val hmacKey: ByteArray = hmacKey.toByteArray(Charsets.UTF_8)
}
