package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game canvas. renderState draws the screen selected by Bounds.d.
 */
public final class GameCanvas extends Canvas implements Runnable {
    static Bubble currentGame = null;
    private Vector links = null;
    private Vector trail = null;
    static double scrollX = 0.0;
    static double scrollY = 0.0;
    private static double zoom = 1.0;
    // Current diameter of the jump circle
    static double speed = 0.0;
    private double velocityX = 0.0;
    private double velocityY = 0.0;
    private double cameraY = 0.0;
    private double cameraX = 0.0;
    private double animFrame = 0.0;
    private double accelX = 0.0;
    private double accelY = 0.0;
    private double boxRight = 0.0;
    private double boxBottom = 0.0;
    private double flashX = 0.0;
    private double flashY = 0.0;
    private double boxLeft = 0.0;
    private double boardY = 0.0;
    private double localScoreX = 0.0;
    private double dragDistance = 0.0;
    private double circleOffsetX = 0.0;
    private double circleOffsetY = 0.0;
    static int currentScore = 0;
    private static int pendingState = 0;
    private static int anchorX = 0;
    private static int anchorY = 0;
    static int cellWidth = 0;
    static int cellHeight = 0;
    static int score = 0;
    private int brakeDuration = 5000;
    private int rightLimit = 5000;
    private int boostDuration = 5000;
    private int bottomLimit = 5000;
    private int phase;
    private int currentColor;
    private int buttonHeight = 0;
    private int combo = 0;
    private int barWidthB = 0;
    private int barWidthA = 0;
    static boolean inGame = false;
    static boolean colorCycle = false;
    private boolean animating = false;
    private boolean isSlow = false;
    private boolean anchored = false;
    private static boolean soundOn = true;
    private boolean blocked = false;
    // Set for touch input; selects the tap prompts instead of the key prompts
    private boolean busy = false;
    private static Image pointerImageB = null;
    private static Image pointerImageA = null;
    private Image splashImage = null;
    private Image backgroundImage = null;
    private Image borderImage = null;
    private Image[] springImagesA = new Image[6];
    private Image[] springImagesB = new Image[6];
    private Image helpImage;
    private Image helpImageLit;
    public static boolean online = false;
    private static Backdrop backdrop = null;
    // Bitmap font for text rendering
    private BitmapFont textRenderer;
    static GameMidlet midlet;
    private String[][] menuLabels = {
        {"", "Sound", "", "Score", ""},
        {"", "", "", "", ""},
        {"More", "", "Play", "", "About"},
        {"", "", "", "", ""},
        {"", "Help", "", "Exit", ""}
    };
    // 1 marks a menu grid cell that draws a button
    private int[][] layoutMap = {
        {0, 0, 0, 1, 0},
        {0, 0, 0, 0, 0},
        {1, 0, 1, 0, 1},
        {0, 0, 0, 0, 0},
        {0, 1, 0, 1, 0}
    };
    // Countdown digit sprite
    private MenuButton countdownSprite = null;
    static Animator animatorOne = null;
    private static MenuButton circleSpriteA = null;
    static Animator animatorTwo = null;
    private static MenuButton circleSpriteDarkA = null;
    static Animator animatorThree = null;
    static Animator yellowSpriteA = null;
    static MenuButton springSpriteA = null;
    static Animator arrowSprite = null;
    static Animator blueSpringMenu = null;
    private static MenuButton circleSpriteB = null;
    static Animator greenSpringMenu = null;
    private static MenuButton circleSpriteDarkB = null;
    static Animator goalSheet = null;
    static Animator yellowSpriteB = null;
    private static MenuButton springSpriteB = null;
    static Animator purpleSpringMenu = null;
    private boolean boardChanged = false;
    private int menuSubState = -1;
    private boolean scorePending = false;
    private boolean animateLastSpring = false;
    private boolean dragLeft = false;
    private boolean dragRight = false;
    private boolean dragUp = false;
    private boolean buttonPressed = false;
    private boolean gameOver = false;
    private int circleShiftX = 0;
    private int circleShiftY = 0;
    private int gridCol = 3;
    private int gridRow = 2;
    private boolean moveLeft = false;
    private boolean fadeIn = false;
    private boolean moveUp = false;
    private boolean moveDown = false;
    private int comboCount = 0;
    private boolean autoPlay = false;
    private boolean comboArmed = false;
    private boolean comboCancel = false;
    private int fontSize = 1;
    private int menuIndex = 0;
    private String[] scoreMenuLabels = {"Local Score", "Global Score", "Share On Facebook"};
    private boolean gameActive = false;
    private int elapsed = 0;
    private int baseRow = 5;
    static int bubbleCount = 0;
    private int countdownStep = 0;
    private int timer = 0;
    private boolean gameRunning = false;
    private boolean needsBackdropDraw = false;


