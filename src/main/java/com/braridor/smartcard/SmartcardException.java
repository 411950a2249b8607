/*
 * Checked exception built from either a message or a wrapped cause.
 */
package com.braridor.smartcard;

/**
 * Exception from smartcard operations.
 */
public class SmartcardException extends Exception {
    private static final long serialVersionUID = 8301404007891564451L;
    /**
     * The message becomes cause.toString(), or null for a null cause.
     */
    public SmartcardException(Throwable cause) {
        super(cause);
    }
    public SmartcardException(String msg) {
        super(msg);
    }
}
