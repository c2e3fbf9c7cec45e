package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * The phone the promotion runs on: its maker's name (from microedition.platform) and its soft keys.
 */
final class Platform {
    /** "nokia" on a Nokia phone, else the platform's name in lower case */
    static String name = "";

    static void setup(Canvas canvas) {
        String platform = System.getProperty("microedition.platform");
        name = platform == null ? "" : platform.toLowerCase();
        if (name.indexOf("nokia") >= 0) {
            name = "nokia";
        }
        KeyMap.init(canvas);
        KeyMap.bind(canvas);
    }

    /** the left soft key ("Next", "Download") */
    static int menuKeyCode(Canvas canvas) {
        return KeyMap.leftSoftKey(canvas);
    }

    /** the right soft key ("Back") */
    static int backKeyCode(Canvas canvas) {
        return KeyMap.rightSoftKey(canvas);
    }
}
