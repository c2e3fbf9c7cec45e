/*
 * Builds JSON object text from names paired with string or nested-object values. The pairs are
 * kept in two parallel vectors, so index i of one belongs with index i of the other. toString
 * walks them in insertion order, quoting each name and string value and nesting objects through
 * their own toString.
 */
package unnamed;

import java.util.Vector;

/**
 * A JSON object that is built member by member and written out by toString, in the order the members were put.
 */
public final class JsonObject {
    private final Vector names = new Vector();
    private final Vector values = new Vector();

    /**
     * A name put again is not replaced; both members are written.
     */
    public void put(String name, String value) {
        names.addElement(name);
        values.addElement(value);
    }

    public void put(String name, JsonObject value) {
        names.addElement(name);
        values.addElement(value);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("{");
        for (int i = 0; i < names.size(); i++) {
            // A comma goes before every member but the first, and an empty object gives {}.
            if (i > 0) {
                sb.append(',');
            }
            quote(sb, (String) names.elementAt(i)).append(':');
            Object value = values.elementAt(i);
            if (value instanceof JsonObject) {
                sb.append(value.toString());
            } else {
                quote(sb, (String) value);
            }
        }
        return sb.append('}').toString();
    }

    private static StringBuffer quote(StringBuffer sb, String text) {
        sb.append('"');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < ' ') {
                String hex = Integer.toHexString(c);
                sb.append("\\u00").append(hex.length() == 1 ? "0" : "").append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.append('"');
    }
}
