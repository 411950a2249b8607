/*
 * Adapts a javax.smartcardio card to Smartcard. It connects in the constructor, sends raw command
 * bytes on the basic channel and wraps each CardException in a SmartcardException.
 */
package com.braridor.smartcard;

import javax.smartcardio.Card;
import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.CommandAPDU;

/** Smartcard reached through javax.smartcardio. */
public class SCIOSmartcard implements Smartcard {
    private final CardTerminal terminal;
    private final Card card;

    /** Connects to the card in terminal, with any protocol. */
    public SCIOSmartcard(CardTerminal terminal) throws CardException {
        this.terminal = terminal;
        // "*" lets the provider pick any protocol the card supports. connect throws CardException
        // when no card is present.
        card = terminal.connect("*");
    }

    @Override
    public String getIFDName() { return terminal.getName(); }

    @Override
    public APDURes transmit(byte[] apdu) throws SmartcardException {
        try {
            // CommandAPDU parses the bytes into header, data and Le. The response bytes include
            // the status word, which APDURes reads from its end.
            return new APDURes(card.getBasicChannel().transmit(new CommandAPDU(apdu)).getBytes());
        } catch (CardException e) {
            throw new SmartcardException(e);
        }
    }

    @Override
    public void disconnect(boolean reset) throws SmartcardException {
        try {
            card.disconnect(reset);
        } catch (CardException e) {
            throw new SmartcardException(e);
        }
    }
}
