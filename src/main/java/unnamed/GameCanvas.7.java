package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable {

    static Bubble bubble = null;
    static double scrollX = 0.0;
    static double scrollY = 0.0;
    static double speed = 0.0;
    private double scrollDx = 0.0;
    private double scrollDy = 0.0;
    private double modeMenuX = 0.0;
    private double modeMenuY = 0.0;
    private double soundMenuX = 0.0;
    private double soundMenuY = 0.0;
    // distance the flying score text still has to travel
    private double scoreDistX = 0.0;
    private double scoreDistY = 0.0;
    private double bottomMenuX = 0.0;
    private double bottomMenuY = 0.0;
    private double helpX = 0.0;
    private double scoreX2 = 0.0;
    private double scoreY = 0.0;
    private double[] backLeft;
    private double[] backRightY;
    private double backRightStepY = 0.0;
    private double[] backRight;
    private double[] backLeftY;
    private double distance = 0.0;
    private double coorX = 0.0;
    private double coorY = 0.0;
    // position of the flying score text
    private double scoreTextX = 10.0;
    private double scoreTextY = 0.0;
    private double plusCoorX = 0.0;
    private double plusCoorY = 0.0;
    private static int pendingPoints = 0;
    private static int index;
    private static int pointerX = 0;
    private static int pointerY = 0;
    static int pLineWidth = 0;
    static int pLineHeight = 0;
    static int score = 0;
    static boolean inGame = false;
    static boolean colorCycle = false;
    private static boolean soundOn = true;
    private boolean blocked = false;
    private boolean busy = false;
    private static Image pRightB = null;
    private static Image pRightInverse = null;
    private Image buttonRight = null;
    private Image buttonMiddle = null;
    private Image buttonLeft = null;
    private Image selectedRight = null;
    private Image selectedMiddle = null;
    private Image selectedLeft = null;
    public static boolean netFlag = false;
    private static Backdrop backdrop = null;
    private BitmapFont bitmapFont;
    static GameMidlet gm;
    private String[] modeLabels = {"Female", "Male"};
    private MenuButton backgroundSpriteLeft = null;
    private MenuButton backgroundSpriteRight = null;
    private MenuButton digitSprite = null;
    private Animator scoreAnimator = null;
    private static MenuButton gridSquareA3 = null;
    static Animator gridSquareA3Animator = null;
    private static MenuButton menuSpriteA = null;
    static Animator menuSpriteAAnimator = null;
    private static MenuButton menuSpriteA1 = null;
    static Animator menuSpriteA1Animator = null;
    private static MenuButton gridSquareA4 = null;
    static MenuButton buttonSpriteA = null;
    private static MenuButton gridSquareA0 = null;
    private static MenuButton gridSquareB3 = null;
    private static MenuButton menuSpriteB = null;
    private static MenuButton menuSpriteB1 = null;
    private static MenuButton gridSquareB4 = null;
    private static MenuButton buttonSpriteB = null;
    private static MenuButton gridSquareB0 = null;
    private int backgroundTileHeight = 0;
    private boolean score_flag = false;
    private boolean refresh_flag = false;
    private boolean isPressed = false;
    private boolean highlightOn = false;
    private int _scoreFont = 1;
    private int bottomSelected = 0;
    private String[] scoreLabels = {"Local Score", "Global Score", "Share On Facebook"};
    private String[] soundLabels = {"Sound On", "Sound Off"};
    private int soundSelected = 0;
    private int modeSelected = 0;
    private boolean editItem = false;
    private boolean editBubble = false;
    private int scoreRowY = 5;
    // pause labels shown while the sound is off
    private String[] pauseLabelsSoundOff = {"Resume", "Restart", "Sound On", "Home"};
    // pause labels shown while the sound is on
    private String[] pauseLabelsSoundOn = {"Resume", "Restart", "Sound Off", "Home"};
    private boolean shift = false;
    private int selected = 0;
    private int timer = 0;

    private void drawScoreBoard(Graphics g) {
        bitmapFont.drawText(g, "SCORE BOARD", Config.screenWidth + (Config.screenWidth - BitmapFont.measureText("SCORE BOARD", 1)) / 2 - (int) scrollX, 5 - (int) scrollY, 1);
        bottomMenuX = Config.screenWidth + Config.screenWidth / 2 - pLineWidth / 2;
        bottomMenuY = Config.screenHeight / 2 - 3 * (pLineHeight + 10) / 2;
        for (int i = 0; i < 3; i++) {
            if (inGame) {
                buttonSpriteA.draw(g, 0, (int) (bottomMenuX - scrollX), (int) (bottomMenuY - scrollY) + i * (pLineHeight + 10), 0);
            } else if (colorCycle) {
                buttonSpriteB.draw(g, 0, (int) (bottomMenuX - scrollX), (int) (bottomMenuY - scrollY) + i * (pLineHeight + 10), 0);
            }
            bitmapFont.drawText(g, scoreLabels[i], Config.screenWidth + (Config.screenWidth - BitmapFont.measureText(scoreLabels[i], 1)) / 2 - (int) scrollX, (int) (bottomMenuY - scrollY) + i * (pLineHeight + 10) + 2 * bitmapFont.getHeight(1), 1);
        }
        if (isPressed) {
            if (inGame) {
                g.drawImage(pRightInverse, (int) (bottomMenuX - scrollX) + Config.indent, (int) (bottomMenuY - scrollY) + bottomSelected * (pLineHeight + 10) + Config.indent, 0);
            } else if (colorCycle) {
                g.drawImage(pRightB, (int) (bottomMenuX - scrollX) + (Config.indent - 1), (int) (bottomMenuY - scrollY) + bottomSelected * (pLineHeight + 10) + Config.indent, 0);
            }
        }
        if (!busy) {
            if (inGame) {
                g.drawImage(pRightInverse, (int) (bottomMenuX - scrollX) + Config.indent, (int) (bottomMenuY - scrollY) + bottomSelected * (pLineHeight + 10) + Config.indent, 0);
            } else if (colorCycle) {
                g.drawImage(pRightB, (int) (bottomMenuX - scrollX) + (Config.indent - 1), (int) (bottomMenuY - scrollY) + bottomSelected * (pLineHeight + 10) + Config.indent, 0);
            }
        }
    }

    /**
     * *********************************Share Score
     * Screen*************************************
     */
    private void shareScoreScreen(Graphics g) {
        if (score_flag) {
            if (inGame) {
                drawLayerRowsA(g);
            } else if (colorCycle) {
                drawLayerRowsB(g);
            }
            bitmapFont.drawText(g, "LOCAL SCORE", 2 * Config.screenWidth + (Config.screenWidth - BitmapFont.measureText("LOCAL SCORE", 1)) / 2 - (int) scrollX, 5 - (int) scrollY, 1);
            String loc[] = ScoreBoard.getScores();
            scoreX2 = 2 * Config.screenWidth + Config.screenWidth / 2 - BitmapFont.measureText(loc[0], _scoreFont) / 2;
            scoreY = (Config.screenHeight - 10 * bitmapFont.getHeight(_scoreFont)) / 2;
            for (int i = 0; i < 10; i++) {
                String space;
                if (i != 9) {
                    space = "     ";
                } else {
                    space = "    ";
                }
                bitmapFont.drawText(g, "#" + (i + 1) + space + loc[i], (int) (scoreX2 - scrollX) - BitmapFont.measureText("#" + (i + 1) + space, _scoreFont) / 2, (int) (scoreY - scrollY) + i * bitmapFont.getHeight(_scoreFont), _scoreFont);
            }
        }
        if (refresh_flag) {
            if (timer < 0 && netFlag) {
                if (Flags.connectionError) {
                    drawConnectionError(g, (Config.screenWidth - BitmapFont.measureText("Connection Error", 1)) / 2 + 2 * Config.screenWidth - (int) scrollX, Config.screenHeight / 2 - (int) scrollY);
                    if ((int) scrollDx == 0 && (int) scrollDy == 0) {
                        drawConfirmButton(g);
                    }
                } else {
                    drawGlobalScoresRight(g);
                }
            } else {
                drawFetching(g, 2 * Config.screenWidth + (Config.screenWidth - BitmapFont.measureText("Fetching Data..", 1)) / 2 - (int) scrollX, Config.screenHeight / 2 - (int) scrollY);
            }
            // the fetch thread is started once when the countdown reaches zero
            if (timer == 0) {
                ConnectThread ct = new ConnectThread(this);
                ct.start();
                timer--;
            } else if (timer > 0) {
                timer--;
            }
        }
    }

    /**
     * *************************SOUND MENU****************************************
     */
    private void soundMenuScreen(Graphics g) {
        bitmapFont.drawText(g, "SOUND", -Config.screenWidth + (Config.screenWidth - BitmapFont.measureText("SOUND", 1)) / 2 - (int) scrollX, 5 - Config.screenHeight - (int) scrollY, 1);
        soundMenuX = -Config.screenWidth + Config.screenWidth / 2 - pLineWidth / 2;
        soundMenuY = (Config.screenHeight - 2 * (pLineHeight + 10)) / 2 - Config.screenHeight;
        if (soundMenuX >= scrollX && soundMenuX <= scrollX + Config.screenWidth && soundMenuY >= scrollY && soundMenuY <= scrollY + Config.screenHeight) {
            for (int i = 0; i < soundLabels.length; i++) {
                if (inGame) {
                    if (soundOn) {
                        menuSpriteA.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + 0 * (pLineHeight + 10) - (int) scrollY, 0);
                        menuSpriteA1.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + (pLineHeight + 10) - (int) scrollY, 0);
                    } else {
                        menuSpriteA1.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + 0 * (pLineHeight + 10) - (int) scrollY, 0);
                        menuSpriteA.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + (pLineHeight + 10) - (int) scrollY, 0);
                    }
                } else if (colorCycle) {
                    if (soundOn) {
                        menuSpriteB.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + 0 * (pLineHeight + 10) - (int) scrollY, 0);
                        menuSpriteB1.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + (pLineHeight + 10) - (int) scrollY, 0);
                    } else {
                        menuSpriteB1.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + 0 * (pLineHeight + 10) - (int) scrollY, 0);
                        menuSpriteB.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + (pLineHeight + 10) - (int) scrollY, 0);
                    }
                }

                bitmapFont.drawText(g, soundLabels[i], (int) (soundMenuX + pLineWidth / 2 - BitmapFont.measureText(soundLabels[i], 1) / 2 - scrollX), (int) soundMenuY + i * (pLineHeight + 10) - (int) scrollY + 2 * bitmapFont.getHeight(1), 1);
            }
            if (isPressed) {
                if (inGame) {
                    g.drawImage(pRightInverse, (int) soundMenuX - (int) scrollX + (Config.indent + 1), (int) soundMenuY + soundSelected * (pLineHeight + 10) - (int) scrollY + (Config.indent + 1), 0);
                } else {
                    if (colorCycle) {
                        g.drawImage(pRightB, (int) soundMenuX - (int) scrollX + Config.indent, (int) soundMenuY + soundSelected * (pLineHeight + 10) - (int) scrollY + Config.indent, 0);
                    }
                }
            }
            if (!busy) {
                if (inGame) {
                    g.drawImage(pRightInverse, (int) soundMenuX - (int) scrollX + (Config.indent + 1), (int) soundMenuY + soundSelected * (pLineHeight + 10) - (int) scrollY + (Config.indent + 1), 0);
                } else {
                    if (colorCycle) {
                        g.drawImage(pRightB, (int) soundMenuX - (int) scrollX + Config.indent, (int) soundMenuY + soundSelected * (pLineHeight + 10) - (int) scrollY + Config.indent, 0);
                    }
                }
            }
        }
    }

    /**
     * *************************DRAW THE BACKGROUND********************************
     */
    private void drawLayerB(Graphics g) {
        drawLayerRowsB(g);
    }

    private void drawLayerA(Graphics g) {
        drawLayerRowsA(g);
    }

    private void drawLayerRowsA(Graphics g) {
        for (int i = 0; i < backLeft.length; i++) {
            backgroundSpriteLeft.draw(g, 0, 0, (int) backLeft[i], 0);
            backgroundSpriteLeft.draw(g, Config.FRAME_OFFSET_A, Config.screenWidth / 2, (int) backLeft[i], 0);
            backgroundSpriteLeft.draw(g, Config.FRAME_OFFSET_B, 0, (int) backLeft[i] + backgroundTileHeight / 2, 0);
            backgroundSpriteLeft.draw(g, Config.FRAME_OFFSET_C, Config.screenWidth / 2, (int) backLeft[i] + backgroundTileHeight / 2, 0);
        }
        for (int b = 0; b < backRightY.length; b++) {
            backgroundSpriteLeft.draw(g, Config.FRAME_OFFSET_D, Config.screenWidth - backgroundSpriteLeft.getWidth(Config.FRAME_OFFSET_D), (int) backRightY[b], 0);
        }
    }

    private void drawLayerRowsB(Graphics g) {
        for (int i = 0; i < backRight.length; i++) {
            backgroundSpriteRight.draw(g, 0, 0, (int) backRight[i], 0);
            backgroundSpriteRight.draw(g, Config.FRAME_OFFSET_1A, Config.screenWidth / 2, (int) backRight[i], 0);
            backgroundSpriteRight.draw(g, Config.FRAME_OFFSET_1B, 0, (int) backRight[i] + backgroundTileHeight / 2, 0);
            backgroundSpriteRight.draw(g, Config.FRAME_OFFSET_1C, Config.screenWidth / 2, (int) backRight[i] + backgroundTileHeight / 2, 0);
        }
        for (int b = 0; b < backLeftY.length; b++) {
            backgroundSpriteRight.draw(g, Config.FRAME_OFFSET_1D, Config.screenWidth - backgroundSpriteRight.getWidth(Config.FRAME_OFFSET_1D), (int) backLeftY[b], 0);
        }
    }

    /**
     * *************************SELECT MODE MENU***********************************
     */
    private void drawModeMenu(Graphics g) {
        modeMenuX = 2 * Config.screenWidth + Config.screenWidth / 2 - pLineWidth / 2;
        modeMenuY = (Config.screenHeight - 2 * (pLineHeight + bitmapFont.getHeight(1))) / 2;
        if (modeMenuX >= scrollX && modeMenuX <= scrollX + Config.screenWidth && modeMenuY >= scrollY && modeMenuY <= scrollY + Config.screenHeight) {
            for (int i = 0; i < modeLabels.length; i++) {
                if (inGame) {
                    buttonSpriteA.drawShadow(g, 0, (int) modeMenuX - (int) scrollX, (int) modeMenuY + i * (pLineHeight + 10) - (int) scrollY, 0);
                } else if (colorCycle) {
                    buttonSpriteB.drawShadow(g, 0, (int) modeMenuX - (int) scrollX, (int) modeMenuY + i * (pLineHeight + 10) - (int) scrollY, 0);
                }
                bitmapFont.drawText(g, modeLabels[i], (int) (modeMenuX + pLineWidth / 2 - BitmapFont.measureText(modeLabels[i], 1) / 2 - scrollX), (int) modeMenuY + i * (pLineHeight + 10) - (int) scrollY + 2 * bitmapFont.getHeight(1), 1);
            }
            if (isPressed) {
                if (inGame) {
                    g.drawImage(pRightInverse, (int) modeMenuX - (int) scrollX + (Config.indent + 1), (int) modeMenuY + modeSelected * (pLineHeight + 10) - (int) scrollY + (Config.indent + 1), 0);
                } else if (colorCycle) {
                    g.drawImage(pRightB, (int) modeMenuX - (int) scrollX + Config.indent, (int) modeMenuY + modeSelected * (pLineHeight + 10) - (int) scrollY + Config.indent, 0);
                }
            }
            if (!busy) {
                if (inGame) {
                    g.drawImage(pRightInverse, (int) modeMenuX - (int) scrollX + (Config.indent + 1), (int) modeMenuY + modeSelected * (pLineHeight + 10) - (int) scrollY + (Config.indent + 1), 0);
                } else if (colorCycle) {
                    g.drawImage(pRightB, (int) modeMenuX - (int) scrollX + Config.indent, (int) modeMenuY + modeSelected * (pLineHeight + 10) - (int) scrollY + Config.indent, 0);
                }
            }
            bitmapFont.drawText(g, "SELECT MODE", 2 * Config.screenWidth + Config.screenWidth / 2 - BitmapFont.measureText("SELECT MODE", 1) / 2 - (int) scrollX, 5 - (int) scrollY, 1);
        }
    }

    private void drawPointerItems(Graphics g) {
        if (bubble != null) {
            for (int i = 0; i < backdrop.bubbles.size(); i++) {
                if (((Bubble) backdrop.bubbles.elementAt(i)).y > scrollY && ((Bubble) backdrop.bubbles.elementAt(i)).y < scrollY + Config.screenHeight && ((Bubble) backdrop.bubbles.elementAt(i)).x > scrollX && ((Bubble) backdrop.bubbles.elementAt(i)).x < scrollX + Config.screenWidth) {
                    distance = Math.sqrt((Config.screenHeight / 2 - (Config.screenHeight / 2 + speed / 2.0)) * (Config.screenHeight / 2 - (Config.screenHeight / 2 + speed / 2.0)));
                    double pointerDistance = Math.sqrt((pointerX - (((Bubble) backdrop.bubbles.elementAt(i)).x + pLineWidth / 2 - scrollX)) * (pointerX - (((Bubble) backdrop.bubbles.elementAt(i)).x + pLineWidth / 2 - scrollX)) + (pointerY + scrollDy - (((Bubble) backdrop.bubbles.elementAt(i)).y + pLineHeight / 2 - scrollY)) * (pointerY + scrollDy - (((Bubble) backdrop.bubbles.elementAt(i)).y + pLineHeight / 2 - scrollY)));
                    // the item is selectable when it lies on the ring of radius distance around the pointer
                    if ((int) pointerDistance <= (int) (distance + pLineWidth / 4) && (int) pointerDistance >= (int) distance - pLineWidth / 4) {
                        editItem = true;
                        bitmapFont.drawText(g, "Press 5", Config.screenWidth / 2 - BitmapFont.measureText("Press 5", 1) / 2, Config.screenHeight / 2 - bitmapFont.getHeight(1) / 2, 1);
                        if (inGame) {
                            switch (((Bubble) backdrop.bubbles.elementAt(i)).kind) {
                                case 0:
                                    gridSquareA0.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 1:
                                    menuSpriteA1.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 2:
                                    menuSpriteA.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 3:
                                    gridSquareA3.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 4:
                                    gridSquareA4.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 5:
                                    buttonSpriteA.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                            }
                        } else if (colorCycle) {
                            switch (((Bubble) backdrop.bubbles.elementAt(i)).kind) {
                                case 0:
                                    gridSquareB0.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 1:
                                    menuSpriteB1.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 2:
                                    menuSpriteB.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 3:
                                    gridSquareB3.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 4:
                                    gridSquareB4.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 5:
                                    buttonSpriteB.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                            }
                        }
                        if (((Bubble) backdrop.bubbles.elementAt(i)).kind != 5) {
                            editBubble = true;
                            index = i;
                            return;
                        }

                    } else {
                        editItem = false;
                        editBubble = false;
                    }
                }
            }
        }
    }

    private void pauseMenu(Graphics g) {
        int wid = buttonLeft.getWidth();
        int hei = buttonLeft.getHeight();
        int wid1 = buttonMiddle.getWidth();
        int wid2 = buttonRight.getWidth();
        coorX = Config.screenWidth / 2;
        coorY = (Config.screenHeight - 4 * buttonLeft.getHeight()) / 2;
        for (int a = 0; a < pauseLabelsSoundOff.length; a++) {
            g.drawImage(buttonLeft, (int) coorX - (wid + Config.tiles * wid1 + wid2) / 2, a * hei + (int) coorY, 0);
            for (int b = 0; b < Config.tiles; b++) {
                g.drawImage(buttonMiddle, (int) coorX - (wid + Config.tiles * wid1 + wid2) / 2 + wid + b * wid1, a * hei + (int) coorY, 0);
            }
            g.drawImage(buttonRight, (int) coorX - (wid + Config.tiles * wid1 + wid2) / 2 + wid + Config.tiles * wid1, a * hei + (int) coorY, 0);
            if (soundOn) {
                bitmapFont.drawText(g, pauseLabelsSoundOn[a], (int) (coorX - BitmapFont.measureText(pauseLabelsSoundOn[a], 1) / 2), a * hei + (int) coorY + hei / 2 - bitmapFont.getHeight(1) / 4 + 1 - Config.textCorrectionY, 1);
            } else {
                bitmapFont.drawText(g, pauseLabelsSoundOff[a], (int) (coorX - BitmapFont.measureText(pauseLabelsSoundOff[a], 1) / 2), a * hei + (int) coorY + hei / 2 - bitmapFont.getHeight(1) / 4 + 1 - Config.textCorrectionY, 1);
            }
        }
        if (highlightOn || !busy) {
            g.drawImage(selectedLeft, (int) coorX - (wid + Config.tiles * wid1 + wid2) / 2, selected * hei + (int) coorY, 0);
            for (int r = 0; r < Config.tiles; r++) {
                g.drawImage(selectedMiddle, (int) coorX - (wid + Config.tiles * wid1 + wid2) / 2 + wid + r * wid1, selected * hei + (int) coorY, 0);
            }
            g.drawImage(selectedRight, (int) coorX - (wid + Config.tiles * wid1 + wid2) / 2 + wid + Config.tiles * wid1, selected * hei + (int) coorY, 0);
        }
        bitmapFont.drawText(g, "PAUSE", Config.screenWidth / 2 - BitmapFont.measureText("PAUSE", 1) / 2, 5, 1);
    }

    private void drawScore(Graphics g, int value) {
        if (shift) {
            plusCoorX = scoreDistX / 15.0;
            plusCoorY = scoreDistY / 15.0;
            shift = false;
        }
        bitmapFont.drawText(g, "" + pendingPoints, (int) scoreTextX, (int) scoreTextY, 1);
        scoreTextX += plusCoorX;
        scoreTextY += plusCoorY;
        scoreDistX -= plusCoorX;
        scoreDistY -= plusCoorY;
        if ((int) scoreDistX <= 0 && (int) scoreDistY <= 0) {
            String scor = "" + score;
            int d = Config.screenWidth - scor.length() * digitSprite.getWidth(0);
            for (int b = 0; b < scor.length(); b++) {
                scoreAnimator.draw(g, d + b * digitSprite.getWidth(0) - 6, scoreRowY + 2, 0, false);
            }
            if (scoreAnimator.isDone()) {
                score += pendingPoints;
                scoreTextX = 10.0;
                scoreTextY = 0.0;
                pendingPoints = 0;
                blocked = false;
                scoreAnimator.reset();
            }
        }
    }
}
