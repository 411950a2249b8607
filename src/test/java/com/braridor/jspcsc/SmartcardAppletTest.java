/*
 * Runs the applet's static helpers against two virtual readers, one holding a card and one empty.
 * The tests cover listing readers by card state, plain exchanges, connect failure, response
 * chaining in the ISO 24727 card, and TLV and hex decoding.
 */
package com.braridor.jspcsc;

import static com.braridor.jspcsc.SmartcardApplet.*;
import static org.junit.Assert.*;

import com.braridor.codec.TLV;
import com.braridor.smartcard.Smartcard;

import javax.smartcardio.CardException;

import org.junit.Test;

/** The jobs as a page script runs them, on stubs/virtual-card. */
public class SmartcardAppletTest {
    static {
        // Stops smartcardio from issuing GET RESPONSE itself on 61xx under T=1, so the 6104 status
        // reaches the tests.
        System.setProperty("sun.security.smartcardio.t1GetResponse", "false");
    }

    @Test
    public void listsReadersByState() throws CardException {
        assertEquals("Virtual PCD 00 00", terminals().list(CARD_PRESENT).get(0).getName());
        assertEquals("Virtual PCD 00 01", terminals().list(CARD_ABSENT).get(0).getName());
    }

    @Test
    public void exchangesApdus() throws Exception {
        Smartcard card = getSmartcard(terminals().getTerminal("Virtual PCD 00 00"));
        assertEquals("Virtual PCD 00 00", card.getIFDName());
        // The plain card returns 4 bytes with 6104, meaning four more are waiting, and does not
        // fetch them.
        assertTrue(card.transmith("0084000004").matches("\\p{XDigit}{8}6104"));
        // VERIFY with the ASCII PIN 1234 succeeds, while 1111 gives 6300.
        assertEquals(0x9000, card.transmit(0, 0x20, 0, 1, "1234".getBytes(), null).getSW());
        assertEquals(0x6300, card.transmit(0, 0x20, 0, 1, "1111".getBytes(), null).getSW());
        card.disconnect(false);
    }

    @Test(expected = CardException.class)
    public void connectFailsWithoutCard() throws CardException {
        getSmartcard(terminals().getTerminal("Virtual PCD 00 01"));
    }

    @Test
    public void iso24727CardChainsResponses() throws Exception {
        Smartcard card = getISO24727Smartcard(terminals().getTerminal("Virtual PCD 00 00"));
        // The chained card fetches the 4 waiting bytes, giving 8 data bytes (16 hex digits) and
        // then 9000.
        assertTrue(card.transmith("0084000004").matches("\\p{XDigit}{16}9000"));
        assertEquals("6d00", card.transmith("00ff0000"));
        card.disconnect(false);
    }

    @Test
    public void decodesTlvAndHex() {
        TLV fci = tlvh("6f1a840e315041592e5359532e4444463031a5088801025f2d02656e");
        // a5 has bit 0x20 set, so 88 and 5f2d nest one level below it, inside 6f.
        assertEquals("6f\n  84 315041592e5359532e4444463031\n  a5\n    88 02\n    5f2d 656e", fci.toString());
        TLV longForm = tlvh("9f8101820002abcd");
        assertEquals(0x9f8101, longForm.getTag());
        assertEquals("abcd", hex(longForm.getValue()));
        assertEquals("00ab", hex(new byte[] {0, (byte) 0xab}));
    }
}
