/*
 * Checked exception that carries only a text message and no cause.
 */
package com.braridor.iso24727;

public class SecureMessagingException extends Exception {
    private static final long serialVersionUID = -1303386108309764024L;
    public SecureMessagingException(String msg) { super(msg); }
}
