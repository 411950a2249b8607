/*
 * Wraps another Smartcard so that a response with SW1 0x61 is followed by GET RESPONSE commands
 * until another status arrives. The result is one response with all the data joined.
 */
package com.braridor.smartcard;

import java.io.ByteArrayOutputStream;

/** Smartcard that collects the data of GET RESPONSE while SW1 is 61. */
public class ChainingSmartcard implements Smartcard {
    private final Smartcard delegate;

    public ChainingSmartcard(Smartcard delegate) { this.delegate = delegate; }

    @Override
    public String getIFDName() { return delegate.getIFDName(); }

    @Override
    public APDURes transmit(byte[] apdu) throws SmartcardException {
        APDURes res = delegate.transmit(apdu);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(res.getData());
        while (res.getSW1() == 0x61) {
            // GET RESPONSE (INS C0) asks for exactly SW2 bytes, so 61 04 yields Le 4.
            res = delegate.transmit(0, 0xc0, 0, 0, null, res.getSW2());
            out.writeBytes(res.getData());
        }
        // Only the final status word is kept, after all the gathered data.
        out.write(res.getSW1());
        out.write(res.getSW2());
        return new APDURes(out.toByteArray());
    }

    @Override
    public void disconnect(boolean reset) throws SmartcardException { delegate.disconnect(reset); }
}
