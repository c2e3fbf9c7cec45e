package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
    static Bubble currentGame = null;
    private static Bubble anchorBubble = null;
    private static Bubble femaleDot = null;
    private static Bubble dotFlag = null;
    private Vector links = null;
    private Vector trail = null;
    private Vector dots = null;
    private Vector particles;
    private Vector effects;
    private long lastFrameTime = 0L;
    static double scrollX = 0.0d;
    static double scrollY = 0.0d;
    private static double zoom = 1.0d;
    static double speed = 0.0d;
    private double velocityX = 0.0d;
    private double velocityY = 0.0d;
    private double startTime = 0.0d;
    private double brakeStartTime = 0.0d;
    private double animFrame = 0.0d;
    private double lastShotTime = 0.0d;
    private double slowStartTime = 0.0d;
    private double freezeStartTime = 0.0d;
    private double boostStartTime = 0.0d;
    private double savedTime = 0.0d;
    private double savedX = 0.0d;
    private double savedY = 0.0d;
    private double bgFarStepX = 0.0d;
    private double bgFarStepY = 0.0d;
    private double[] bgFarX;
    private double[] bgFarY;
    private double bgNearStepX = 0.0d;
    private double bgNearStepY = 0.0d;
    private double[] bgNearX;
    private double[] bgNearY;
    private double accelX = 0.0d;
    private double accelY = 0.0d;
    private static int scoreBonus = 0;
    static int currentScore = 0;
    private static int pendingBonus = 0;
    private static int selectedIndex;
    private static int pendingState = 0;
    private static int anchorX = 0;
    private static int anchorY = 0;
    static int levelCount = 0;
    static int score = 0;
    private int brakeDuration = 5000;
    private int slowDuration = 5000;
    private int shotInterval = 400;
    private int boostDuration = 5000;
    private int freezeDuration = 5000;
    private int currentColor;
    private int combo = 0;
    private int barWidthB = 0;
    private int barWidthA = 0;
    static boolean inGame = false;
    static boolean colorCycle = false;
    private static boolean needsRedraw = false;
    private boolean isSlow = false;
    private boolean brakeActive = false;
    private boolean boostActive = false;
    private boolean anchored = false;
    private boolean freezeActive = false;
    private static boolean hidden = false;
    private static boolean soundOn = true;
    private boolean speedReset = false;
    private boolean busy = false;
    public static boolean menuRequested = false;
    private static BubbleField backdrop = null;
    private Clock timer;
    static Audio audio;
    private Sprite layerSpritesA = null;
    private Sprite layerSpritesB = null;
    static Animation animatorOne = null;
    static Animation animatorTwo = null;
    static Animation arrowSprite = null;
    static Animation greenSpringMenu = null;
    static Animation goalSheet = null;
    static Animation roadSheet = null;
    static Animation menuSheet = null;
    private int rowHeight = 0;
    private int rowHeightB = 0;
    private int rowHeightC = 0;
    private int rowHeightD = 0;
    private SoundPlayer musicPlayer;
    private int bestScore = 0;
    private int cycle = 1;
    private int shotCount = 0;
    private int eventCount = 0;
    private static int frameCount = 0;
    private int pauseTimer = 0;
    private boolean animateLastSpring = false;
    private boolean dragLeft = false;
    private boolean dragRight = false;
    private boolean dragUp = false;
    private boolean buttonPressed = false;
    private int colorIndex = 0;
    private boolean menuPending = true;
    private boolean continueAllowed = false;
    private boolean gameOver = false;
    private boolean dragged = false;
    private boolean dragging = false;
    private boolean hasSaveData = false;
    private boolean panLeft = false;
    private boolean panRight = false;
    private boolean panUp = false;
    private boolean panDown = false;
    private int savedCount;
    private boolean gameActive = false;
    public static String promptArrow = "=>";
    private boolean gameOver2 = false;
    static int dropScore = 0;
    private boolean levelTwoBonusPending = true;
    private int speedStage = 0;
    private int bonusStage = 1;
    private int scoreStage = 1;
    private int[] distanceThresholds = {500, 1000, 2000, 4000, 8000, 12000, 20000, 25000, 30000, 40000};
    private int menuChoice = 0;
    private int countdown = 0;
    private int statusTimer2 = 0;
    private int fps = 30;
    private int shotCount2 = 0;
    private int maxShots = 9;
    private double pauseElapsed = 0.0d;
    private double panAnchorX = 0.0d;
    private double panAnchorY = 0.0d;
    private boolean dead = false;
    static int roundCount = 0;

    public final void paint(Graphics graphics) {
        if (!hidden) {
            switch (Display2.state) {
                case 0:
                    if (this.startTime + 3000.0d + this.pauseElapsed > System.currentTimeMillis()) {
                        break;
                    } else {
                        this.startTime = System.currentTimeMillis();
                        this.pauseElapsed = 0.0d;
                        Display2.state = 1;
                        break;
                    }
                case 1:
                    if (this.startTime + 3000.0d + this.pauseElapsed > System.currentTimeMillis()) {
                        break;
                    } else {
                        Display2.state = 4;
                        break;
                    }
                case 2:
                    if (!hidden) {
                        if (soundOn) {
                            try {
                                this.musicPlayer.setPlaying(1, 1);
                            } catch (Exception e) {
                            }
                        }
                        applyDrift();
                        break;
                    } else {
                        break;
                    }
                case 3:
                    if (!hidden) {
                        if (this.gameOver) {
                            Clock clock = this.timer;
                            clock.startTime = System.currentTimeMillis();
                            clock.height = ((int) (clock.startTime / 1000L)) % 60;
                            clock.length = (int) ((clock.startTime / 60000L) % 60L);
                            new StringBuffer().append(0).append(":").append(clock.length).append(":").append(clock.height).toString();
                            if (clock.visible) {
                                clock.endTime = clock.startTime;
                                clock.count = clock.height;
                                clock.size = 59 - clock.count;
                                clock.size++;
                                clock.width = clock.length;
                                clock.visible = false;
                            }
                            if (clock.height >= clock.count) {
                                clock.offset = clock.height - clock.count;
                            } else {
                                clock.offset = clock.size + clock.height;
                            }
                            if (this.timer.offset > this.statusTimer2) {
                                this.statusTimer2++;
                                this.countdown--;
                            }
                            if (this.countdown <= 0) {
                                this.gameOver = false;
                                this.statusTimer2 = 0;
                            }
                            break;
                        }
                        int panDistanceX = (int) Math.abs(this.panAnchorX - scrollX);
                        int panDistanceY = (int) Math.abs(this.panAnchorY - scrollY);
                        if (this.panLeft && panDistanceX < Display2.boardWidth / 2) {
                            scrollX -= 10.0d;
                        } else {
                            if (this.panRight && panDistanceX < Display2.boardWidth / 2) {
                                scrollX += 10.0d;
                            } else {
                                if (this.panUp) {
                                    scrollY -= 10.0d;
                                } else {
                                    if (this.panDown && panDistanceY < Display2.boardHeight / 4) {
                                        scrollY += 10.0d;
                                    }
                                }
                            }
                        }
                        applyDrift();
                        // ease the view back by a seventh of the remaining offset each frame
                        if (this.dragged) {
                            double stepX = this.accelX / 7.0d;
                            double stepY = this.accelY / 7.0d;
                            scrollX -= stepX;
                            scrollY -= stepY;
                            this.accelX -= stepX;
                            this.accelY -= stepY;
                            if ((int) this.accelX == 0 && (int) this.accelY == 0) {
                                needsRedraw = false;
                                this.dragged = false;
                            }
                        }
                        if (backdrop.bubbles.size() < 21) {
                            backdrop.spawn(dropScore);
                        }
                        if (currentScore > this.distanceThresholds[this.speedStage]) {
                            if (Display2.meterA < Display2.meterAMax) {
                                Display2.meterA += 5;
                            }
                            if (Display2.meterB < Display2.meterBMax) {
                                Display2.meterB += 3;
                            }
                            if (Display2.timerValue < Display2.timerMax) {
                                Display2.timerValue += Display2.timerStep;
                            }
                            if (this.speedStage < this.distanceThresholds.length - 1) {
                                this.speedStage++;
                            }
                        }
                        if (score >= 500 * this.bonusStage && Display2.speedValue < Display2.speedMax) {
                            Display2.speedValue += Display2.speedStep;
                            Display2.speedBonus += Display2.speedStep;
                            this.bonusStage++;
                        }
                        if (score >= 1000 * this.scoreStage && Display2.gaugeValue < Display2.timerMax) {
                            Display2.gaugeValue += 0.5d;
                            this.scoreStage++;
                        }
                        try {
                            if (soundOn) {
                                this.musicPlayer.player.stop();
                            }
                        } catch (Exception e) {
                        }
                        if (this.isSlow && this.slowStartTime + this.slowDuration < System.currentTimeMillis()) {
                            this.isSlow = false;
                        }
                        if (this.freezeActive && this.freezeStartTime + this.freezeDuration < System.currentTimeMillis()) {
                            this.freezeActive = false;
                        }
                        if (this.boostActive && this.boostStartTime + this.boostDuration < System.currentTimeMillis()) {
                            this.boostActive = false;
                        }
                        if (this.brakeActive && this.brakeStartTime + this.brakeDuration < System.currentTimeMillis()) {
                            this.brakeActive = false;
                        }
                        if (!this.brakeActive && !this.anchored && !this.boostActive && !this.freezeActive && !this.isSlow) {
                            this.currentColor = 16777215;
                        }
                        if (this.speedReset) {
                            if (this.boostActive) {
                                speed = Display2.fastSpeed;
                            } else if (this.isSlow) {
                                speed = Display2.slowSpeed;
                            } else {
                                speed = Display2.normalSpeed;
                            }
                            this.speedReset = false;
                        }
                        if (this.gameOver2) {
                            if (this.boostActive) {
                                if (speed < Display2.fastSpeed) {
                                    speed += 5.0d * Display2.speedBonus;
                                } else {
                                    this.gameOver2 = false;
                                }
                            } else if (this.isSlow) {
                                if (speed < Display2.slowSpeed) {
                                    speed += 6.0d * Display2.speedValue;
                                } else {
                                    this.gameOver2 = false;
                                }
                            } else if (speed < Display2.normalSpeed) {
                                speed += 6.0d * Display2.speedValue;
                            } else {
                                this.gameOver2 = false;
                            }
                        } else if (speed > 0.0d) {
                            if (!BubbleField.leftBlocked && !BubbleField.rightBlocked && !BubbleField.upBlocked && !BubbleField.downBlocked && !BubbleField.centerBlocked) {
                                if (!this.dragging) {
                                    if (this.busy) {
                                        if (speed < (80 * Display2.normalSpeed) / 100) {
                                            if (this.boostActive && !this.brakeActive) {
                                                speed -= Display2.speedBonus / 2.5d;
                                            } else {
                                                if (this.brakeActive && this.brakeStartTime + this.brakeDuration <= System.currentTimeMillis()) {
                                                    speed -= Display2.speedValue / 4.0d;
                                                } else if (!this.brakeActive && !this.anchored) {
                                                    speed -= Display2.speedValue / 2.0d;
                                                }
                                            }
                                        } else if (this.boostActive && !this.brakeActive) {
                                            speed -= Display2.speedBonus;
                                        } else if (this.brakeActive && this.brakeStartTime + this.brakeDuration <= System.currentTimeMillis()) {
                                            speed -= Display2.speedValue / 2.0d;
                                        } else if (!this.brakeActive && !this.anchored) {
                                            speed -= Display2.speedValue;
                                        }
                                    } else {
                                        if (speed < (80 * Display2.normalSpeed) / 100) {
                                            if (this.boostActive && !this.brakeActive) {
                                                speed -= Display2.speedBonus / 5.0d;
                                            } else if (this.brakeActive && this.brakeStartTime + this.brakeDuration <= System.currentTimeMillis()) {
                                                speed -= Display2.speedValue / 8.0d;
                                            } else if (!this.brakeActive && !this.anchored) {
                                                speed -= Display2.speedValue / 4.0d;
                                            }
                                        } else if (this.boostActive && !this.brakeActive) {
                                            speed -= Display2.speedBonus / 2.0d;
                                        } else if (this.brakeActive && this.brakeStartTime + this.brakeDuration <= System.currentTimeMillis()) {
                                            speed -= Display2.speedValue / 4.0d;
                                        } else if (!this.brakeActive && !this.anchored) {
                                            speed -= Display2.speedValue / 2.0d;
                                        }
                                    }
                                }
                                fireShot();
                            }
                        }
                        pruneObjects();
                        if (speed <= 0.0d && currentGame != null) {
                            this.dead = true;
                            scrollX = 0.0d;
                            scrollY = 0.0d;
                            this.velocityX = 0.0d;
                            this.velocityY = 0.0d;
                            this.dragUp = false;
                            this.dragLeft = false;
                            this.dragRight = false;
                            Flags.enabled = false;
                            if (soundOn) {
                                try {
                                    this.musicPlayer.setPlaying(1, 1);
                                } catch (Exception e) {
                                }
                            }
                            releaseSoundClips();
                            Display2.state = 5;
                        }
                    }
                    break;
                case 4:
                    if (!hidden) {
                        if (inGame) {
                            releaseMaleStage();
                            loadFemaleStage();
                        } else if (colorCycle) {
                            releaseFemaleStage();
                            loadMaleStage();
                        }
                        if (this.barWidthB >= 6 || this.barWidthA >= 6) {
                            this.barWidthB = 0;
                            this.barWidthA = 0;
                            if (this.combo == 26) {
                                Display2.state = 3;
                            } else {
                                Display2.state = 2;
                            }
                        }
                    }
                    break;
                case 5:
                    if (!hidden) {
                        if (soundOn) {
                            try {
                                this.musicPlayer.setPlaying(1, 1);
                            } catch (Exception e4) {
                            }
                        }
                        applyDrift();
                        break;
                    } else {
                        break;
                    }
                case 6:
                    if (!this.menuPending) {
                        switch (this.menuChoice) {
                            case 0:
                                this.gameOver = true;
                                this.countdown = 3;
                                this.timer = new Clock();
                                Display2.state = 3;
                                break;
                            case 1:
                                Display2.state = 7;
                                break;
                            case 2:
                                if (!soundOn) {
                                    Audio.setSound(5, false);
                                    soundOn = true;
                                    loadSoundClips();
                                    break;
                                } else {
                                    Audio.setSound(5, true);
                                    soundOn = false;
                                    releaseSoundClips();
                                    break;
                                }
                            case 3:
                                Display2.state = 7;
                                break;
                            default:
                                break;
                        }
                        this.menuPending = true;
                    }
                    if (this.continueAllowed) {
                        this.continueAllowed = false;
                        this.menuPending = false;
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
        updateLayers();
        renderState(graphics);
    }

    private void updateLayers() {
        if (Display2.state != 0 && Display2.state != 1 && Display2.state != 4) {
            if (inGame) {
                for (int index = 0; index < this.bgFarX.length; index++) {
                    this.bgFarX[index] += 1.0d;
                }
                for (int index = 0; index < this.bgFarY.length; index++) {
                    this.bgFarY[index] += 2.0d;
                }
                for (int index = 0; index < this.bgFarX.length; index++) {
                    if (this.bgFarX[index] >= Display2.boardHeight) {
                        this.bgFarX[index] = Display2.boardHeight - (this.bgFarStepX * this.rowHeight);
                    }
                }
                for (int index = 0; index < this.bgFarY.length; index++) {
                    if (this.bgFarY[index] >= Display2.boardHeight) {
                        this.bgFarY[index] = Display2.boardHeight - (this.bgFarStepY * this.rowHeightB);
                    }
                }
                return;
            }
            if (colorCycle) {
                for (int index = 0; index < this.bgNearX.length; index++) {
                    this.bgNearX[index] += 1.0d;
                }
                for (int index = 0; index < this.bgNearY.length; index++) {
                    this.bgNearY[index] += 2.0d;
                }
                for (int index = 0; index < this.bgNearX.length; index++) {
                    if (this.bgNearX[index] >= Display2.boardHeight) {
                        this.bgNearX[index] = Display2.boardHeight - (this.bgNearStepX * this.rowHeightC);
                    }
                }
                for (int index = 0; index < this.bgNearY.length; index++) {
                    if (this.bgNearY[index] >= Display2.boardHeight) {
                        this.bgNearY[index] = Display2.boardHeight - (this.bgNearStepY * this.rowHeightD);
                    }
                }
            }
        }
    }

    private void resetState() {
        this.buttonPressed = false;
        anchorX = Display2.boardWidth / 2;
        score = 0;
        scoreBonus = 0;
        currentScore = 0;
        pendingBonus = 0;
        Display2.lives = 3;
        zoom = 1.0d;
        speed = 0.0d;
        anchorY = Display2.boardHeight / 2;
        needsRedraw = false;
        this.isSlow = false;
        this.brakeActive = false;
        this.boostActive = false;
        this.anchored = false;
        this.shotCount2 = 0;
        this.freezeActive = false;
        scrollX = 0.0d;
        scrollY = 0.0d;
        this.links.removeAllElements();
        this.dots.removeAllElements();
        dotFlag = null;
        currentGame = null;
        anchorBubble = null;
        femaleDot = null;
        backdrop = null;
        this.trail.removeAllElements();
        this.particles.removeAllElements();
        this.effects.removeAllElements();
        this.animateLastSpring = false;
        this.animFrame = 0.0d;
        this.gameActive = false;
        this.gameOver = false;
        this.countdown = 3;
        this.bestScore = 0;
        this.shotCount = 0;
        this.eventCount = 0;
        Display2.speedValue = 3.0d;
        Display2.speedBonus = 3.5d;
        Display2.timerValue = 5.0d;
        Display2.gaugeValue = 5.0d;
        Display2.meterA = 120;
        Display2.meterB = 90;
        frameCount = 0;
        this.cycle = 1;
        this.pauseTimer = 0;
        if (inGame) {
            this.layerSpritesA.setFrame(frameCount);
        } else if (colorCycle) {
            this.layerSpritesB.setFrame(frameCount);
        }
        this.hasSaveData = false;
        this.levelTwoBonusPending = true;
    }

    private void applyDrift() {
        if (needsRedraw) {
            double stepX = this.velocityX / 7.0d;
            double stepY = this.velocityY / 7.0d;
            scrollX += stepX;
            scrollY += stepY;
            this.velocityX -= stepX;
            this.velocityY -= stepY;
        }
        if ((int) this.velocityX == 0 && (int) this.velocityY == 0) {
            needsRedraw = false;
        }
    }

    public final void showNotify() {
        switch (pendingState) {
            case 0:
                if (hidden) {
                    this.pauseElapsed = Math.abs(System.currentTimeMillis() - this.pauseElapsed);
                }
                Display2.state = 0;
                break;
            case 1:
                if (hidden) {
                    this.pauseElapsed = Math.abs(System.currentTimeMillis() - this.pauseElapsed);
                }
                Display2.state = 1;
                break;
            case 2:
                if (soundOn) {
                    try {
                        this.musicPlayer.setPlaying(1, 1);
                    } catch (Exception e) {
                    }
                }
                Display2.state = 2;
                break;
            case 3:
                Display2.state = 6;
                break;
            case 5:
                if (soundOn) {
                    try {
                        this.musicPlayer.setPlaying(1, 1);
                    } catch (Exception e2) {
                    }
                }
                Display2.state = 5;
                break;
            case 6:
                Display2.state = 6;
                break;
            case 7:
                Display2.state = 7;
                break;
            case 8:
                Display2.state = 3;
                break;
            default:
                break;
        }
        hidden = false;
    }

    public final void hideNotify() {
        if (Display2.state == 0 || Display2.state == 1) {
            this.pauseElapsed = System.currentTimeMillis();
        }
        if (soundOn) {
            try {
                if (Display2.state == 2 || Display2.state == 5 || Display2.state == 4 || Display2.state == 3) {
                    this.musicPlayer.setPlaying(0, 0);
                }
            } catch (Exception e) {
            }
        }
        hidden = true;
    }

    private void startNextLevel() {
        if (this.bonusStage == 5 && this.levelTwoBonusPending) {
            this.levelTwoBonusPending = false;
            Display2.speedStep += 0.5d;
        }
        Display2.timerValue = Display2.gaugeValue;
        Display2.meterA = 120;
        this.speedStage = 0;
    }

    private void pruneObjects() {
        try {
            for (int i = 0; i < backdrop.bubbles.size(); i++) {
                Bubble bubble = (Bubble) backdrop.bubbles.elementAt(i);
                if (bubble.y > scrollY + (Display2.boardHeight / 2) && currentGame != null) {
                    this.dots.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(i)).x, ((Bubble) backdrop.bubbles.elementAt(i)).y));
                    backdrop.bubbles.removeElementAt(i);
                }
            }
            for (int i2 = 0; i2 < this.dots.size(); i2++) {
                Bubble bubble2 = (Bubble) this.dots.elementAt(i2);
                if (bubble2.y > scrollY + Display2.boardHeight) {
                    this.dots.removeElementAt(i2);
                }
            }
            for (int i3 = 0; i3 < this.trail.size(); i3++) {
                Bubble bubble3 = (Bubble) this.trail.elementAt(i3);
                if (bubble3.y > scrollY + (2 * Display2.boardHeight)) {
                    this.trail.removeElementAt(i3);
                }
            }
            for (int i4 = 0; i4 < this.links.size(); i4++) {
                if (((Move) this.links.elementAt(i4)).endPoint.y > scrollY + Display2.boardHeight && inGame) {
                    this.links.removeElementAt(i4);
                }
                if (((Move) this.links.elementAt(i4)).apexPoint.y > scrollY + Display2.boardHeight && colorCycle) {
                    this.links.removeElementAt(i4);
                }
            }
        } catch (Exception e) {
        }
    }

    public final void run() {
        while (true) {
            if (!hidden) {
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    this.lastFrameTime = Math.min(this.lastFrameTime, currentTimeMillis);
                    Thread.sleep(Math.max(1L, (1000 / this.fps) - (currentTimeMillis - this.lastFrameTime)));
                    this.lastFrameTime = System.currentTimeMillis();
                } catch (Exception e) {
                }
                repaint();
            } else {
                try {
                    Thread.sleep(20L);
                } catch (Exception e2) {
                }
            }
        }
    }

    private void fireShot() {
        if (this.anchored) {
            if (this.shotCount2 >= this.maxShots || this.lastShotTime + this.shotInterval >= System.currentTimeMillis()) {
                if (this.shotCount2 >= this.maxShots) {
                    this.anchored = false;
                    return;
                }
                return;
            }
            try {
                // pick the nearest bubble lying more than 40 pixels above the last trail point
                double nearest = 1.0E9d;
                double[] distances = new double[backdrop.bubbles.size()];
                for (int i = 0; i < backdrop.bubbles.size(); i++) {
                    distances[i] = Math.sqrt(((((Bubble) this.trail.lastElement()).x - ((Bubble) backdrop.bubbles.elementAt(i)).x) * (((Bubble) this.trail.lastElement()).x - ((Bubble) backdrop.bubbles.elementAt(i)).x)) + ((((Bubble) this.trail.lastElement()).y - ((Bubble) backdrop.bubbles.elementAt(i)).y) * (((Bubble) this.trail.lastElement()).y - ((Bubble) backdrop.bubbles.elementAt(i)).y)));
                    if (distances[i] < nearest && ((Bubble) this.trail.lastElement()).y - ((Bubble) backdrop.bubbles.elementAt(i)).y > 40) {
                        nearest = distances[i];
                        selectedIndex = i;
                    }
                }
                needsRedraw = true;
                if (inGame) {
                    addScore(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - ((int) scrollX), ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - ((int) scrollY), Display2.scoreValue);
                    anchorBubble = new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x + 10, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y + 10);
                    this.velocityX = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - scrollX - Display2.boardWidth / 2;
                    this.velocityY = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - scrollY - Display2.boardHeight / 2;
                    speed = Display2.normalSpeed;
                    Move move = new Move(currentGame, anchorBubble, currentGame, 0, 0, this.currentColor, this.colorIndex);
                    this.links.addElement(move);
                    currentGame = anchorBubble;
                    anchorBubble = null;
                    this.trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x + 10, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y + 10, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).colour));
                    backdrop.bubbles.removeElementAt(selectedIndex);
                } else if (colorCycle) {
                    addScore(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - ((int) scrollX), ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - ((int) scrollY), Display2.scoreValue);
                    femaleDot = new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y);
                    this.velocityX = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - scrollX - Display2.boardWidth / 2;
                    this.velocityY = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - scrollY - Display2.boardHeight / 2;
                    speed = Display2.normalSpeed;
                    anchorY = getHeight() / 2;
                    Move move2 = new Move(dotFlag, currentGame, anchorBubble, femaleDot, 15790855);
                    this.links.addElement(move2);
                    dotFlag = currentGame;
                    currentGame = anchorBubble;
                    anchorBubble = femaleDot;
                    femaleDot = null;
                    this.trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).colour));
                    backdrop.bubbles.removeElementAt(selectedIndex);
                }
                this.lastShotTime = System.currentTimeMillis();
                this.shotCount2++;
            } catch (Exception e) {
            }
            this.animateLastSpring = true;
            this.animFrame = 0.0d;
        } else {
            this.shotCount2 = 0;
        }
    }
}
