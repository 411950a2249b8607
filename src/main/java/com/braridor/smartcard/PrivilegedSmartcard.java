/*
 * Wraps another Smartcard and runs transmit and disconnect inside AccessController.doPrivileged,
 * so they use this code's permissions rather than those of callers further up the stack.
 * getIFDName is forwarded directly.
 */
package com.braridor.smartcard;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/** Smartcard that calls its delegate with the applet's privileges. */
public class PrivilegedSmartcard implements Smartcard {
    private final Smartcard delegate;

    public PrivilegedSmartcard(Smartcard delegate) { this.delegate = delegate; }

    @Override
    public String getIFDName() { return delegate.getIFDName(); }

    @Override
    public APDURes transmit(byte[] apdu) throws SmartcardException {
        return privileged(() -> delegate.transmit(apdu));
    }

    @Override
    public void disconnect(boolean reset) throws SmartcardException {
        privileged(() -> {
            delegate.disconnect(reset);
            // doPrivileged needs a result, so the void disconnect returns null.
            return null;
        });
    }

    private static <T> T privileged(PrivilegedExceptionAction<T> action) throws SmartcardException {
        try {
            return AccessController.doPrivileged(action);
        } catch (PrivilegedActionException pae) {
            // SmartcardException is the only checked exception the actions throw, so the wrapped
            // cause is cast back to it. Unchecked exceptions pass through doPrivileged unwrapped.
            throw (SmartcardException) pae.getException();
        }
    }
}
