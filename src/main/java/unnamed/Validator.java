/*
 * Helpers for requests to the score service: a null check that throws AppException, a UTC
 * timestamp built field by field from Calendar, and a signature over the request parameters
 * computed by Signer with the secret key.
 */
package unnamed;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * Checks and signs a request to the score service.
 */
public final class Validator {

    public static void requireNotNull(Object value, String name) {
        if (value == null) {
            throw new AppException(name + " parameter can not be null");
        }
    }

    /** Now, in UTC, as yyyy-MM-ddTHH:mm:ss.SSSZ. */
    public static String getTimeStamp() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        StringBuffer sb = new StringBuffer();
        sb.append(now.get(Calendar.YEAR)).append('-');
        // Calendar counts months from 0, so January is 0 and needs the + 1.
        pad(sb, now.get(Calendar.MONTH) + 1, 2).append('-');
        pad(sb, now.get(Calendar.DAY_OF_MONTH), 2).append('T');
        pad(sb, now.get(Calendar.HOUR_OF_DAY), 2).append(':');
        pad(sb, now.get(Calendar.MINUTE), 2).append(':');
        pad(sb, now.get(Calendar.SECOND), 2).append('.');
        // pad adds leading zeros up to the given width, so 7 ms at 3 digits gives 007. The year is
        // not padded.
        pad(sb, now.get(Calendar.MILLISECOND), 3).append('Z');
        return sb.toString();
    }

    /** The HMAC-SHA1 (base64) of the parameters' names and values, joined in the names' order. */
    public static String sign(String secretKey, Hashtable params) {
        StringBuffer message = new StringBuffer();
        Enumeration names = TextUtils.sortEnumeration(params.keys());
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            // Names and values are concatenated with no separator: for a = 1 and b = 2, in that
            // order, the message is a1b2.
            message.append(name).append(params.get(name));
        }
        Signer signer = new Signer();
        signer.setKey(secretKey);
        signer.setMessage(message.toString());
        return signer.sign();
    }

    private static StringBuffer pad(StringBuffer sb, int value, int digits) {
        String text = Integer.toString(value);
        for (int i = text.length(); i < digits; i++) {
            sb.append('0');
        }
        return sb.append(text);
    }
}
