package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {

    static double scrollX = 0.0;
    static double scrollY = 0.0;
    private double brakeStartTime = 0.0;
    private double dragTime = 0.0;
    private double slowStartTime = 0.0;
    private double freezeStartTime = 0.0;
    private double boostStartTime = 0.0;
    private double boxLeft = 0.0;
    private double aimAngle = 0.0;
    private double boxRight = 0.0;
    private double boxBottom = 0.0;
    private double boardX = 0.0;
    private double dragDistance = 0.0;
    static int currentScore = 0;
    private int phase;
    private int currentColor;
    static boolean colorCycle = false;
    private boolean isSlow = false;
    private boolean brakeActive = false;
    private boolean boostActive = false;
    private boolean anchored = false;
    private boolean freezeActive = false;
    private static boolean soundOn = true;
    private static Backdrop backdrop = null;
    private BitmapFont textRenderer;
    private MathUtil blueClip;
    private MathUtil soundDrag;
    private MathUtil redClip;
    private MathUtil purpleClip;
    private MathUtil regularClip;
    private int shotCount = 0;
    private int eventCount = 0;
    private int chain = 0;
    private boolean scorePending = false;

    private void processEvent(int index) {
        if (!brakeActive && !freezeActive && !anchored && !boostActive && !isSlow) {
            currentColor = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(index)).colorIndex];
        }

        // vary the brightness of a random base color
        if (colorCycle) {
            int randomColor = 0;
            try {
                randomColor = backdrop.randomInt(0, 2);
            } catch (Exception e) {
            }

            float boost = (float) Bounds.baseColors[randomColor][0];
            float dim = (float) Bounds.baseColors[randomColor][1];
            float blend = (float) Bounds.baseColors[randomColor][2];

            if (dim == 0.0F)
                dim = 1.0F;

            float boostRatio = boost / dim;
            float blendRatio = blend / dim;

            int mixFactor = 0;
            try {
                mixFactor = backdrop.randomInt(-30, 30);
            } catch (Exception e) {

            }

            dim += mixFactor;
            boost += mixFactor * boostRatio;
            blend += mixFactor * blendRatio;

            if (boost > 255.0F)
                boost = 255.0F;
            if (blend > 255.0F)
                blend = 255.0F;
            if (dim > 255.0F)
                dim = 255.0F;

            if (boost < 0.0F)
                boost = 0.0F;
            if (blend < 0.0F)
                blend = 0.0F;
            if (dim < 0.0F)
                dim = 0.0F;

            int b = (int) boost;
            int blendValue = (int) blend;
            int c = (int) dim;
            chain = b << 8;
            chain = (chain + c) << 8;
            chain += blendValue;
        }

        int color = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(index)).colorIndex];
        switch (color) {
            case 16711680: // red
                currentColor = 16711680;
                slowStartTime = System.currentTimeMillis();
                phase = 1;
                isSlow = true;
                brakeActive = false;
                freezeActive = false;
                boostActive = false;
                try {
                    if (soundOn)
                        redClip.play(0, 1);
                } catch (Exception e) {
                }
                break;

            case 16777215: // white
                if (!freezeActive) {
                    phase = 1;
                }
                try {
                    if (soundOn)
                        regularClip.play(0, 1);
                } catch (Exception e) {
                }
                break;

            case 232179: // blue
                currentColor = 232179;
                brakeStartTime = System.currentTimeMillis();
                scorePending = true;
                boxLeft = ((Bubble) backdrop.bubbles.elementAt(index)).x - scrollX - 4.0D;
                aimAngle = ((Bubble) backdrop.bubbles.elementAt(index)).y - scrollY - 4.0D;
                boxRight = ((Bubble) backdrop.bubbles.elementAt(index)).x - scrollX;
                boxBottom = ((Bubble) backdrop.bubbles.elementAt(index)).y - scrollY;
                phase = 1;
                brakeActive = true;
                isSlow = false;
                boostActive = false;
                freezeActive = false;
                anchored = false;
                try {
                    if (soundOn)
                        blueClip.play(0, 1);
                } catch (Exception e) {
                }
                break;

            case 15790855: // yellow
                currentColor = 15790855;
                dragTime = System.currentTimeMillis();
                phase = 1;
                brakeActive = false;
                isSlow = false;
                boostActive = false;
                freezeActive = false;
                anchored = true;
                try {
                    if (soundOn)
                        soundDrag.play(0, 1);
                } catch (Exception e) {
                }
                break;

            case 3603968: // green
                currentColor = 3603968;
                freezeStartTime = System.currentTimeMillis();
                phase = 4;
                brakeActive = false;
                isSlow = false;
                boostActive = false;
                freezeActive = true;
                anchored = false;
                try {
                    if (soundOn)
                        purpleClip.play(0, 1);
                } catch (Exception e) {
                }
                break;

            case 13791743: // purple like
                currentColor = 13791743;
                boostStartTime = System.currentTimeMillis();
                phase = 1;
                brakeActive = false;
                isSlow = false;
                boostActive = true;
                freezeActive = false;
                anchored = false;
                try {
                    if (soundOn)
                        purpleClip.play(0, 1);
                } catch (Exception e) {
                }
                break;

        }

        if (color != 16777215) // if not white then
            eventCount++;

        shotCount++;

    }

    private void paintIndicators(Graphics graphics) {
        int x = 5;

        graphics.setColor(0x00FFFFFF);
        for (int i = 0; i < Bounds.indicatorCount; i++) {
            graphics.fillArc(x, 7, 10, 10, 0, 360);
            x += 10 + 5;
        }

        textRenderer.drawText(graphics, new StringBuffer().append("X").append(currentScore).toString(), x, 5, 2);
    }

}
