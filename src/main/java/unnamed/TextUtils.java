/*
 * Static helpers for merging Hashtables, sorting strings with duplicates removed, Base64 encoding
 * with the standard alphabet and padding, and literal substring replacement. Each builds a new
 * result rather than changing its inputs.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class TextUtils {

    public static final Hashtable mergeTables(Hashtable h1, Hashtable h2) {
    	Log.log("in hastableMerge");
        // h1 is copied first, so on a shared key h1's value wins: h1 {a=1} and h2 {a=2, b=3} give
        // {a=1, b=3}.
        Hashtable h = new Hashtable();
        Enumeration e = h1.keys();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            if (h1.get(key) != null) {
                h.put(key, h1.get(key));
            }
        }

        e = h2.keys();
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            if (h.containsKey(key) == false && h2.get(key) != null) {
                h.put(key, h2.get(key));
            }
        }

        return h;
    }

    /**
     * Sort Enumeration, dropping duplicates
     */
    public static final Enumeration sortEnumeration(Enumeration values) {
        // Insertion sort by String.compareTo, quadratic in the count; elements must be Strings.
        // Input b, a, b yields a, b.
        Vector vTemp = new Vector();

        while (values.hasMoreElements()) {
            String value = (String) values.nextElement();
            int i = 0;
            for (; i < vTemp.size(); i++) {
                int check = value.compareTo((String) vTemp.elementAt(i));

                if (check < 0) {
                    vTemp.insertElementAt(value, i);
                    break;
                } else if (check == 0) {
                    // An equal entry already exists, so the value is dropped; breaking keeps i
                    // below the size, which skips the append.
                    break;
                }
            }
            if (i >= vTemp.size()) {
                vTemp.addElement(value);
            }
        }
        return vTemp.elements();
    }

    public static final String encodeBase64(byte[] d) {
        int len = d.length;
        // olen counts characters that carry data and flen the 3-byte groups. For 4 bytes olen = 18
        // / 3 = 6 and flen = 2, so 8 characters are written and positions 6 and 7 become '='.
        int olen = ((len * 4) + 2) / 3;
        int flen = (len + 2) / 3;
        char[] c = new char[flen * 4];

        int i = 0, p = 0;
        while (i < len) {
            int d1 = d[i++] & 0xff;
            // Missing bytes in the last group count as 0; their characters are replaced by padding
            // below.
            int d2 = (i < len) ? d[i++] & 0xff : 0;
            int d3 = (i < len) ? d[i++] & 0xff : 0;

            int e1 = d1 >>> 2;
            int e2 = ((d1 & 0x3) << 4) | (d2 >>> 4);
            int e3 = ((d2 & 0xf) << 2) | (d3 >>> 6);
            int e4 = d3 & 0x3f;
            c[p++] = BASE64_ENCODE_CHARS[e1];
            c[p++] = BASE64_ENCODE_CHARS[e2];
            c[p] = (p < olen) ? BASE64_ENCODE_CHARS[e3] : '=';
            p++;
            c[p] = (p < olen) ? BASE64_ENCODE_CHARS[e4] : '=';
            p++;
        }

        return new String(c);
    }

    public static String replaceAll(String source, String oldstring,
            String newstring) {
        StringBuffer output = new StringBuffer();
        int i = 0;
        int k = 0;
        // Matches are found left to right without overlap: replacing aa in aaa with b yields ba.
        i = source.indexOf(oldstring);
        int l = oldstring.length();
        for (; i != -1; i = source.indexOf(oldstring, k)) {
            output.append(source.substring(k, i)).append(newstring);
            k = i + l;
        }
        output.append(source.substring(k, source.length()));
        return output.toString();
    }

    private static char[] BASE64_ENCODE_CHARS = new char[64];
    static {
        int i = 0;
        for (char c = 'A'; c <= 'Z'; c++)
            BASE64_ENCODE_CHARS[i++] = c;
        for (char c = 'a'; c <= 'z'; c++)
            BASE64_ENCODE_CHARS[i++] = c;
        for (char c = '0'; c <= '9'; c++)
            BASE64_ENCODE_CHARS[i++] = c;
        BASE64_ENCODE_CHARS[i++] = '+';
        BASE64_ENCODE_CHARS[i] = '/';
    }
}
