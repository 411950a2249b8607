package com.braridor.smartcard;

import com.braridor.codec.Hex;

import javax.smartcardio.CommandAPDU;

/**
 * Defines basic methods to control smartcard
 */
public interface Smartcard {
    /** @return name of the IFD (reader) */
    String getIFDName();

    /**
     * Transmit apdu to smartcard.
     * @param apdu APDU input as byte array
     * @return APDU response
     * @throws SmartcardException if error occurs
     */
    APDURes transmit(byte[] apdu) throws SmartcardException;

    /**
     * Convenience method for transmit() that takes input as Hex strings.
     * @param hex APDU input as hex string
     * @return APDU response as hex string
     * @throws SmartcardException if error occurs
     */
    default String transmith(String hex) throws SmartcardException {
        // Hex.s2b parses the command. The returned string is whatever APDURes.toString produces.
        return transmit(Hex.s2b(hex)).toString();
    }

    /**
     * Convenience method for transmit() that takes the APDU fields separately.
     * @param cla class
     * @param ins instruction
     * @param p1 parameter 1
     * @param p2 parameter 2
     * @param data command data, or null
     * @param le expected length, or null
     * @return APDU response
     * @throws SmartcardException if error occurs
     */
    default APDURes transmit(int cla, int ins, int p1, int p2, byte[] data, Integer le) throws SmartcardException {
        // A null le becomes 0, which CommandAPDU treats as having no Le field. A null data array
        // means the command has no data field.
        return transmit(new CommandAPDU(cla, ins, p1, p2, data, le == null ? 0 : le).getBytes());
    }

    /**
     * End connection with smartcard.
     * @param reset true to reset card
     * @throws SmartcardException if error occurs
     */
    void disconnect(boolean reset) throws SmartcardException;
}
