package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A canvas that is only asked whether the device has pointer and repeat events.
 */
final class PointerProbe extends Canvas {
    PointerProbe(Canvas owner) {
    }

    protected void paint(Graphics g) {
    }
}
