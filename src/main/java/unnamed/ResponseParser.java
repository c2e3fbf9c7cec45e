/*
 * Parses the service's JSON text with a small recursive-descent reader over the text and pos
 * fields, which parse resets on each call. It then searches the resulting tree of Hashtables,
 * Vectors and Strings. parse first looks for a fault anywhere in the tree, then requires an app42
 * member, then collects the score entries. value, string, expect and skipSpace all advance pos, so
 * each must be called where the cursor stands at the right character.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads the score service's JSON answer: the scores of a success become an ItemList of Hashtables (userName, value,
 * rank, ...); an error answer ("app42Fault") becomes an AppException.
 */
public final class ResponseParser {
    private String text;
    private int pos;

    public ItemList parse(String json) {
        text = json;
        pos = 0;
        Object root = value();
        // The fault is checked before the app42 member, so an answer carrying both is reported as
        // the fault. Its codes fall back to 0 through toInt when they are missing or not numeric.
        Hashtable fault = (Hashtable) find(root, "app42Fault");
        if (fault != null) {
            throw new AppException((String) fault.get("message") + ": " + fault.get("details"),
                    toInt(fault.get("httpErrorCode")), toInt(fault.get("appErrorCode")));
        }
        if (find(root, "app42") == null) {
            throw new AppException("Not an answer of the score service");
        }
        ItemList list = new ItemList();
        Object scores = find(root, "scores");
        // score may be a lone object or an array, and both cases fill the list. A missing scores
        // or score member gives an empty list.
        Object score = scores instanceof Hashtable ? ((Hashtable) scores).get("score") : null;
        if (score instanceof Hashtable) {
            list.items.addElement(score);
        } else if (score instanceof Vector) {
            Vector all = (Vector) score;
            for (int i = 0; i < all.size(); i++) {
                list.items.addElement(all.elementAt(i));
            }
        }
        return list;
    }

    /** The first value named key, searched depth first. */
    private static Object find(Object node, String key) {
        // A direct member wins over deeper ones. Among nested values, the search order is that of
        // Hashtable.elements, which need not follow the text's order.
        if (node instanceof Hashtable) {
            Hashtable object = (Hashtable) node;
            if (object.containsKey(key)) {
                return object.get(key);
            }
            Enumeration values = object.elements();
            while (values.hasMoreElements()) {
                Object found = find(values.nextElement(), key);
                if (found != null) {
                    return found;
                }
            }
        } else if (node instanceof Vector) {
            Vector array = (Vector) node;
            for (int i = 0; i < array.size(); i++) {
                Object found = find(array.elementAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int toInt(Object value) {
        try {
            return Integer.parseInt((String) value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** A JSON value: objects become Hashtables, arrays Vectors, and strings, numbers and true/false their text. */
    private Object value() {
        skipSpace();
        char c = text.charAt(pos);
        if (c == '{') {
            Hashtable object = new Hashtable();
            pos++;
            skipSpace();
            if (text.charAt(pos) == '}') {
                pos++;
                return object;
            }
            while (true) {
                skipSpace();
                String name = string();
                skipSpace();
                expect(':');
                Object member = value();
                // A JSON null comes back as null and the member is left out, so find treats it as
                // absent.
                if (member != null) {
                    object.put(name, member);
                }
                skipSpace();
                // The character after a member is consumed: '}' ends the object, and any other
                // character is taken as the comma before the next member.
                if (text.charAt(pos++) == '}') {
                    return object;
                }
            }
        }
        if (c == '[') {
            Vector array = new Vector();
            pos++;
            skipSpace();
            if (text.charAt(pos) == ']') {
                pos++;
                return array;
            }
            while (true) {
                // Null elements are kept as null entries, so positions are preserved.
                array.addElement(value());
                skipSpace();
                if (text.charAt(pos++) == ']') {
                    return array;
                }
            }
        }
        if (c == '"') {
            return string();
        }
        // Anything not starting with {, [ or " is a bare word, read up to a comma, closing bracket
        // or whitespace and kept as text. For example, 12.5 stays "12.5" and true stays "true".
        int start = pos;
        while (pos < text.length() && ",}] \t\r\n".indexOf(text.charAt(pos)) < 0) {
            pos++;
        }
        String word = text.substring(start, pos);
        // An empty word means the cursor sits on a delimiter where a value was due.
        if (word.length() == 0) {
            throw new AppException("Bad JSON at " + start);
        }
        return word.equals("null") ? null : word;
    }

    private String string() {
        expect('"');
        StringBuffer sb = new StringBuffer();
        // The loop leaves pos just past the closing quote.
        for (char c = text.charAt(pos++); c != '"'; c = text.charAt(pos++)) {
            if (c == '\\') {
                c = text.charAt(pos++);
                if (c == 'u') {
                    c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
                    pos += 4;
                } else if (c == 'n') {
                    c = '\n';
                } else if (c == 't') {
                    c = '\t';
                } else if (c == 'r') {
                    c = '\r';
                } else if (c == 'b') {
                    c = '\b';
                } else if (c == 'f') {
                    c = '\f';
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private void expect(char c) {
        if (text.charAt(pos++) != c) {
            // pos has already moved on, so pos - 1 reports where the wrong character is.
            throw new AppException("Bad JSON at " + (pos - 1) + ": " + c + " expected");
        }
    }

    private void skipSpace() {
        // Every character up to and including space counts as whitespace, control characters too.
        while (pos < text.length() && text.charAt(pos) <= ' ') {
            pos++;
        }
    }
}
