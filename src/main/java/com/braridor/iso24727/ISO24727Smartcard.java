/*
 * Wraps another Smartcard and forwards the reader name, each transmit and each disconnect to it
 * unchanged. Anything the card does, such as chaining responses, comes from the delegate it was
 * built around.
 */
package com.braridor.iso24727;

import com.braridor.smartcard.APDURes;
import com.braridor.smartcard.Smartcard;
import com.braridor.smartcard.SmartcardException;

/** The default ISO 24727 card interface: passes every call to its delegate. */
public class ISO24727Smartcard implements Smartcard {
    private final Smartcard delegate;

    public ISO24727Smartcard(Smartcard delegate) { this.delegate = delegate; }

    @Override
    public String getIFDName() { return delegate.getIFDName(); }

    @Override
    public APDURes transmit(byte[] apdu) throws SmartcardException { return delegate.transmit(apdu); }

    @Override
    public void disconnect(boolean reset) throws SmartcardException { delegate.disconnect(reset); }
}
