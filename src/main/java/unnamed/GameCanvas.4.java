package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas
        implements Runnable {
    private MIDlet midlet;
    static Bubble bubble = null;
    static double scrollX = 0.0;
    static double scrollY = 0.0;
    static double speed = 0.0;
    private double velocityX = 0.0;
    private double velocityY = 0.0;
    private double cameraY = 0.0;
    private double cameraX = 0.0;
    private double barX = 0.0;
    private double controlY = 0.0;
    private double startTime = 0.0;
    private double boardX = 0.0;
    private double boardY = 0.0;
    private double auxOffset = 0.0;
    private double menuCenterX = 0.0;
    private double menuCenterY = 0.0;
    private double accelX = 0.0;
    private double accelY = 0.0;
    static int currentScore = 0;
    static int cellWidth = 0;
    static int cellHeight = 0;
    static int gridOffset = 0;
    private int buttonWidth = 0;
    private int buttonHeight = 0;
    private int defaultSpeed = 10;
    private int combo = 0;
    private int barWidthA = 0;
    static boolean inGame = false;
    static boolean colorCycle = false;
    private static boolean needsRedraw = false;
    private boolean animating = false;
    private boolean inputLocked = false;
    private boolean canPress = true;
    private static boolean soundOn = true;
    private boolean homeRequested = false;
    private boolean actionArmed = false;
    private Image arrowImage = null;
    private Image middleImage = null;
    private Image menuItemImage = null;
    private Image helpImage;
    public static boolean paused = false;
    private SplashCanvas splashScreen = null;
    private TimerState timerState;
    private PromotionCanvas hud;
    private BitmapFont textRenderer;
    static GameMidlet arrowSprite;
    private int[][] layoutMap = new int[][]{
        {0, 0, 0, 1, 0}, {0, 0, 0, 0, 0}, {1, 0, 1, 0, 1}, {0, 0, 0, 0, 0}, {0, 1, 0, 1, 0}
    };
    private Animator backgroundSprite = null;
    static Animator overlaySprite = null;
    static Animator effectSprite = null;
    private SoundManager musicPlayer;
    private int dragStartX = 0;
    private int dragStartY = 0;
    private boolean dragLeft = false;
    private boolean dragRight = false;
    private boolean dragUp = false;
    private boolean buttonPressed = false;
    private boolean menuActive = false;
    private boolean continueAllowed = false;
    private boolean gameOver = false;
    private int dragX = 0;
    private int dragY = 0;
    private int circleShiftX = 0;
    private int circleShiftY = 0;
    private boolean swipeDetected = false;
    private boolean dragOutside = false;
    private boolean isDragging = false;
    private int dragTolerance = 10;
    private int pointerX = 0;
    private int pointerY2 = 0;
    private boolean hasSaveData = false;
    private int gridRow = 3;
    private int gridCol = 2;
    private boolean canContinue = false;
    private int actionX;
    private int actionY;
    private int backX;
    private int backY;
    private int comboCount = 0;
    private boolean autoPlay = false;
    private boolean comboArmed = false;
    private boolean notMagnet = false;
    private int menuIndex = 0;
    private int modeSelectedRow = 0;
    private String[] menuItems = {"Resume", "Restart", "Sound On", "Home"};
    private boolean gameOver2 = false;
    private int menuChoice = 0;
    private int countdownStep = 0;
    private int timer = 0;

    // Handles a pointer release according to the current screen state.
    protected final void pointerReleased(int x, int y) {
        switch (Globals.state) {
        case 2:
            buttonPressed = false;
            for (int column = 0, columnCode = 1, rowCode = 0; column < layoutMap.length; column++, columnCode++, rowCode = 0) {
                for (int row = 0; row < layoutMap[column].length; row++, rowCode += 5) {
                    if (!needsRedraw && x > column * cellWidth + (int) cameraX - (int) scrollX - cellWidth / 2 && x < column * cellWidth + (int) cameraX - (int) scrollX - cellWidth / 2 + cellWidth && gridRow == column && y > row * cellHeight + (int) cameraY - textRenderer.lineHeight(1) - (int) scrollY && y < row * cellHeight + (int) cameraY - textRenderer.lineHeight(1) - (int) scrollY + cellHeight && gridCol == row) {
                        switch (columnCode + rowCode) {
                        case 3:
                            if (inGame) {
                                PromotionCanvas promo = hud;
                                int color1 = 0x790a1c;
                                PromotionCanvas promoCopy = promo;
                                promo.bannerColor = color1;
                                PromotionCanvas promo2 = hud;
                                int color2 = 0xb0171f;
                                PromotionCanvas promo2Copy = promo2;
                                promo2.textColor = color2;
                            } else if (colorCycle) {
                                PromotionCanvas promo = hud;
                                int color1 = 0x183c7a;
                                PromotionCanvas promoCopy = promo;
                                promo.bannerColor = color1;
                                PromotionCanvas promo2 = hud;
                                int color2 = 0x191970;
                                PromotionCanvas promo2Copy = promo2;
                                promo2.textColor = color2;
                            }
                            PromotionCanvas promo = hud;
                            int color1 = 0xffffff;
                            PromotionCanvas promoCopy = promo;
                            promo.backgroundColor = color1;
                            hud.showPromo(this, midlet, "Arcade", "English", "3", "138");
                            break;

                        case 6:
                            if (!soundOn) {
                                GameMidlet.setFlag(5, false);
                                soundOn = true;
                                try {
                                    musicPlayer.player.start();
                                } catch (Exception _ex) {
                                }
                            } else {
                                GameMidlet.setFlag(5, true);
                                try {
                                    musicPlayer.player.stop();
                                } catch (Exception _ex) {
                                }
                                soundOn = false;
                            }
                            break;
                        case 10:
                            velocityX = Globals.screenWidth;
                            velocityY = -Globals.screenHeight;
                            needsRedraw = true;
                            combo = 10;
                            animating = true;
                            break;

                        case 13:
                            combo = 13;
                            animating = true;
                            velocityX = 2 * Globals.screenWidth;
                            velocityY = 0;
                            needsRedraw = true;
                            break;

                        case 16:
                            combo = 16;
                            menuIndex = 0;
                            velocityX = -Globals.screenWidth;
                            velocityY = Globals.screenHeight;
                            needsRedraw = true;
                            animating = true;
                            break;

                        case 20:
                            combo = 20;
                            animating = true;
                            velocityX = Globals.screenWidth;
                            velocityY = Globals.screenHeight;
                            needsRedraw = true;
                            break;

                        case 23:
                            combo = 23;
                            velocityX = 0;
                            velocityY = 2 * Globals.screenHeight;
                            needsRedraw = true;
                            animating = true;
                            break;
                        }
                    }
                }
            }
            for (int mode = 0; mode < 2; mode++) {
                if (!needsRedraw && x > barX - scrollX && x < barX + cellWidth - scrollX && y > (int) controlY + mode * cellWidth - (int) scrollY && y < (int) controlY + mode * cellWidth - (int) scrollY + cellHeight && modeSelectedRow == mode) {
                    switch (mode) {
                    case 0:
                        Globals.boardWidth = 80 * Globals.screenWidth / 100;
                        Globals.panelWidth = 90 * Globals.screenWidth / 100;
                        Globals.innerWidth = 80 * Globals.boardWidth / 100;
                        combo = 26;
                        inGame = true;
                        colorCycle = false;
                        speed = 0;
                        needsRedraw = true;
                        barWidthA = 0;
                        startTime = System.currentTimeMillis();
                        scrollX = 0;
                        scrollY = 0;

                        resetGame(0);
                        Globals.state = 4;
                        break;

                    case 1:
                        Globals.boardWidth = 80 * Globals.screenWidth / 100;
                        Globals.panelWidth = 90 * Globals.screenWidth / 100;
                        Globals.innerWidth = 80 * Globals.boardWidth / 100;
                        combo = 26;
                        inGame = false;
                        colorCycle = true;
                        speed = 0;
                        needsRedraw = true;
                        startTime = System.currentTimeMillis();
                        scrollX = 0;
                        scrollY = 0;
                        resetGame(0);
                        Globals.state = 4;
                        break;
                    }
                }
            }

            for (int option = 0; option < 3; option++) {
                if (!needsRedraw && x > boardX - scrollX && x < boardX + cellWidth - scrollX && y > (int) boardY + option * (cellHeight + 10) - (int) scrollY && y < (int) boardY + option * (cellHeight + 10) - (int) scrollY + (cellHeight + 10) && menuIndex == option) {
                    switch (option) {
                    case 0:
                        dragLeft = true;
                        needsRedraw = true;
                        animating = true;
                        velocityX = -Globals.screenWidth;
                        break;

                    case 1:
                        dragRight = true;
                        needsRedraw = true;
                        animating = true;
                        paused = false;
                        timer = 5;
                        velocityX = -Globals.screenWidth;
                        break;

                    case 2:
                        shareScore();
                        break;
                    }
                }
            }

            if (combo == 10 && autoPlay && (int) velocityX == 0 && (int) velocityY == 0 && x > (Globals.screenWidth - helpImage.getWidth()) / 2 && x < (Globals.screenWidth - helpImage.getWidth()) / 2 + helpImage.getWidth()) {
                if (y > 5 + textRenderer.lineHeight(1) && y < 5 + textRenderer.lineHeight(1) + helpImage.getHeight() && comboCount > 0) {
                    comboCount -= textRenderer.lineHeight(1);
                } else if (y > 5 + Globals.screenHeight - buttonHeight - helpImage.getHeight() && y < 5 + Globals.screenHeight - buttonHeight && comboCount < 624) {
                    comboCount += textRenderer.lineHeight(1);
                }
            }
            notMagnet = false;
            comboArmed = false;
            if (x >= backX && x <= backX + buttonWidth && y >= backY && y <= backY + buttonHeight && homeRequested) {
                switch (combo) {
                case 3:
                    combo = 0;
                    velocityX = 0;
                    velocityY = 2 * Globals.screenHeight;
                    needsRedraw = true;
                    break;

                case 6:
                    combo = 0;
                    velocityX = Globals.screenWidth;
                    velocityY = Globals.screenHeight;
                    needsRedraw = true;
                    break;

                case 10:
                    if (autoPlay) {
                        velocityX = -Globals.screenWidth;
                        velocityY = 0;
                        comboCount = 0;
                        needsRedraw = true;
                    } else {
                        combo = 0;
                        velocityX = -Globals.screenWidth;
                        velocityY = Globals.screenHeight;
                        needsRedraw = true;
                    }
                    break;

                case 13:
                    combo = 0;
                    velocityX = -2 * Globals.screenWidth;
                    velocityY = 0;
                    needsRedraw = true;
                    break;

                case 16:
                    if (!dragLeft && !dragRight) {
                        combo = 0;
                        animating = true;
                        velocityX = Globals.screenWidth;
                        velocityY = -Globals.screenHeight;
                        needsRedraw = true;
                    }
                    if (dragLeft || dragRight) {
                        dragLeft = false;
                        if (dragRight) {
                            dragRight = false;
                            Network.active = false;
                        }
                        velocityX = Globals.screenWidth;
                        velocityY = 0;
                        animating = true;
                        needsRedraw = true;
                    }
                    break;

                case 20:
                    combo = 0;
                    velocityX = -Globals.screenWidth;
                    velocityY = -Globals.screenHeight;
                    needsRedraw = true;
                    break;

                case 23:
                    combo = 0;
                    defaultSpeed = 10;
                    velocityX = 0;
                    velocityY = -2 * Globals.screenHeight;
                    needsRedraw = true;
                    break;
                }
                if (combo != 16) {
                    animating = false;
                }
                if (autoPlay) {
                    animating = true;
                    autoPlay = false;
                }
            }
            homeRequested = false;
            if (x >= actionX && x <= actionX + buttonWidth && y >= actionY && y <= actionY + buttonHeight && actionArmed) {
                switch (combo) {
                case 10:
                    if (!autoPlay) {
                        autoPlay = true;
                        velocityX = Globals.screenWidth;
                        velocityY = 0;
                        comboCount = 0;
                        needsRedraw = true;
                    }
                    break;

                case 16:
                    if (Network.active) {
                        Network.active = false;
                        timer = 5;
                        paused = false;
                    }
                    break;

                case 20:
                    try {
                        musicPlayer.player.stop();
                    } catch (Exception _ex) {
                    }
                    soundOn = false;

                    splashScreen = new SplashCanvas(midlet);
                    try {
                        Thread thread;
                        (thread = new Thread(splashScreen)).start();
                    } catch (Exception _ex) {
                    }
                    splashScreen.openUrl(0, "", this);
                    SplashCanvas.showScreen(midlet, splashScreen);
                    break;
                }
            }
            actionArmed = false;
            if (!canPress) {
                canPress = true;
                break;
            }
            break;

        case 3:
            isDragging = false;
            if (x >= backX && x <= backX + buttonWidth && y >= backY && y <= backY + buttonHeight && homeRequested) {
                menuChoice = 0;
                Globals.state = 6;
            } else if (bubble != null) {
                if (!inputLocked && !gameOver) {
                    pointerX = x;
                    pointerY2 = y;
                    int deltaX = Math.abs(dragStartX - pointerX);
                    int deltaY = Math.abs(dragStartY - pointerY2);
                    if (dragX > dragTolerance || dragX < Globals.screenWidth - dragTolerance || dragY > dragTolerance || dragY < Globals.screenHeight - dragTolerance) {
                        if (deltaX <= 5 && deltaY <= 5 || dragOutside) {
                            if (bubble != null && !dragOutside) {
                                circleShiftX = 0;
                                circleShiftY = 0;
                                if (canContinue && currentScore != 0 && hasSaveData) {
                                    resetGame();
                                    startRound();
                                }
                            }
                        } else {
                            swipeDetected = true;
                            circleShiftX = 0;
                            circleShiftY = 0;
                            accelX = dragStartX - pointerX;
                            accelY = dragStartY - pointerY2;
                            needsRedraw = true;
                        }
                    }
                    dragOutside = false;
                }
            }
            homeRequested = false;
            break;

        case 5:
            buttonPressed = false;
            for (int option = 0; option < 3; option++) {
                if (!needsRedraw && x > boardX - scrollX && x < boardX + cellWidth - scrollX && y > (int) boardY + option * (cellHeight + 10) - (int) scrollY && y < (int) boardY + option * (cellHeight + 10) - (int) scrollY + (cellHeight + 10) && menuIndex == option) {
                    switch (option) {
                    case 0:
                        dragLeft = true;
                        needsRedraw = true;
                        animating = true;
                        velocityX = Globals.screenWidth;
                        break;

                    case 1:
                        dragRight = true;
                        needsRedraw = true;
                        animating = true;
                        paused = false;
                        timer = 5;
                        velocityX = Globals.screenWidth;
                        break;

                    case 2:
                        shareScore();
                        break;
                    }
                }
            }
            if (x >= actionX && x <= actionX + buttonWidth && y >= actionY && y <= actionY + buttonHeight && (!dragUp || Network.active) && actionArmed) {
                if (!dragUp) {
                    needsRedraw = true;
                    velocityX = Globals.screenWidth;
                    velocityY = 0;
                    dragUp = true;
                } else if (Network.active) {
                    timer = 5;
                    paused = false;
                    Network.active = false;
                }
            }
            actionArmed = false;
            if (x >= backX && x <= backX + buttonWidth && y >= backY && y <= backY + buttonHeight && homeRequested) {
                if (dragRight || dragLeft) {
                    dragRight = false;
                    dragLeft = false;
                    Network.active = false;
                    needsRedraw = true;
                    velocityX = -Globals.screenWidth;
                    velocityY = 0;
                } else if (dragUp) {
                    dragUp = false;
                    needsRedraw = true;
                    velocityX = -Globals.screenWidth;
                    velocityY = 0;
                } else {
                    backgroundSprite.reset();
                    if (soundOn) {
                        musicPlayer.play(0, 0);
                    }
                    prepareRound();
                    startTime = System.currentTimeMillis();
                    scrollX = 0;
                    scrollY = 0;
                    velocityX = 0;
                    velocityY = 0;
                    accelX = 0;
                    accelY = 0;
                    resetGame(0);
                    Globals.state = 3;
                }
            }
            homeRequested = false;
            break;

        case 6:
            menuActive = false;
            int halfWidth = (menuItemImage.getWidth() + Globals.middleTileCount * middleImage.getWidth() + arrowImage.getWidth()) / 2;
            menuCenterX = Globals.screenWidth / 2;
            menuCenterY = (Globals.screenHeight - 4 * menuItemImage.getHeight()) / 2;
            for (int item = 0; item < menuItems.length; item++) {
                if (x > menuCenterX - halfWidth && x < menuCenterX + halfWidth && y > menuCenterY + item * menuItemImage.getHeight() + Globals.menuItemPadding && y < menuCenterY + item * menuItemImage.getHeight() + (menuItemImage.getHeight() - Globals.menuItemPadding) && menuChoice == item) {
                    switch (item) {
                    case 0:
                        isDragging = false;
                        circleShiftX = 0;
                        circleShiftY = 0;
                        continueAllowed = true;
                        menuChoice = 0;
                        dragStartX = Globals.screenWidth / 2;
                        dragStartY = Globals.screenHeight / 2;
                        dragX = Globals.screenWidth / 2;
                        dragY = Globals.screenHeight / 2;
                        break;

                    case 1:
                        continueAllowed = true;
                        menuChoice = 1;
                        break;

                    case 2:
                        continueAllowed = true;
                        menuChoice = 2;
                        break;

                    case 3:
                        continueAllowed = true;
                        animating = false;
                        menuChoice = 3;
                        break;
                    }
                }
            }

            break;

        case 7:
            actionArmed = false;
            if (x >= actionX && x <= actionX + buttonWidth && y >= actionY && y <= actionY + buttonHeight) {
                switch (menuChoice) {
                case 1:
                    prepareRound();
                    resetGame(0);
                    Globals.state = 3;
                    break;

                case 3:
                    prepareRound();
                    combo = 0;
                    animating = false;
                    releaseSoundClips();
                    Globals.state = 2;
                    break;
                }
            }
            homeRequested = false;
            if (x >= backX && x <= backX + buttonWidth && y >= backY && y <= backY + buttonHeight) {
                switch (menuChoice) {
                case 3:
                    Globals.state = 6;
                    break;

                case 1:
                    continueAllowed = false;
                    Globals.state = 6;

                    break;
                }
            }
            break;

        case 8:
            if (x > actionX && x < actionX + buttonWidth && y > actionY && y < actionY + buttonHeight && actionArmed) {
                actionArmed = false;
                countdownStep = 3;
                gameOver = true;
                timerState = new TimerState();
                gameOver2 = false;
                isDragging = false;
                circleShiftX = 0;
                circleShiftY = 0;
                dragStartX = Globals.screenWidth / 2;
                dragStartY = Globals.screenHeight / 2;
                dragX = Globals.screenWidth / 2;
                dragY = Globals.screenHeight / 2;
                if (Backdrop.effectOne) {
                    Backdrop.effectOne = false;
                } else if (Backdrop.effectTwo) {
                    Backdrop.effectTwo = false;
                } else if (Backdrop.effectFour) {
                    Backdrop.effectFour = false;
                } else if (Backdrop.effectThree) {
                    Backdrop.effectThree = false;
                } else if (Backdrop.effectFive) {
                    Backdrop.effectFive = false;
                }
                Globals.state = 3;
            }
            break;
        }
    }
}
