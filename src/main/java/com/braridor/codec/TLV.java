/*
 * Parses a BER-TLV object into its tag, a copy of its value and, for constructed tags, children
 * parsed recursively from that value. toString prints the tree, adding two spaces of indent per
 * level.
 */
package com.braridor.codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** BER-TLV data object as smartcards use them (ISO/IEC 7816-4). */
public class TLV {
    private int tag;
    private final byte[] value;
    private final List<TLV> children = new ArrayList<>();
    private final int end;

    public TLV(byte[] buf) { this(buf, 0); }

    public TLV(String hex) { this(Hex.s2b(hex)); }

    private TLV(byte[] buf, int pos) {
        int first = buf[pos++] & 0xff;
        tag = first;
        // If the low five bits are all set, more tag bytes follow, and each is appended until one
        // has bit 8 clear: 9f 81 01 gives 0x9f8101.
        if ((first & 0x1f) == 0x1f) {
            do {
                tag = tag << 8 | buf[pos] & 0xff;
            } while ((buf[pos++] & 0x80) != 0);
        }
        int len = buf[pos++] & 0xff;
        // Above 0x80, the low bits count the length bytes that follow: 82 00 02 gives 2.
        if (len > 0x80) {
            int n = len & 0x7f;
            len = 0;
            while (n-- > 0) {
                len = len << 8 | buf[pos++] & 0xff;
            }
        }
        end = pos + len;
        value = Arrays.copyOfRange(buf, pos, end);
        if ((first & 0x20) != 0) {
            // Each child's end is an index into the shared buffer and marks where the next sibling
            // starts.
            for (TLV child; pos < end; pos = child.end) {
                children.add(child = new TLV(buf, pos));
            }
        }
    }

    /** @return all tag bytes as one int, e.g. 0x9f38 */
    public int getTag() { return tag; }

    public byte[] getValue() { return value; }

    public List<TLV> getChildren() { return children; }

    @Override
    public String toString() {
        String s = String.format("%02x", tag);
        if (children.isEmpty()) {
            return s + " " + Hex.b2s(value);
        }
        for (TLV child : children) {
            s += ("\n" + child).replace("\n", "\n  ");
        }
        return s;
    }
}
