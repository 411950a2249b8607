/*
 * Converts byte arrays to lower-case hex strings and back using java.util.HexFormat.
 */
package com.braridor.codec;

import java.util.HexFormat;

/** Lower-case hex of byte arrays. */
public class Hex {
    public static String b2s(byte[] buf) { return HexFormat.of().formatHex(buf); }

    public static byte[] s2b(String hex) { return HexFormat.of().parseHex(hex); }
}
