package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public final class GameCanvas
extends Canvas
implements Runnable {
    static Bubble currentLink = null;
    private static Bubble nextLink = null;
    private static Bubble pendingLink = null;
    private static Bubble previousLink = null;
    private Vector links = null;
    private Vector trail = null;
    static double scrollX = 0.0;
    static double scrollY = 0.0;
    static double linkRange = 0.0;
    private double velocityX = 0.0;
    private double velocityY = 0.0;
    private double cameraY = 0.0;
    private double cameraX = 0.0;
    private double sideButtonX = 0.0;
    private double controlY = 0.0;
    private double buttonX = 0.0;
    private double buttonY = 0.0;
    private double time = 0.0;
    private double angleRound = 0.0;
    private double boardX = 0.0;
    private double boardY = 0.0;
    private double bounceCount = 0.0;
    private double menuCenterX = 0.0;
    private double menuCenterY = 0.0;
    private double dragOffsetX = 0.0;
    private double dragOffsetY = 0.0;
    private static int selectedIndex;
    private static int anchorX = 0;
    private static int anchorY = 0;
    static int cellWidth = 0;
    static int cellHeight = 0;
    private int currentColor;
    private int buttonWidth = 0;
    private int buttonHeight = 0;
    private int pageScroll = 10;
    private int pointerY = 0;
    private int page = 0;
    static boolean inGame = false;
    static boolean colorCycle = false;
    private static boolean needsRedraw = false;
    private boolean animating = false;
    private boolean anchored = false;
    private boolean canPress = true;
    private static boolean hidden = false;
    private static boolean soundOn = true;
    private boolean homeRequested = false;
    private boolean actionArmed = false;
    private boolean speedReset = false;
    private Image arrowImage = null;
    private Image middleImage = null;
    private Image menuItemImage = null;
    private Image helpImage;
    private static Backdrop backdrop = null;
    private BitmapFont textRenderer;
    private int[][] layoutMap = new int[][]{{0, 0, 0, 1, 0}, {0, 0, 0, 0, 0}, {1, 0, 1, 0, 1}, {0, 0, 0, 0, 0}, {0, 1, 0, 1, 0}};
    private boolean boardChanged = false;
    private SoundPlayer soundPlayer;
    private int shotCount = 0;
    private int chain = 0;
    private boolean animateLastSpring = false;
    private int dragStartX = 0;
    private int dragStartY = 0;
    private boolean dragUp = false;
    private boolean buttonPressed = false;
    private int dirLeft = 1;
    private int dirRight = 2;
    private int direction = 0;
    private int lastPressX = 0;
    private int currentX = 0;
    private boolean menuActive = false;
    private boolean gameOver = false;
    private int dragX = 0;
    private int dragY = 0;
    private int circleShiftX = 0;
    private int circleShiftY = 0;
    private boolean dragged = false;
    private boolean dragOutside = false;
    private boolean isDragging = false;
    private boolean canTrack = true;
    private int dragTolerance = 10;
    private boolean linked = false;
    private int selectedRow = 3;
    private int selectedCol = 2;
    private boolean offTarget = false;
    private int actionX;
    private int actionY;
    private int backX;
    private int backY;
    private int helpPage = 0;
    private boolean showingHelp = false;
    private boolean helpUpPressed = false;
    private boolean helpDownPressed = false;
    private int menuIndex = 0;
    private int bottomButtonIndex = 0;
    private int modeSelectedRow = 0;
    private String[] menuItems = new String[]{"Resume", "Restart", "Sound On", "Home"};
    private boolean selectionMade = false;
    static int linkCount = 0;
    private int menuChoice = 0;
    private boolean gameRunning = false;

    public final void pointerPressed(int x, int y) {
        switch (Bounds.state) {
            case 2: {
                if (this.page == 23) {
                    this.pointerY = y;
                    this.canPress = false;
                } else if (this.page == 10) {
                    this.pointerY = y;
                }
                // only some cells of the layout grid react to taps
                int rowCode = 1;
                int colCode = 0;
                this.cameraY = Bounds.height / 2 - 2 * GameCanvas.cellHeight;
                this.cameraX = Bounds.width / 2 - 2 * GameCanvas.cellWidth;
                for (int row = 0; row < this.layoutMap.length; ++row) {
                    for (int col = 0; col < this.layoutMap[row].length; ++col) {
                        if (!needsRedraw && x > row * GameCanvas.cellWidth + (int)this.cameraX - (int)scrollX - GameCanvas.cellWidth / 2 && x < row * GameCanvas.cellWidth + (int)this.cameraX - (int)scrollX - GameCanvas.cellWidth / 2 + GameCanvas.cellWidth && y > col * GameCanvas.cellHeight + (int)this.cameraY - this.textRenderer.getHeight(1) - (int)scrollY && y < col * GameCanvas.cellHeight + (int)this.cameraY - this.textRenderer.getHeight(1) - (int)scrollY + GameCanvas.cellHeight) {
                            switch (rowCode + colCode) {
                                case 3: {
                                    this.selectedRow = row;
                                    this.selectedCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 6: {
                                    this.selectedRow = row;
                                    this.selectedCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 10: {
                                    this.selectedRow = row;
                                    this.selectedCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 13: {
                                    this.selectedRow = row;
                                    this.selectedCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 16: {
                                    this.selectedRow = row;
                                    this.selectedCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 20: {
                                    this.selectedRow = row;
                                    this.selectedCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 23: {
                                    this.selectedRow = row;
                                    this.selectedCol = col;
                                    this.buttonPressed = true;
                                }
                            }
                        }
                        colCode += 5;
                    }
                    rowCode += 1;
                    colCode = 0;
                }
                this.sideButtonX = 2 * Bounds.width + Bounds.width / 2 - GameCanvas.cellWidth / 2;
                this.controlY = (Bounds.height - 2 * (GameCanvas.cellHeight + this.textRenderer.getHeight(1))) / 2;
                for (int index = 0; index < 2; ++index) {
                    if (needsRedraw || !(x > this.sideButtonX - scrollX) || !(x < this.sideButtonX + GameCanvas.cellWidth - scrollX) || !(y > (int)this.controlY + index * GameCanvas.cellWidth - (int)scrollY) || !(y < (int)this.controlY + index * GameCanvas.cellWidth - (int)scrollY + GameCanvas.cellHeight)) continue;
                    this.modeSelectedRow = index;
                    this.buttonPressed = true;
                }
                for (int index = 0; index < 2; ++index) {
                    if (needsRedraw || !(x > this.buttonX - scrollX) || !(x < this.buttonX + GameCanvas.cellWidth - scrollX) || !(y > (int)this.buttonY + index * GameCanvas.cellWidth - (int)scrollY) || !(y < (int)this.buttonY + index * GameCanvas.cellWidth - (int)scrollY + GameCanvas.cellHeight)) continue;
                    this.bottomButtonIndex = index;
                    this.buttonPressed = true;
                }
                for (int index = 0; index < 3; ++index) {
                    if (needsRedraw || !(x > this.boardX - scrollX) || !(x < this.boardX + GameCanvas.cellWidth - scrollX) || !(y > (int)this.boardY + index * (GameCanvas.cellHeight + 10) - (int)scrollY) || !(y < (int)this.boardY + index * (GameCanvas.cellHeight + 10) - (int)scrollY + (GameCanvas.cellHeight + 10))) continue;
                    this.menuIndex = index;
                    this.buttonPressed = true;
                }
                if (x > this.backX && x < this.backX + this.buttonWidth && y > this.backY && y < this.backY + this.buttonHeight && this.animating && (int)this.velocityX == 0 && (int)this.velocityY == 0) {
                    this.homeRequested = true;
                }
                if (x > this.actionX && x < this.actionX + this.buttonWidth && y > this.actionY && y < this.actionY + this.buttonHeight && (this.page == 20 || this.page == 10 || this.page == 16 && Network.available) && this.animating && !this.showingHelp && (int)this.velocityX == 0 && (int)this.velocityY == 0) {
                    this.actionArmed = true;
                }
                if (this.page != 10 || !this.showingHelp || (int)this.velocityX != 0 || (int)this.velocityY != 0 || x <= (Bounds.width - this.helpImage.getWidth()) / 2 || x >= (Bounds.width - this.helpImage.getWidth()) / 2 + this.helpImage.getWidth()) break;
                if (y > 5 + this.textRenderer.getHeight(1) && y < 5 + this.textRenderer.getHeight(1) + this.helpImage.getHeight() && this.helpPage > 0) {
                    this.helpUpPressed = true;
                    break;
                }
                if (y <= 5 + Bounds.height - this.buttonHeight - this.helpImage.getHeight() || y >= 5 + Bounds.height - this.buttonHeight) break;
                this.helpDownPressed = true;
                break;
            }
            case 3: {
                if (!hidden && !this.gameOver) {
                    this.canTrack = true;
                    this.dragStartX = x;
                    this.dragStartY = y;
                    if (GameCanvas.colorCycle && !this.gameOver) {
                        if (currentLink == null) {
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (!(x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX) || !(x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) || !(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight)) continue;
                                try {
                                    if (soundOn) {
                                        this.soundPlayer.play(0, 1);
                                    }
                                }
                                catch (Exception e) {
                                    // a failing sound does not stop the game
                                }
                                this.velocityX = x - this.getWidth() / 2;
                                this.velocityY = y - this.getHeight() / 2;
                                this.advanceStage();
                                this.addScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.pointValue);
                                ++this.shotCount;
                                this.selectionMade = true;
                                this.animateLastSpring = true;
                                currentLink = new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y);
                                this.currentColor = Bounds.colors[((Bubble)backdrop.bubbles.elementAt(idx)).color];
                                needsRedraw = true;
                                GameCanvas.anchorY = this.getHeight() / 2;
                                this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                backdrop.bubbles.removeElementAt(idx);
                                this.boardChanged = true;
                            }
                        } else if (nextLink == null) {
                            double len = Math.sqrt((GameCanvas.anchorX - x - this.circleShiftX - this.dragOffsetX) * (GameCanvas.anchorX - x - this.circleShiftX - this.dragOffsetX) + (GameCanvas.anchorY - this.circleShiftY - this.dragOffsetY - y) * (GameCanvas.anchorY - this.circleShiftY - this.dragOffsetY - y));
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (!(x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX) || !(x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) || !(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight) || !(len < GameCanvas.linkRange / 2.0)) continue;
                                try {
                                    if (soundOn) {
                                        this.soundPlayer.play(0, 1);
                                    }
                                }
                                catch (Exception e) {
                                    // a failing sound does not stop the game
                                }
                                this.boardChanged = false;
                                this.linked = false;
                                this.selectionMade = true;
                                this.animateLastSpring = true;
                                this.time = 0.0;
                                this.velocityX = x - this.getWidth() / 2;
                                this.velocityY = y - this.getHeight() / 2;
                                nextLink = new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y);
                                this.currentColor = Bounds.colors[((Bubble)backdrop.bubbles.elementAt(idx)).color];
                                this.advanceStage();
                                this.addScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.pointValue);
                                ++this.shotCount;
                                needsRedraw = true;
                                GameCanvas.anchorY = this.getHeight() / 2;
                                this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                backdrop.bubbles.removeElementAt(idx);
                            }
                        } else if (!this.anchored) {
                            double len = Math.sqrt((GameCanvas.anchorX - x - this.circleShiftX - this.dragOffsetX) * (GameCanvas.anchorX - x - this.circleShiftX - this.dragOffsetX) + (GameCanvas.anchorY - this.circleShiftY - this.dragOffsetY - y) * (GameCanvas.anchorY - this.circleShiftY - this.dragOffsetY - y));
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX && x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) {
                                    if (!(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight) || !(len < GameCanvas.linkRange / 2.0)) continue;
                                    this.linked = true;
                                    this.offTarget = false;
                                    this.selectionMade = true;
                                    this.animateLastSpring = true;
                                    this.time = 0.0;
                                    this.velocityX = ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX - this.getWidth() / 2;
                                    this.velocityY = ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY - this.getHeight() / 2;
                                    this.processEvent(idx);
                                    this.advanceStage();
                                    this.addScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.pointValue);
                                    needsRedraw = true;
                                    GameCanvas.linkRange = Bounds.defaultLinkRange;
                                    GameCanvas.anchorY = this.getHeight() / 2;
                                    pendingLink = new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y);
                                    selectedIndex = idx;
                                    this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                    linkCount = 1 + linkCount;
                                    if (needsRedraw) {
                                        SpiralArc arc = new SpiralArc(previousLink, currentLink, nextLink, pendingLink, this.chain);
                                        this.links.addElement(arc);
                                        // shift the chain of selected bubbles by one
                                        previousLink = currentLink;
                                        currentLink = nextLink;
                                        nextLink = pendingLink;
                                        pendingLink = null;
                                    }
                                    backdrop.bubbles.removeElementAt(idx);
                                    break;
                                }
                                this.offTarget = true;
                            }
                        }
                    } else if (GameCanvas.inGame && !this.gameOver) {
                        if (currentLink == null) {
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (!(x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX) || !(x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) || !(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight)) continue;
                                try {
                                    if (soundOn) {
                                        this.soundPlayer.play(0, 1);
                                    }
                                }
                                catch (Exception e) {
                                    // a failing sound does not stop the game
                                }
                                this.lastPressX = x;
                                this.velocityX = x - this.getWidth() / 2;
                                this.velocityY = y - this.getHeight() / 2;
                                this.selectionMade = true;
                                this.animateLastSpring = true;
                                this.advanceStage();
                                this.addScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.pointValue);
                                ++this.shotCount;
                                currentLink = new Bubble(x + (int)scrollX, y + (int)scrollY);
                                this.currentColor = Bounds.colors[((Bubble)backdrop.bubbles.elementAt(idx)).color];
                                needsRedraw = true;
                                GameCanvas.linkRange = Bounds.defaultLinkRange;
                                GameCanvas.anchorY = this.getHeight() / 2;
                                this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x + 10, ((Bubble)backdrop.bubbles.elementAt(idx)).y + 10, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                backdrop.bubbles.removeElementAt(idx);
                                this.boardChanged = true;
                            }
                        } else if (!this.anchored) {
                            double len = Math.sqrt((GameCanvas.anchorX - x - this.circleShiftX - this.dragOffsetX) * (GameCanvas.anchorX - x - this.circleShiftX - this.dragOffsetX) + (GameCanvas.anchorY - this.circleShiftY - this.dragOffsetY - y) * (GameCanvas.anchorY - this.circleShiftY - this.dragOffsetY - y));
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX && x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) {
                                    if (!(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight) || !(len < GameCanvas.linkRange / 2.0)) continue;
                                    this.currentX = x;
                                    if (this.lastPressX - this.currentX < 0) {
                                        this.direction = this.dirRight;
                                    }
                                    if (this.lastPressX - this.currentX > 0) {
                                        this.direction = this.dirLeft;
                                    }
                                    this.lastPressX = x;
                                    this.boardChanged = false;
                                    this.linked = true;
                                    this.offTarget = false;
                                    this.speedReset = true;
                                    this.selectionMade = true;
                                    this.animateLastSpring = true;
                                    this.time = 0.0;
                                    this.velocityX = x - this.getWidth() / 2;
                                    this.velocityY = y - this.getHeight() / 2;
                                    selectedIndex = idx;
                                    ++linkCount;
                                    this.processEvent(idx);
                                    this.advanceStage();
                                    this.addScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.pointValue);
                                    needsRedraw = true;
                                    GameCanvas.anchorY = this.getHeight() / 2;
                                    this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x + 20, ((Bubble)backdrop.bubbles.elementAt(idx)).y + 20, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                    backdrop.bubbles.removeElementAt(idx);
                                    nextLink = new Bubble(((Bubble)this.trail.lastElement()).x, ((Bubble)this.trail.lastElement()).y);
                                    SpiralArc arc = new SpiralArc(currentLink, nextLink, currentLink, 0, 0, this.currentColor, this.direction);
                                    this.links.addElement(arc);
                                    currentLink = nextLink;
                                    nextLink = null;
                                    break;
                                }
                                this.offTarget = true;
                            }
                        }
                    }
                }
                if (x <= this.backX || x >= this.backX + this.buttonWidth || y <= this.backY || y >= this.backY + this.buttonHeight) break;
                this.homeRequested = true;
                break;
            }
            case 5: {
                if (x > this.actionX && x < this.actionX + this.buttonWidth && y > this.actionY && y < this.actionY + this.buttonHeight && (!this.dragUp || Network.available) && this.gameRunning && (int)this.velocityX == 0 && (int)this.velocityY == 0) {
                    this.actionArmed = true;
                }
                if (x > this.backX && x < this.backX + this.buttonWidth && y > this.backY && y < this.backY + this.buttonHeight && (int)this.velocityX == 0 && (int)this.velocityY == 0 && this.gameRunning) {
                    this.homeRequested = true;
                }
                for (int index = 0; index < 3; ++index) {
                    if (needsRedraw || !(x > this.boardX - scrollX) || !(x < this.boardX + GameCanvas.cellWidth - scrollX) || !(y > (int)this.boardY + index * (GameCanvas.cellHeight + 10) - (int)scrollY) || !(y < (int)this.boardY + index * (GameCanvas.cellHeight + 10) - (int)scrollY + (GameCanvas.cellHeight + 10))) continue;
                    this.menuIndex = index;
                    this.buttonPressed = true;
                }
                break;
            }
            case 6: {
                int w = (this.menuItemImage.getWidth() + Bounds.middleCount * this.middleImage.getWidth() + this.arrowImage.getWidth()) / 2;
                this.menuCenterX = Bounds.width / 2;
                this.menuCenterY = (Bounds.height - 4 * this.menuItemImage.getHeight()) / 2;
                for (int index = 0; index < this.menuItems.length; ++index) {
                    if (!(x > this.menuCenterX - w) || !(x < this.menuCenterX + w) || !(y > this.menuCenterY + index * this.menuItemImage.getHeight() + Bounds.itemPadding) || !(y < this.menuCenterY + index * this.menuItemImage.getHeight() + (this.menuItemImage.getHeight() - Bounds.itemPadding))) continue;
                    this.menuChoice = index;
                    this.menuActive = true;
                }
                break;
            }
            case 7: {
                if (x >= this.actionX && x <= this.actionX + this.buttonWidth && y >= this.actionY && y <= this.actionY + this.buttonHeight) {
                    this.actionArmed = true;
                }
                if (!(x >= this.backX) || !(x <= this.backX + this.buttonWidth) || !(y >= this.backY) || !(y <= this.backY + this.buttonHeight)) break;
                this.homeRequested = true;
                break;
            }
            case 8: {
                if (x <= this.actionX || x >= this.actionX + this.buttonWidth || !(y > this.actionY) || !(y < this.actionY + this.buttonHeight)) break;
                this.actionArmed = true;
            }
        }
    }

    protected final void pointerDragged(int x, int y) {
        if (Bounds.state == 2 && !hidden && !this.homeRequested) {
            switch (this.page) {
                case 23: {
                    this.canPress = true;
                    int deltaY;
                    if ((deltaY = this.pointerY - y) < 0) {
                        if (this.pageScroll <= 0) break;
                        this.pageScroll -= 4;
                        break;
                    }
                    this.pageScroll += 3;
                }
            }
        }
        if (Bounds.state == 3 && !this.anchored && !this.gameOver && GameCanvas.currentLink != null) {
            this.isDragging = true;
            if (this.canTrack) {
                this.dragX = x;
                this.dragY = y;
                this.circleShiftX = this.dragStartX - this.dragX;
                this.circleShiftY = this.dragStartY - this.dragY;
            }
            if (this.dragX < this.dragTolerance || this.dragX > Bounds.width - this.dragTolerance || this.dragY < this.dragTolerance || this.dragY > Bounds.height - this.dragTolerance && !this.dragOutside) {
                this.dragOutside = true;
                this.dragged = true;
                this.circleShiftX = 0;
                this.circleShiftY = 0;
                if (this.canTrack) {
                    this.dragOffsetX = this.dragStartX - this.dragX;
                    this.dragOffsetY = this.dragStartY - this.dragY;
                    needsRedraw = true;
                }
                this.canTrack = false;
            }
        }
    }

}
