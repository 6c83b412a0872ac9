package com.torlanix.data.aes;

/**
 * An encrypted request payload: the Base64 AES cipher text, the time stamp it was made at, and
 * the HMAC-SHA512 signature over both.
 */
public class CipherData {

    public String cipherText;
    public String timeStamp;
    public String signature;
}