    private void renderState(Graphics g) {
        switch (Bounds.d) {
            case 0:
                pendingState = 0;
                g.setColor(0xFFFFFF);
                g.fillRect(0, 0, Bounds.b, Bounds.c);
                g.drawImage(this.splashImage, Bounds.b >> 1, Bounds.c >> 1, Graphics.HCENTER | Graphics.VCENTER);
                if (!this.busy) {
                    this.brakeDuration = 10000;
                    this.rightLimit = 10000;
                    this.boostDuration = 10000;
                    this.bottomLimit = 10000;
                    return;
                }
                return;

            case 1:
                pendingState = 1;
                menuSubState = 1;
                this.splashImage = null;
                g.drawImage(this.backgroundImage, 0, 0, 0);
                return;


            case 2:
                this.backgroundImage = null;
                pendingState = 2;

                menuSubState = 2;
                if (inGame) {
                    drawLayerA(g);
                } else if (colorCycle) {
                    drawLayerB(g);
                }
                this.cameraY = ((Bounds.c / 2) - (2 * cellHeight));
                this.cameraX = ((Bounds.b / 2) - (2 * cellWidth));
                if (this.cameraX >= GameCanvas.scrollX && this.cameraX <= GameCanvas.scrollX + Bounds.b && this.cameraY >= GameCanvas.scrollY && this.cameraY <= GameCanvas.scrollY + Bounds.c) {
                    this.textRenderer.drawText(g, "MENU", Bounds.b / 2 - ((int) GameCanvas.scrollX) - BitmapFont.measureText("MENU", 1) / 2, 5 - ((int) GameCanvas.scrollY), 1);

                    for (int i = 0; i < this.layoutMap.length; i++) {
                        for (int j = 0; j < this.layoutMap[i].length; j++) {
                            if (inGame) {
                                if (((i * cellWidth) + ((int) this.cameraX) >= GameCanvas.scrollX) && ((i * cellWidth) + ((int) this.cameraX) <= GameCanvas.scrollX + getWidth()) && ((j * cellHeight) + ((int) this.cameraY) >= GameCanvas.scrollY) && ((j * cellHeight) + ((int) this.cameraY) <= GameCanvas.scrollY + getHeight())) {
                                    if (this.layoutMap[i][j] == 1) {
                                        springSpriteA.b(g, 0, ((i * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((j * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                                        this.textRenderer.drawText(g, this.menuLabels[i][j], ((((i * cellWidth) + ((int) this.cameraX)) - BitmapFont.measureText(this.menuLabels[i][j], 1) / 2) - ((int) GameCanvas.scrollX)), ((((j * cellHeight) + ((int) this.cameraY)) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1)), 1);
                                    }
                                }
                            } else if (colorCycle) {
                                if (((i * cellWidth) + ((int) this.cameraX)) >= GameCanvas.scrollX && ((i * cellWidth) + ((int) this.cameraX)) <= GameCanvas.scrollX + getWidth() && ((j * cellHeight) + ((int) this.cameraY)) >= GameCanvas.scrollY && ((j * cellHeight) + ((int) this.cameraY)) <= GameCanvas.scrollY + getHeight()) {
                                    if (this.layoutMap[i][j] == 1) {
                                        springSpriteB.b(g, 0, ((i * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((j * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                                        this.textRenderer.drawText(g, this.menuLabels[i][j], ((((i * cellWidth) + ((int) this.cameraX)) - BitmapFont.measureText(this.menuLabels[i][j], 1) / 2) - ((int) GameCanvas.scrollX)), ((((j * cellHeight) + ((int) this.cameraY)) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1)), 1);
                                    }
                                }

                            }
                        }
                    }
                    if (inGame) {
                        if (GameCanvas.soundOn) {
                            circleSpriteA.b(g, 0, ((0 * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        } else {
                            circleSpriteDarkA.b(g, 0, ((0 * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        }
                    } else if (colorCycle) {
                        if (GameCanvas.soundOn) {
                            circleSpriteB.b(g, 0, ((0 * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        } else {
                            circleSpriteDarkB.b(g, 0, ((0 * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        }
                    }
                    this.textRenderer.drawText(g, this.menuLabels[0][1], ((((0 * cellWidth) + ((int) this.cameraX)) - BitmapFont.measureText(this.menuLabels[0][1], 1) / 2) - ((int) GameCanvas.scrollX)), ((((1 * cellHeight) + ((int) this.cameraY)) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1)), 1);

                    if (this.buttonPressed) {
                        if (inGame) {
                            g.drawImage(pointerImageA, ((this.gridCol * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX), (((this.gridRow * cellHeight) + ((int) this.cameraY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, 3);
                        } else if (colorCycle) {
                            g.drawImage(pointerImageB, ((this.gridCol * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX), (((this.gridRow * cellHeight) + ((int) this.cameraY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, 3);
                        }
                    }
                    if (!this.busy) {
                        if (inGame) {
                            g.drawImage(pointerImageA, (((this.gridCol - 1) * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX), (((this.gridRow * cellHeight) + ((int) this.cameraY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, 3);
                        } else if (colorCycle) {
                            g.drawImage(pointerImageB, (((this.gridCol - 1) * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX), (((this.gridRow * cellHeight) + ((int) this.cameraY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, 3);
                        }
                    }
                }
                // Help text for touch input (help) and for key input (help1); help2 describes the springs
                String[] help = {"A little one is day-", "dreaming a fantasy and", "has cuddled an illusion.", "", "Play inside his mind", "preventing him from", "getting trapped forever.", "", "Tap over the glowing", "dream springs to travel", "leaping around and evade", "out of the fantasy trap."};
                String[] help1 = {"A little one is day-", "dreaming a fantasy and", "has cuddled an illusion.", "", "Play inside his mind", "preventing him from", "getting trapped forever.", "", "Press 5 at the correct", "time, when the springs", "come over the circle to", "travel leaping around and", "evade out of the fantasy", "trap."};
                String[] help2 = {"", "BLUE", "", "The blue springs are", "reasoning springs, gives", "player the time to think", "and stop Circle shrink", "for a period of time.", "Adds a multiplier to", "the current chain.", "", "YELLOW", "", "Yellow springs are", "energizers, boosts the", "travel by connecting", "springs automatically for", "a period of time.", "Increases the chain by +10", "", "PURPLE", "", "Purple springs increases the", "range of the circle giving", "player option to jump to", "further points.", "But also reduces the", "circle shrink rate.", "Increases the chain by +4", "", "GREEN", "", "Green spring enables player", "to take quick leaps for", "a Certain time.", "Increases the chain by +2", "", "RED", "", "Red springs are partly", "dangerous. It increases the", "travelling speed, makes", "player vulnerable to decide.", "Increases the chain by +30"};

                int py;
                if (!this.busy) {
                    py = ((-Bounds.c) - (help1.length * this.textRenderer.getHeight(1))) / 2;
                    if (Bounds.b + 15 >= GameCanvas.scrollX && Bounds.b + 15 <= GameCanvas.scrollX + Bounds.b && py >= GameCanvas.scrollY && py <= GameCanvas.scrollY + Bounds.c) {
                        this.textRenderer.drawText(g, "HELP", ((Bounds.b + ((Bounds.b - BitmapFont.measureText("HELP", 1)) / 2)) - ((int) GameCanvas.scrollX)), ((-Bounds.c) + 5) - ((int) GameCanvas.scrollY), 1);

                        for (int k = 0; k < help1.length; k++) {
                            this.textRenderer.drawText(g, help1[k], (Bounds.b + 15) - ((int) GameCanvas.scrollX), (py + (k * this.textRenderer.getHeight(1))) - ((int) GameCanvas.scrollY), 1);
                        }
                    }
                } else {
                    py = ((-Bounds.c) - (help.length * this.textRenderer.getHeight(1))) / 2;
                    if (Bounds.b + 15 >= GameCanvas.scrollX && Bounds.b + 15 <= GameCanvas.scrollX + Bounds.b && py >= GameCanvas.scrollY && py <= GameCanvas.scrollY + Bounds.c) {
                        this.textRenderer.drawText(g, "HELP", ((Bounds.b + ((Bounds.b - BitmapFont.measureText("HELP", 1)) / 2)) - ((int) GameCanvas.scrollX)), ((-Bounds.c) + 5) - ((int) GameCanvas.scrollY), 1);

                        for (int k2 = 0; k2 < help.length; k2++) {
                            this.textRenderer.drawText(g, help[k2], (Bounds.b + 15) - ((int) GameCanvas.scrollX), (py + (k2 * this.textRenderer.getHeight(1))) - ((int) GameCanvas.scrollY), 1);
                        }
                    }
                }
                if (((2 * Bounds.b) + (Bounds.b / 2) >= GameCanvas.scrollX) && ((2 * Bounds.b) + (Bounds.b / 2) <= GameCanvas.scrollX + Bounds.b) && (py >= GameCanvas.scrollY) && (py <= GameCanvas.scrollY + Bounds.c)) {
                    this.textRenderer.drawText(g, "HELP", (Bounds.b + (Bounds.b + (Bounds.b - BitmapFont.measureText("HELP", 1)) / 2)) - ((int) GameCanvas.scrollX), ((-Bounds.c) + 5) - ((int) GameCanvas.scrollY), 1);
                    if (this.comboCount > 0) {
                        g.drawImage(this.helpImage, (Bounds.b + ((Bounds.b + (Bounds.b - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), (((-Bounds.c) + 5) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1), 0);
                        if (this.comboArmed) {
                            g.drawImage(this.helpImageLit, (Bounds.b + ((Bounds.b + (Bounds.b - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), (((-Bounds.c) + 5) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1), 0);
                        }
                    }
                    if (this.comboCount < 624) {
                        g.drawRegion(this.helpImage, 0, 0, this.helpImage.getWidth(), this.helpImage.getHeight(), 3, (Bounds.b + ((Bounds.b + (Bounds.b - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), ((-Bounds.c) + 5) + Bounds.c - this.buttonHeight - this.helpImage.getHeight() - ((int) GameCanvas.scrollY), 0);
                        if (this.comboCancel) {
                            g.drawRegion(this.helpImageLit, 0, 0, this.helpImageLit.getWidth(), this.helpImageLit.getHeight(), 3, (Bounds.b + ((Bounds.b + (Bounds.b - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), ((-Bounds.c) + 5) + Bounds.c - this.buttonHeight - this.helpImage.getHeight() - ((int) GameCanvas.scrollY), 0);
                        }
                    }
                    for (int i2 = 0; i2 < help2.length; i2++) {
                        if (((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount > ((-Bounds.c) + 5) - ((int) GameCanvas.scrollY) + (3 * this.textRenderer.getHeight(1)) && ((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + (i2 * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount < ((-Bounds.c) + 5) - ((int) GameCanvas.scrollY) + (Bounds.c - ((this.buttonHeight + (2 * this.textRenderer.getHeight(1))) + this.helpImage.getHeight()))) {
                            this.textRenderer.drawText(g, help2[i2], ((2 * Bounds.b) - ((int) GameCanvas.scrollX)) + ((Bounds.b - BitmapFont.measureText(help2[i2], 1)) / 2), ((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount, 1);

                            if (inGame) {
                                if (help2[i2].equals("BLUE")) {
                                    animatorOne.a(g, ((((2 * Bounds.b) - ((int) GameCanvas.scrollX)) + ((Bounds.b - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("YELLOW".equals(help2[i2])) {
                                    yellowSpriteA.a(g, ((((2 * Bounds.b) - ((int) GameCanvas.scrollX)) + ((Bounds.b - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("GREEN".equals(help2[i2])) {
                                    animatorTwo.a(g, ((((2 * Bounds.b) - ((int) GameCanvas.scrollX)) + ((Bounds.b - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("RED".equals(help2[i2])) {
                                    animatorThree.a(g, ((((2 * Bounds.b) - ((int) GameCanvas.scrollX)) + ((Bounds.b - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("PURPLE".equals(help2[i2])) {
                                    arrowSprite.a(g, ((((2 * Bounds.b) - ((int) GameCanvas.scrollX)) + ((Bounds.b - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                            } else if (colorCycle) {
                                if ("BLUE".equals(help2[i2])) {
                                    blueSpringMenu.a(g, ((((2 * Bounds.b) - ((int) GameCanvas.scrollX)) + ((Bounds.b - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("YELLOW".equals(help2[i2])) {
                                    yellowSpriteB.a(g, ((((2 * Bounds.b) - ((int) GameCanvas.scrollX)) + ((Bounds.b - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("GREEN".equals(help2[i2])) {
                                    greenSpringMenu.a(g, ((((2 * Bounds.b) - ((int) GameCanvas.scrollX)) + ((Bounds.b - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("RED".equals(help2[i2])) {
                                    goalSheet.a(g, ((((2 * Bounds.b) - ((int) GameCanvas.scrollX)) + ((Bounds.b - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("PURPLE".equals(help2[i2])) {
                                    purpleSpringMenu.a(g, ((((2 * Bounds.b) - ((int) GameCanvas.scrollX)) + ((Bounds.b - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.c) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                            }
                        }
                    }
                    if (py + (help2.length * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount < ((-Bounds.c) + 5) - ((int) GameCanvas.scrollY) + (2 * this.textRenderer.getHeight(1))) {
                        this.comboCount = 0;
                    }
                }
                this.textRenderer.drawText(g, "Do you really", (Bounds.b + (Bounds.b / 2)) - ((int) GameCanvas.scrollX) - (BitmapFont.measureText("Do you really", 1) / 2), (Bounds.c + (Bounds.c / 2)) - ((int) GameCanvas.scrollY) - (this.textRenderer.getHeight(1) / 2), 1);
                this.textRenderer.drawText(g, "want to Exit?", (Bounds.b + (Bounds.b / 2)) - ((int) GameCanvas.scrollX) - (BitmapFont.measureText("want to Exit?", 1) / 2), (Bounds.c + (Bounds.c / 2)) - ((int) GameCanvas.scrollY) + (this.textRenderer.getHeight(1) / 2), 1);
                this.boxLeft = (-(Bounds.b / 2)) - (cellWidth / 2);
                this.boardY = (((3 * Bounds.c) / 2) - ((3 * (cellHeight + 10)) / 2));
                if (this.boxLeft >= GameCanvas.scrollX && this.boxLeft <= GameCanvas.scrollX + Bounds.b && this.boardY >= GameCanvas.scrollY && this.boardY <= GameCanvas.scrollY + Bounds.c) {
                    this.textRenderer.drawText(g, "SCORE BOARD", (-Bounds.b) + ((Bounds.b - BitmapFont.measureText("SCORE BOARD", 1)) / 2) - ((int) GameCanvas.scrollX), (5 + Bounds.c) - ((int) GameCanvas.scrollY), 1);

                    for (int i3 = 0; i3 < 3; i3++) {
                        if (inGame) {
                            springSpriteA.a(g, 0, ((int) (this.boxLeft - GameCanvas.scrollX)), (((int) (this.boardY - GameCanvas.scrollY)) + (i3 * (cellHeight + 10))), 0);
                        } else if (colorCycle) {
                            springSpriteB.a(g, 0, ((int) (this.boxLeft - GameCanvas.scrollX)), (((int) (this.boardY - GameCanvas.scrollY)) + (i3 * (cellHeight + 10))), 0);
                        }
                        this.textRenderer.drawText(g, this.scoreMenuLabels[i3], (-Bounds.b) + ((Bounds.b - BitmapFont.measureText(this.scoreMenuLabels[i3], 1)) / 2) - ((int) GameCanvas.scrollX), (((int) (this.boardY - GameCanvas.scrollY)) + (i3 * (cellHeight + 10))) + (2 * this.textRenderer.getHeight(1)), 1);
                    }
                    if (this.buttonPressed) {
                        if (inGame) {
                            g.drawImage(pointerImageA, (((int) (this.boxLeft - GameCanvas.scrollX)) + Bounds.k + 1), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.k, 0);
                        } else if (colorCycle) {
                            g.drawImage(pointerImageB, (((int) (this.boxLeft - GameCanvas.scrollX)) + (Bounds.k - 1)), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.k, 0);
                        }
                    }
                    if (!this.busy) {
                        if (inGame) {
                            g.drawImage(pointerImageA, (((int) (this.boxLeft - GameCanvas.scrollX)) + Bounds.k + 1), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.k, 0);
                        } else if (colorCycle) {
                            g.drawImage(pointerImageB, (((int) (this.boxLeft - GameCanvas.scrollX)) + (Bounds.k - 1)), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.k, 0);
                        }
                    }
                }
                if (this.dragLeft) {
                    if (inGame) {
                        drawLayerRowsA(g);
                    } else if (colorCycle) {
                        drawLayerRowsB(g);
                    }
                    this.textRenderer.drawText(g, "LOCAL SCORE", ((-2 * Bounds.b) + ((Bounds.b - BitmapFont.measureText("LOCAL SCORE", 1)) / 2)) - ((int) GameCanvas.scrollX), ((Bounds.c + 5) - ((int) GameCanvas.scrollY)), 1);

                    String[] localScore = ScoreBoard.a();
                    this.localScoreX = ((-2 * Bounds.b) + (Bounds.b / 2)) - (BitmapFont.measureText(localScore[0], this.fontSize) / 2);
                    this.dragDistance = Bounds.c + ((Bounds.c - (10 * this.textRenderer.getHeight(this.fontSize))) / 2);

                    for (int i4 = 0; i4 < 10; i4++) {
                        String spaces = i4 != 9 ? "     " : "    ";
                        this.textRenderer.drawText(g,
                                new StringBuffer().append("#").append(i4 + 1).append(spaces).append(localScore[i4]).toString(),
                                ((int) (this.localScoreX - GameCanvas.scrollX))
                                - (BitmapFont.measureText(new StringBuffer().append("#").append(i4 + 1).append(spaces).toString(), this.fontSize) / 2),
                                ((int) (this.dragDistance - GameCanvas.scrollY)) + (i4 * this.textRenderer.getHeight(this.fontSize)),
                                this.fontSize);
                    }
                }
                if (this.dragRight) {
                    if (this.timer < 0 && online) {
                        if (Network.a) {
                            drawConnectionError(g, ((Bounds.b - BitmapFont.measureText("Connection Error", 1)) / 2 - (2 * Bounds.b) - ((int) GameCanvas.scrollX)), Bounds.c / 2);
                            if (((int) this.velocityX == 0) && ((int) this.velocityY == 0)) {
                                drawConfirmButton(g);
                            }
                        } else {
                            drawGlobalScores(g);
                        }
                    } else {
                        drawFetching(g, ((-2 * Bounds.b) + ((Bounds.b - BitmapFont.measureText("Fetching Data..", 1)) / 2)) - ((int) GameCanvas.scrollX), (Bounds.c + (Bounds.c / 2)) - ((int) GameCanvas.scrollY));
                    }
                    if (this.timer == 0) {
                        LoaderThread loader;
                        loader = new LoaderThread(this);
                        loader.start();
                        this.timer--;
                    } else if (this.timer > 0) {
                        this.timer--;
                    }
                }
                drawSoundMenu(g);
                drawAboutCredits(g);
                drawModeMenu(g);
                if (this.animating && ((int) this.velocityX == 0) && ((int) this.velocityY == 0)) {
                    drawBackButton(g);
                }
                if ((this.combo == 20 || this.combo == 10) && this.animating && ((int) this.velocityX == 0) && ((int) this.velocityY == 0) && !this.autoPlay) {
                    drawConfirmButton(g);
                }
                if (!this.busy && (this.combo == 0 || this.combo == 10 || this.combo == 13 || this.combo == 6 || this.combo == 16) && ((int) this.velocityX == 0) && ((int) this.velocityY == 0) && !this.autoPlay && !this.dragLeft && !this.dragRight) {
                    drawConfirmButton(g);
                    return;
                }
                return;



            case 3:
                pendingState = 3;
                if (inGame) {
                    drawLayerA(g);
                } else if (colorCycle) {
                    drawLayerB(g);
                }
                backdrop.a(g);
                if (currentGame == null) {
                    if (!this.busy) {
                        this.textRenderer.drawText(g, "Press 5/ok to play", (Bounds.b / 2) - (BitmapFont.measureText("Press 5/ok to play", 1) / 2), (Bounds.c - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    } else {
                        this.textRenderer.drawText(g, "Tap on any Spring to play", (Bounds.b / 2) - (BitmapFont.measureText("Tap on any Spring to play", 1) / 2), (Bounds.c - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    }
                } else if (this.boardChanged) {
                    if (!this.busy) {
                        this.textRenderer.drawText(g, "press 5/ok when springs", (Bounds.b / 2) - (BitmapFont.measureText("press 5/ok when springs", 1) / 2), (Bounds.c - this.buttonHeight) - (3 * this.textRenderer.getHeight(1)), 1);
                        this.textRenderer.drawText(g, "on circumference of circle", (Bounds.b / 2) - (BitmapFont.measureText("on circumference of circle", 1) / 2), (Bounds.c - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    } else {
                        this.textRenderer.drawText(g, "Tap on the springs which", (Bounds.b / 2) - (BitmapFont.measureText("Tap on the springs which", 1) / 2), (Bounds.c - this.buttonHeight) - (3 * this.textRenderer.getHeight(1)), 1);
                        this.textRenderer.drawText(g, "is in the circle", (Bounds.b / 2) - (BitmapFont.measureText("is in the circle", 1) / 2), (Bounds.c - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    }
                }
                if (!this.gameOver && currentGame != null && !Backdrop.b && !Backdrop.d && !Backdrop.f && !Backdrop.c && !Backdrop.e) {
                    if (this.busy) {
                        if (this.isSlow) {
                            GameCanvas.scrollY -= 2.0d + Bounds.A;
                        } else {
                            GameCanvas.scrollY -= Bounds.A;
                        }
                    } else if (this.isSlow) {
                        GameCanvas.scrollY -= 1.0d + (Bounds.A / 2.0d);
                    } else {
                        GameCanvas.scrollY -= Bounds.A / 2.0d;
                    }
                }
                drawDots(g);
                try {
                    drawScorePopups(g, 2);
                } catch (Exception e) {
                }
                if (currentGame != null && !this.busy) {
                    drawPointerItems(g);
                }
                if (inGame && this.links != null) {
                    for (int i5 = this.links.size() - 1; i5 >= 0; i5--) {
                        SpiralArc arcObj = (SpiralArc) this.links.elementAt(i5);
                        arcObj.drawAnimated(g, (int) GameCanvas.scrollX, (int) GameCanvas.scrollY, zoom, this.phase);
                    }
                } else if (colorCycle && this.links != null) {
                    for (int i6 = this.links.size() - 1; i6 >= 0; i6--) {
                        SpiralArc arcObj2 = (SpiralArc) this.links.elementAt(i6);
                        arcObj2.drawAnimated(g, (int) GameCanvas.scrollX, (int) GameCanvas.scrollY, zoom);
                    }
                }
                g.setColor(this.currentColor);
                if (currentGame != null && !this.anchored) {
                    g.drawArc((int) ((anchorX - (speed / 2.0d)) - this.circleShiftX - this.circleOffsetX), (int) ((anchorY - (speed / 2.0d)) - this.circleShiftY - this.circleOffsetY), (int) speed, (int) speed, 0, 360);
                    g.drawArc(((int) ((anchorX - (speed / 2.0d)) - this.circleShiftX - this.circleOffsetX)) + 1, ((int) ((anchorY - (speed / 2.0d)) - this.circleShiftY - this.circleOffsetY)) + 1, (int) speed, (int) speed, 0, 360);
                    g.drawArc(((int) ((anchorX - (speed / 2.0d)) - this.circleShiftX - this.circleOffsetX)) - 1, (int) ((anchorY - (speed / 2.0d)) - this.circleShiftY - this.circleOffsetY), (int) speed, (int) speed, 0, 360);
                }
                if (this.anchored) {
                    this.textRenderer.drawText(g, "FREE RUN", (Bounds.b - BitmapFont.measureText("FREE RUN", 1)) / 2, Bounds.c / 2, 1);
                }
                for (int i7 = 0; i7 < this.trail.size(); i7++) {
                    g.setColor(Bounds.h[((Bubble) this.trail.elementAt(i7)).a()]);
                    g.fillArc((((Bubble) this.trail.elementAt(i7)).b() - ((int) GameCanvas.scrollX)) - 3, (((Bubble) this.trail.elementAt(i7)).c() - ((int) GameCanvas.scrollY)) - 3, 6, 6, 0, 360);
                }
                if (this.gameOver) {
                    g.setColor(0, 0, 0);
                    this.countdownSprite.a(g, 3 - this.countdownStep, (getWidth() - this.countdownSprite.a(3 - this.countdownStep)) / 2, (getHeight() - this.countdownSprite.a(3 - this.countdownStep)) / 2, 0);
                } else if (((int) this.accelX > 0) || ((int) this.accelY > 0)) {
                    double dx = this.accelX / 3.0d;
                    double dy = this.accelY / 3.0d;
                    g.setColor(this.currentColor);
                    g.fillArc((int) (this.boxRight - dx), (int) (this.boxBottom - dy), 10, 10, 0, 360);
                    this.boxRight -= dx;
                    this.boxBottom -= dy;
                    this.accelX -= dx;
                    this.accelY -= dy;
                    if (((int) this.accelX <= 1) && ((int) this.accelY <= 1) && this.scorePending) {
                        Bounds.j++;
                        this.scorePending = false;
                    }
                }
                if (!this.blocked) {
                    paintIndicators(g);
                } else {
                    drawScoreCounter(g, 15);
                }
                if (!this.blocked || ((int) this.flashX > 0 && (int) this.flashY > 0)) {
                    this.textRenderer.drawText(g, new StringBuffer().append("").append(score).toString(), Bounds.b - BitmapFont.measureText(new StringBuffer().append("").append(score).toString(), 1) - 6, this.baseRow, 1);
                }
                if (this.animateLastSpring) {
                    if (inGame) {
                        g.drawImage(this.springImagesA[(int) this.animFrame], (((Bubble) this.trail.lastElement()).b() - ((int) GameCanvas.scrollX)) - (this.springImagesA[(int) this.animFrame].getWidth() / 2), (((Bubble) this.trail.lastElement()).c() - ((int) GameCanvas.scrollY)) - (this.springImagesA[(int) this.animFrame].getHeight() / 2), 0);
                    } else if (colorCycle) {
                        g.drawImage(this.springImagesB[(int) this.animFrame], (((Bubble) this.trail.lastElement()).b() - ((int) GameCanvas.scrollX)) - (this.springImagesB[(int) this.animFrame].getWidth() / 2), (((Bubble) this.trail.lastElement()).c() - ((int) GameCanvas.scrollY)) - (this.springImagesB[(int) this.animFrame].getHeight() / 2), 0);
                    }
                    if (this.animFrame < 5.0d) {
                        this.animFrame += 0.5d;
                    } else {
                        this.animFrame = 0.0d;
                        this.animateLastSpring = false;
                    }
                }
                if (!Backdrop.b && !Backdrop.d && !Backdrop.f && !Backdrop.c && !Backdrop.e) {
                    if (this.gameActive) {
                        if (this.elapsed % 2 == 0) {
                            g.drawImage(this.borderImage, 0, 0, 0);
                            g.drawRegion(this.borderImage, 0, 0, this.borderImage.getWidth(), this.borderImage.getHeight(), 2, Bounds.b - this.borderImage.getWidth(), 0, 0);
                            g.drawRegion(this.borderImage, 0, 0, this.borderImage.getWidth(), this.borderImage.getHeight(), 1, 0, Bounds.c - this.borderImage.getHeight(), 0);
                            g.drawRegion(this.borderImage, 0, 0, this.borderImage.getWidth(), this.borderImage.getHeight(), 3, Bounds.b - this.borderImage.getWidth(), Bounds.c - this.borderImage.getHeight(), 0);
                        }
                        this.elapsed++;
                        if (this.elapsed > 6) {
                            this.gameActive = false;
                            this.elapsed = 0;
                        }
                    }
                    drawBackButton(g);
                    return;
                }
                this.moveLeft = false;
                this.moveUp = false;
                this.moveDown = false;
                this.fadeIn = false;
                this.needsBackdropDraw = true;
                Bounds.d = 8;
                return;



            case 4:
                pendingState = 4;
                if (menuSubState == 1) {
                    g.drawImage(this.backgroundImage, 0, 0, 0);
                }
                g.setColor(255, 255, 255);
                g.drawRect(0, (Bounds.c - (((3 * this.buttonHeight) / 2) + 5)) - 1, Bounds.b - 1, 11);
                g.setColor(255, 0, 0);
                if (colorCycle) {
                    g.fillRect(0, Bounds.c - (((3 * this.buttonHeight) / 2) + 5), ((Bounds.b / 5) * this.barWidthB) - 1, 10);
                    return;
                } else {
                    if (inGame) {
                        g.fillRect(0, Bounds.c - (((3 * this.buttonHeight) / 2) + 5), ((Bounds.b / 5) * this.barWidthA) - 1, 10);
                        return;
                    }
                    return;
                }



            case 5:
                pendingState = 5;
                if (inGame) {
                    drawLayerA(g);
                } else if (colorCycle) {
                    drawLayerB(g);
                }
                drawScoreboard(g);
                drawScoreBoard(g);
                drawScoreScreen(g);
                if (((int) this.velocityX == 0) && ((int) this.velocityY == 0) && this.gameRunning) {
                    drawBackButton(g);
                }
                if (((int) this.velocityX == 0) && ((int) this.velocityY == 0) && !this.dragUp && this.gameRunning) {
                    drawConfirmButton(g);
                }
                if (((int) this.velocityX == 0) && ((int) this.velocityY == 0) && this.dragUp && !this.busy && !this.dragLeft && !this.dragRight && this.gameRunning) {
                    drawConfirmButton(g);
                    return;
                }
                return;



            case 6:
                pendingState = 6;
                if (inGame) {
                    drawLayerA(g);
                } else if (colorCycle) {
                    drawLayerB(g);
                }
                drawPauseMenu(g);
                if (!this.busy) {
                    drawConfirmButton(g);
                    return;
                }
                return;



            case 7:
                pendingState = 7;
                if (inGame) {
                    drawLayerRowsA(g);
                } else if (colorCycle) {
                    drawLayerRowsB(g);
                }
                this.textRenderer.drawText(g, "Your current progression", (Bounds.b - BitmapFont.measureText("Your current progression", 1)) / 2, (Bounds.c / 2) - this.textRenderer.getHeight(1), 1);
                this.textRenderer.drawText(g, "will be lost.", (Bounds.b - BitmapFont.measureText("will be lost.", 1)) / 2, Bounds.c / 2, 1);
                this.textRenderer.drawText(g, "Are you sure?", (Bounds.b - BitmapFont.measureText("Are you sure?", 1)) / 2, (Bounds.c / 2) + this.textRenderer.getHeight(1), 1);
                drawConfirmButton(g);
                drawBackButton(g);
                return;


            case 8:
                pendingState = 8;
                if (this.needsBackdropDraw) {
                    drawSpringInfo(g);
                    drawConfirmButton(g);
                    this.needsBackdropDraw = false;
                }
                break;
            default:
                break;
        }
    }

}
