package com.braridor.smartcard;

import com.braridor.codec.Hex;

import java.util.Arrays;

/** Response APDU: data, then status word SW1 SW2. */
public class APDURes {
    private final byte[] apdu;

    public APDURes(byte[] apdu) { this.apdu = apdu; }

    public byte[] getBytes() { return apdu; }

    /** @return data without status word */
    public byte[] getData() { return Arrays.copyOf(apdu, apdu.length - 2); }

    public int getSW1() { return apdu[apdu.length - 2] & 0xff; }

    public int getSW2() { return apdu[apdu.length - 1] & 0xff; }

    /**
     * e.g. 90 00 gives 0x9000.
     */
    public int getSW() { return getSW1() << 8 | getSW2(); }

    @Override
    public String toString() { return Hex.b2s(apdu); }
}
