package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The device's left and right soft-key codes. Where the device names its soft keys, their codes are taken from the names.
 */
final class KeyMap {
    private static int left = -6, right = -7;

    /** The codes that most phones (and MicroEmulator) give the soft keys. */
    static void init(Canvas canvas) {
        left = -6;
        right = -7;
    }

    /** Takes the codes from the key names where the device names its soft keys. */
    static void bind(Canvas canvas) {
        for (int code = -1; code >= -30; code--) {
            String name = keyName(canvas, code);
            if (name == null) {
                continue;
            }
            name = name.toUpperCase();
            if (name.indexOf("SOFT") >= 0 && name.indexOf('1') >= 0) {
                left = code;
            } else if (name.indexOf("SOFT") >= 0 && name.indexOf('2') >= 0) {
                right = code;
            }
        }
    }

    static int leftSoftKey(Canvas canvas) {
        return left;
    }

    static int rightSoftKey(Canvas canvas) {
        return right;
    }

    private static String keyName(Canvas canvas, int code) {
        try {
            return canvas.getKeyName(code);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
