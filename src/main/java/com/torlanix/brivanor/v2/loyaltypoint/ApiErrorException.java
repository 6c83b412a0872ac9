package com.torlanix.brivanor.v2.loyaltypoint;

/**
 * Thrown when the shop's API answers with a non-success return code; carries the server's message.
 */
public class ApiErrorException extends Exception {

    public ApiErrorException(String message) {
        super(message);
    }
}
