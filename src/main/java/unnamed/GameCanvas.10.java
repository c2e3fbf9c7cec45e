package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable {
    private MIDlet midlet;
    static GameEngine engine = null;
    static double scrollX = 0.0;
    private double scrollTarget = 0.0;
    static int currentScore = 0;
    private static int pendingBonus = 0;
    static int cellWidth = 0;
    static int cellHeight = 0;
    static int score = 0;
    static boolean inGame = false;
    static boolean colorCycle = false;
    private Image capImage = null;
    private Image segmentImage = null;
    private Image tailImage = null;
    private Network scoreSubmitter = null;
    private BitmapFont textRenderer;

    private MenuButton digitSprite = null;
    private Animator backgroundSprite = null;
    static Animator animatorOne = null;
    static Animator animatorTwo = null;
    static Animator animatorThree = null;
    private static MenuButton tileSpriteA4 = null;
    static Animator arrowSprite = null;
    static Animator blueSpringMenu = null;
    static Animator greenSpringMenu = null;
    static Animator goalSheet = null;
    private static MenuButton tileSpriteB4 = null;
    static Animator purpleSpringMenu = null;

    private int bestScore = 0;
    private int shotCount = 0;
    private int eventCount = 0;
    private int baseRow = 5;
    private int[] labelX = new int[3];
    private int[] labelCenterX = new int[3];
    private int[] labelY = new int[3];
    private int activeLabel = 0;
    private int moveX = 0;
    private int moveY = 0;
    private boolean labelRising = false;
    private boolean showingScore = false;
    private int scoreX = 0;
    private int scoreY = 0;
    private boolean labelSettling = false;
    private boolean gameRunning = false;
    private boolean dead = false;
    private boolean countingUp = false;
    private boolean digitsVisible = true;
    private static int fetchPhase = 0;
    private static int fetchTick = 0;
    private int hasRank = 0;
    static int bonusLevel = 0;

    // Slides in the result labels one by one and moves each value into the score counter.
    private void drawScoreboard(Graphics graphics) {
        int[] xs = {Bounds.screenHeight / 2 - 9 * textRenderer.getLineHeight(1) / 2,
            Bounds.screenHeight / 2 - 9 * textRenderer.getLineHeight(1) / 2 + textRenderer.getLineHeight(1),
            Bounds.screenHeight / 2 - 9 * textRenderer.getLineHeight(1) / 2 + 2 * textRenderer.getLineHeight(1),
            Bounds.screenHeight / 2 - 9 * textRenderer.getLineHeight(1) / 2 + 4 * textRenderer.getLineHeight(1),
            Bounds.screenHeight / 2 - 9 * textRenderer.getLineHeight(1) / 2 + 5 * textRenderer.getLineHeight(1),
            Bounds.screenHeight / 2 - 9 * textRenderer.getLineHeight(1) / 2 + 7 * textRenderer.getLineHeight(1),
            Bounds.screenHeight / 2 - 9 * textRenderer.getLineHeight(1) / 2 + 8 * textRenderer.getLineHeight(1),
        };
        String[] labels = {"Total Spring: " + shotCount, "Power Spring: " + eventCount, "Max Chain: " + bestScore};

        int[] values = {shotCount, eventCount, bestScore};

        if (dead) {
            countingUp = true;
            for (int index = 0; index < 3; index++) {
                labelX[index] = -BitmapFont.measureText(labels[index], 1);
                labelCenterX[index] = (Bounds.screenWidth / 2) + (BitmapFont.measureText(labels[index], 1) / 2);
                labelY[index] = Bounds.screenHeight / 2 - 9 * textRenderer.getLineHeight(1) / 2 + index * textRenderer.getLineHeight(1);
            }
            scoreX = Bounds.screenWidth - BitmapFont.measureText("" + score, 1);
            scoreY = baseRow;
            pendingBonus = currentScore * Bounds.bonusFactor;
            score += pendingBonus;
            activeLabel = 0;
            moveX = 0;
            moveY = 0;
            showingScore = false;
            gameRunning = false;
            dead = false;
        }
        for (int index = 0; index <= activeLabel; index++) {
            textRenderer.drawText(graphics, labels[index], labelX[index] - (int) scrollX, xs[index], 1);
        }

        if (labelX[activeLabel] < (Bounds.screenWidth - BitmapFont.measureText(labels[activeLabel], 1)) / 2 && !labelSettling) {
            labelX[activeLabel] += 20;
            labelRising = true;
        } else if (labelRising) {
            labelSettling = true;
            labelX[activeLabel] = (Bounds.screenWidth - BitmapFont.measureText(labels[activeLabel], 1)) / 2;
            moveX = Bounds.screenWidth - BitmapFont.measureText("" + score, 1) - labelCenterX[activeLabel];
            moveY = labelY[activeLabel] - 10;
            labelRising = false;
        }
        if (labelSettling == true) {

            // the "+value" text travels a third of the remaining distance each frame
            int stepX = moveX / 3;
            int stepY = moveY / 3;

            if (digitsVisible) {
                textRenderer.drawText(graphics, "+" + values[activeLabel],
                        labelCenterX[activeLabel] + stepX - (int) scrollX,
                        labelY[activeLabel] - stepY, 1);
            }

            labelCenterX[activeLabel] += stepX;
            labelY[activeLabel] -= stepY;
            moveX -= stepX;
            moveY -= stepY;
            if (moveX <= 2 && moveY <= 2) {
                String text = "" + score;
                int startX = Bounds.screenWidth - text.length() * digitSprite.getCellWidth(0);
                for (int k = 0; k < text.length(); k++) {
                    backgroundSprite.draw(graphics, startX + k * digitSprite.getCellWidth(0), scoreY + 2, 0, false);
                    digitsVisible = false;
                }
                if (backgroundSprite.isDone()) {
                    digitsVisible = true;
                    score += values[activeLabel];
                    labelSettling = false;
                    if (activeLabel == labels.length - 1) {
                        moveX = Bounds.screenWidth - BitmapFont.measureText("" + score, 1) - (Bounds.screenWidth - BitmapFont.measureText("" + score, 1)) / 2;
                        moveY = xs[4] - 10;
                        showingScore = true;
                    }
                    if (activeLabel < labels.length - 1) {
                        activeLabel++;
                    }

                    backgroundSprite.reset();
                }
            }
        }

        textRenderer.drawText(graphics, "Your Score", (Bounds.screenWidth - BitmapFont.measureText("Your Score", 1)) / 2 - (int) scrollX, xs[3], 1);
        textRenderer.drawText(graphics, "High Score", (Bounds.screenWidth - BitmapFont.measureText("High Score", 1)) / 2 - (int) scrollX, xs[5], 1);
        String[] scores = ScoreBoard.loadScores();
        textRenderer.drawText(graphics, scores[0], (Bounds.screenWidth - BitmapFont.measureText(scores[0], 1)) / 2 - (int) scrollX, xs[6], 1);

        if (!showingScore && digitsVisible) {
            textRenderer.drawText(graphics, "Score: ", Bounds.screenWidth - BitmapFont.measureText("" + score, 1) - BitmapFont.measureText("Score: ", 1) - (int) scrollX, scoreY, 1);
        }
        if (showingScore) {
            int stepX = moveX / 3;
            int stepY = moveY / 3;
            if (stepX != 0 && stepY != 0 && digitsVisible) {
                textRenderer.drawText(graphics, "" + score, scoreX - (int) scrollX - 2, scoreY, 1);
            }
            scoreX -= stepX;
            scoreY += stepY;
            moveX -= stepX;
            moveY -= stepY;
            if (stepX == 0 && stepY == 0 && countingUp) {
                String text = "" + score;
                int startX = (Bounds.screenWidth - text.length() * digitSprite.getCellWidth(0)) / 2;
                for (int k = 0; k < text.length(); k++) {
                    backgroundSprite.draw(graphics, startX + k * digitSprite.getCellWidth(0), xs[4], 0, false);
                    digitsVisible = false;
                }
                if (backgroundSprite.isDone()) {
                    countingUp = false;
                    digitsVisible = true;
                }

                if (!countingUp) {
                    for (int k = 0; k < text.length(); k++) {
                        backgroundSprite.reset();
                    }
                    gameRunning = true;
                }
            }
        } else {
            if (digitsVisible) {
                textRenderer.drawText(graphics, "" + score, Bounds.screenWidth - BitmapFont.measureText("" + score, 1) - (int) scrollX, scoreY, 1);
            }
            textRenderer.drawText(graphics, "----", (Bounds.screenWidth - BitmapFont.measureText("----", 1)) / 2 - (int) scrollX, xs[4], 1);

        }
        if (showingScore && moveX > 2 && moveY > 2) {
            textRenderer.drawText(graphics, "----", (Bounds.screenWidth - BitmapFont.measureText("----", 1)) / 2 - (int) scrollX, xs[4], 1);
        }
        if (gameRunning) {
            textRenderer.drawText(graphics, "" + score, (Bounds.screenWidth - BitmapFont.measureText("" + score, 1)) / 2 - (int) scrollX, xs[4], 1);
            ScoreBoard.saveScore(score);
            if (score >= Integer.parseInt(scores[0])) {
                Bounds.bonusFactor = 3;
                currentScore = 0;
                pendingBonus = 0;
                textRenderer.drawText(graphics, "NEW RECORD!", (Bounds.screenWidth - BitmapFont.measureText("NEW RECORD!", 1)) / 2 - (int) scrollX, 5, 1);
            }
        }
        hasRank = score;
    }


    private void drawFetching(Graphics graphics, int x, int y) {
        if (inGame) {
            drawLayerRowsA(graphics);
        } else if (!inGame && colorCycle) {
            drawLayerRowsB(graphics);
        }

        // cycles the trailing dots every five frames
        if (fetchPhase == 0) {
            textRenderer.drawText(graphics, "Fetching Data", x, y, 1);
            if (fetchTick == 5) {
                fetchTick = 0;
                fetchPhase++;
            }
        } else if (fetchPhase == 1) {
            textRenderer.drawText(graphics, "Fetching Data.", x, y, 1);
            if (fetchTick == 5) {
                fetchTick = 0;
                fetchPhase++;
            }
        } else if (fetchPhase == 2) {
            textRenderer.drawText(graphics, "Fetching Data..", x, y, 1);
            if (fetchTick == 5) {
                fetchTick = 0;
                fetchPhase++;
            }
        } else if (fetchPhase == 3) {
            textRenderer.drawText(graphics, "Fetching Data...", x, y, 1);
            if (fetchTick == 5) {
                fetchTick = 0;
                fetchPhase = 0;
            }
        }
        fetchTick++;
    }


    private void drawConnectionError(Graphics graphics, int x, int y) {
        if (inGame) {
            drawLayerRowsA(graphics);
        } else if (!inGame && colorCycle) {
            drawLayerRowsB(graphics);
        }
        textRenderer.drawText(graphics, "Connection Error", x, y - textRenderer.getLineHeight(1), 1);
        textRenderer.drawText(graphics, "Try Again Later ", x, y + textRenderer.getLineHeight(1), 1);
    }


    private void shareScore() {
        try {
            String url = "http://203.0.113.10/fbs/share.php?score=" + hasRank;
            midlet.platformRequest(url);
            Thread.sleep(1500);
            return;
        } catch (Exception e) {
            return;
        }
    }



    // =====================
    // SPRING INFO
    // =====================
    private void drawSpringInfo(Graphics graphics) {
        String[][] info = {
                {" Increases the range", " of the circle and", " increases the chain", " by +4."},
                {" Increases the travelling", " speed and increases", " the chain by +30."},
                {" enables quick leap", " and increases the", " chain by +2."},
                {" Adds a multiplier to", " the chain and stop", " circle shrink."},
                {" Connect 10 springs", " automatically and", " increases the chain", " by +10."}};

        graphics.drawImage(capImage, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight(), 0);
        for (int idx = 0; idx < Bounds.segmentCount; idx++) {
            graphics.drawImage(segmentImage, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + capImage.getWidth() + idx * segmentImage.getWidth(), Bounds.screenHeight / 2 - capImage.getHeight(), 0);
            graphics.drawRegion(segmentImage, 0, 0, segmentImage.getWidth(), segmentImage.getHeight(), Sprite.TRANS_ROT180, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + capImage.getWidth() + idx * segmentImage.getWidth(), Bounds.screenHeight / 2, 0);
        }
        graphics.drawRegion(segmentImage, 0, 0, capImage.getWidth(), segmentImage.getHeight(), Sprite.TRANS_ROT180, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + Bounds.segmentCount * segmentImage.getWidth() + capImage.getWidth(), Bounds.screenHeight / 2, 0);
        graphics.drawImage(tailImage, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth(), Bounds.screenHeight / 2 - capImage.getHeight() - Bounds.tailOffsetY, 0);
        graphics.drawRegion(capImage, 0, 0, capImage.getWidth(), capImage.getHeight(), Sprite.TRANS_MIRROR_ROT180, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2, 0);
        graphics.drawRegion(capImage, 0, 0, capImage.getWidth(), capImage.getHeight(), Sprite.TRANS_ROT180, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + 2 * capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth(), Bounds.screenHeight / 2, 0);

        if (inGame == true) {
            if (Backdrop.blueSelected == true) {
                animatorOne.draw(graphics, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Blue Spring", Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.screenHeight / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.redSelected == true) {
                animatorThree.draw(graphics, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Red Spring", Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.screenHeight / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.greenSelected == true) {
                animatorTwo.draw(graphics, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Green Spring", Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.screenHeight / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.yellowSelected == true) {
                tileSpriteA4.drawCell(graphics, 2, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight(), 0);
                textRenderer.drawText(graphics, "Yellow Spring", Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.screenHeight / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.purpleSelected == true) {
                arrowSprite.draw(graphics, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Purple Spring", Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.screenHeight / 2 - capImage.getHeight() + cellHeight / 4, 1);
            }
        } else if (colorCycle == true) {
            if (Backdrop.blueSelected == true) {
                blueSpringMenu.draw(graphics, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Blue Spring", Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.screenHeight / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.redSelected == true) {
                goalSheet.draw(graphics, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Red Spring", Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.screenHeight / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.greenSelected == true) {
                greenSpringMenu.draw(graphics, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Green Spring", Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.screenHeight / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.yellowSelected == true) {
                tileSpriteB4.drawCell(graphics, 2, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight(), 0);
                textRenderer.drawText(graphics, "Yellow Spring", Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.screenHeight / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.purpleSelected == true) {
                purpleSpringMenu.draw(graphics, Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Purple Spring", Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.screenHeight / 2 - capImage.getHeight() + cellHeight / 4, 1);
            }

        }

        for (int idx = 0; idx < info[bonusLevel].length; idx++) {
            textRenderer.drawText(graphics, info[bonusLevel][idx], Bounds.offsetX + (Bounds.screenWidth / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.screenHeight / 2 - capImage.getHeight() + cellHeight + idx * textRenderer.getLineHeight(1), 1);
        }
    }




    static void saveAndReset(GameCanvas game) {
        game.scoreSubmitter.setScore(game.hasRank);
        game.scoreSubmitter.send();
    }
}
