package com.braridor.jspcsc;

import com.braridor.codec.Hex;
import com.braridor.codec.TLV;
import com.braridor.iso24727.ISO24727Smartcard;
import com.braridor.smartcard.ChainingSmartcard;
import com.braridor.smartcard.PrivilegedSmartcard;
import com.braridor.smartcard.SCIOSmartcard;
import com.braridor.smartcard.Smartcard;

import java.applet.Applet;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.CardTerminals;
import javax.smartcardio.TerminalFactory;

/**
 * SmartcardApplet is an Applet for accessing smartcards.
 */
public class SmartcardApplet extends Applet {
    private static final long serialVersionUID = 2400582972318170370L;

    /**
     * These repeat the CardTerminals states so callers can reach them through this class.
     */
    public static final CardTerminals.State ALL = CardTerminals.State.ALL;
    public static final CardTerminals.State CARD_ABSENT = CardTerminals.State.CARD_ABSENT;
    public static final CardTerminals.State CARD_INSERTION = CardTerminals.State.CARD_INSERTION;
    public static final CardTerminals.State CARD_PRESENT = CardTerminals.State.CARD_PRESENT;
    public static final CardTerminals.State CARD_REMOVAL = CardTerminals.State.CARD_REMOVAL;


    /**
     * The terminal list comes from the platform's default TerminalFactory on every call.
     */
    public static CardTerminals terminals() {
        return TerminalFactory.getDefault().terminals();
    }

    /**
     * Get Smartcard for terminal.
     * @param terminal from method {@link #terminals()}
     * @return Smartcard
     * @throws CardException if fails to connect
     */
    public static Smartcard getSmartcard(final CardTerminal terminal) throws CardException {
        // Connect inside a privileged action and wrap the card as a PrivilegedSmartcard.
        try {
            // The connection is opened with this class's own permissions, so callers with fewer
            // permissions can still reach the reader.
            return AccessController.doPrivileged(new PrivilegedExceptionAction<Smartcard>() {
                @Override
                public Smartcard run() throws CardException {
                    // The card is wrapped in PrivilegedSmartcard here, so everything returned from
                    // getSmartcard comes already wrapped.
                    return SmartcardApplet.PrivilegedSmartcard(new SCIOSmartcard(terminal));
                }
            });
        } catch (PrivilegedActionException pae) {
            // run() can throw only CardException as a checked exception, so the wrapped exception
            // is always a CardException and this cast cannot fail.
            throw (CardException) pae.getException();
        }
    }

    /**
     * Returns ChainingSmartcard with passed Smartcard delegate.
     * @param delegate Smartcard for chain to delegate to
     * @return ChainingSmartcard
     */
    public static ChainingSmartcard ChainingSmartcard(Smartcard delegate) {
        return new ChainingSmartcard(delegate);
    }

    /**
     * Returns PrivilegedSmartcard with passed Smartcard delegate.
     * @param delegate Smartcard to wrap
     * @return PrivilegedSmartcard wrapping delegate
     */
    public static PrivilegedSmartcard PrivilegedSmartcard(Smartcard delegate) {
        return new PrivilegedSmartcard(delegate);
    }

    /**
     * Return ISO24727Smartcard with passed Smartcard delegate.
     * @param delegate Smartcard to wrap
     * @return ISO24727Smartcard wrapping delegate
     */
    public static ISO24727Smartcard ISO24727Smartcard(Smartcard delegate) {
        return new ISO24727Smartcard(delegate);
    }

    /**
     * Convenience method to get default ISO 24727 Smartcard interface.
     * Equivalent of calling ISO24727Smartcard(ChainingSmartcard(getSmartcard(terminal)))
     * @param terminal CardTerminal to use
     * @return ISO24727Smartcard for smartcard
     * @throws CardException if fails to connect
     */
    public static ISO24727Smartcard getISO24727Smartcard(CardTerminal terminal) throws CardException {
        // The wrappers are layered from the inside out: a privileged connection, then chaining,
        // then ISO24727 on top.
        return ISO24727Smartcard(ChainingSmartcard(getSmartcard(terminal)));
    }

    /**
     * Convenience method to get a new TLV object from raw bytes.
     * @param buf byte array
     * @return TLV for byte array
     */
    public static TLV tlv(byte[] buf) { return new TLV(buf); }

    /**
     * Convenience method to get a new TLV object from hex string.
     * @param hex String
     * @return TLV for hex string
     */
    public static TLV tlvh(String hex) { return new TLV(hex); }

    /**
     * Convenience method to get hex of buf.  Same as com.braridor.codec.Hex.b2s.
     * @param buf byte array
     * @return hex string of byte array
     */
    public static String hex(byte[] buf) { return Hex.b2s(buf); }
}
