package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable {

    private MIDlet midlet;
    static Bubble currentGame = null;
    private static Bubble anchorBubble = null, femaleDot = null, dotFlag = null;
    private Vector links = null, trail = null, dots = null;


    private Vector particles, effects;
    private long lastFrameTime = 0;
    // scroll and speed
    static double scrollX = 0.0, scrollY = 0.0;
    private static double zoom = 1;
    static double speed = 0;
    private double velocityX = 0, velocityY = 0;
    private double cameraY = 0, cameraX = 0, aimSpeed = 0, controlY = 0, buttonX = 0, buttonY = 0, startTime = 0, brakeStartTime = 0, animFrame = 0, dragTime = 0, slowStartTime = 0, freezeStartTime = 0, boostStartTime = 0;
    private double boxLeft = 0, aimAngle = 0, boxRight = 0, boxBottom = 0;
    private double flashX = 0, flashY = 0, boardX = 0, boardY = 0, localScoreX = 0, dragDistance = 0, localScoreX2 = 0, localScoreY = 0;
    
    private double bgFarStepX = 0, bgFarStepY = 0;
    
    private double[] bgFarX, bgFarY;
    private double bgNearStepX = 0, bgNearStepY = 0;
    private double[] bgNearX, bgNearY;
    private double distance = 0, menuCenterX = 0, menuCenterY = 0, popupX = 10, popupY = 0, popupDx = 0, popupDy = 0;
    private double accelX = 0, accelY = 0;
    private static int scoreBonus = 0;
    static int currentScore = 0;
    private static int pendingBonus = 0,  selectedIndex;
    private static int pendingState = 0;
    private static int anchorX = 0, anchorY = 0;
    static int cellWidth = 0, cellHeight = 0, score = 0;
    private int brakeDuration = 5000, rightLimit = 5000, shotInterval = 400, boostDuration = 5000, bottomLimit = 5000;

    private int phase, currentColor;
    private int buttonWidth = 0, buttonHeight = 0;
    private int defaultSpeed = 10, pointerY = 0, lineY = 0, combo = 0, barWidthB = 0, barWidthA = 0;

    static boolean inGame = false;
    static boolean colorCycle = false;
    private static boolean needsRedraw = false;
    private boolean animating = false;
    private boolean isSlow = false, brakeActive = false, boostActive = false, anchored = false, freezeActive = false, canPress = true;
    private static boolean hidden = false;
    private static boolean soundOn = true;
    private boolean homeRequested = false;
    private boolean actionArmed = false;
    private boolean blocked = false;
    private boolean speedReset = false;
    private boolean busy = false;
    private static Image femaleDotBlur = null, maleDotBlur = null;
    private static Image pointerImageB = null;
    private static Image pointerImageA = null;
    private Image splashImage = null;
    private Image backgroundImage = null;
    private Image arrowImage = null;
    private Image middleImage = null;
    private Image menuItemImage = null;
    private Image buttonRight = null;
    private Image buttonMiddle = null;
    private Image buttonLeft = null;
    private Image rightCapSelImage = null;
    private Image middleSelImage = null;
    private Image leftCapSelImage = null;
    
    private Image buttonRightPressed = null;
    
    private Image buttonMiddlePressed = null;
    
    private Image buttonLeftPressed = null;
    private Image borderImage = null;
    private Image capImage = null, segmentImage = null, tailImage = null;
    private Image[] springImagesA = new Image[6];

    private Image[] springImagesB = new Image[6];
    private Image helpImage, helpImageLit;
    public static  boolean applyDrift = false;
    private Flags flags = null;
    private static BubbleField backdrop=null ;

    private TwistSplashCanvas loadingScreen = null;
    
    private Clock session;
    private PromotionCanvas hud;
    private Layout textRenderer;
    static Audio audio;
    private String[] genderNames = {"Female", "Male"};
    private String[][] menuLabels = {{"", "Sound", "", "Score", ""}, {"", "", "", "", ""}, {"More", "", "Play", "", "About"}, {"", "", "", "", ""}, {"", "Help", "", "Exit", ""}};
    
    private int[][] layoutMap = {{0, 0, 0, 1, 0}, {0, 0, 0, 0, 0}, {1, 0, 1, 0, 1}, {0, 0, 0, 0, 0}, {0, 1, 0, 1, 0}};
    
 

    private Sprite layerSpritesA = null, layerSpritesB = null;
    private Sprite countdownSprite = null, digitSprite = null;
    private Animation backgroundSprite = null;  
    private static Sprite tileSpriteA3 = null; 
    static Animation animatorOne = null;
    private static Sprite circleSpriteA = null; 
    static Animation animatorTwo = null;
    private static Sprite circleSpriteDarkA = null; 
    static Animation animatorThree = null;
    private static Sprite tileSpriteA4 = null; 
    static Animation yellowSpriteA = null;
    static Sprite springSpriteA = null;
    static Animation springAnimA = null;
    private static Sprite tileSpriteA0 = null;
    static Animation arrowSprite = null;  
    private static Sprite tileSpriteB3 = null; 
    static Animation blueSpringMenu = null;
    private static Sprite circleSpriteB = null; 
    static Animation greenSpringMenu = null;
    private static Sprite circleSpriteDarkB = null; 
    static Animation goalSheet = null;
    private static Sprite tileSpriteB4 = null; 
    static Animation yellowSpriteB = null;
    private static Sprite springSpriteB = null;
    static Animation roadSheet = null;
    private static Sprite tileSpriteB0 = null; 
    static Animation purpleSpringMenu = null; 

   
    private int rowHeight = 0, rowSpacingA = 0, rowHeightB = 0, rowSpacingB = 0;

    private boolean boardChanged = false;
    
    private int menuSubState = -1;
    
    private SoundPlayer musicPlayer, blueClip, soundDrag, redClip, purpleClip, regularClip;
    private int bestScore = 0, cycle = 1, shotCount = 0, eventCount = 0, pauseTimer = 0, chain = 0;
    
    private static int frameCount = 0;
    
    private boolean scorePending = false, animateLastSpring = false;
    private int dragStartX = 0, dragStartY = 0;
    
    private boolean dragLeft = false, dragRight = false, dragUp = false, buttonPressed = false;
    private int dirLeft = 1, dirRight = 2, colorIndex = 0, lastPressX = 0, currentX = 0;
    private boolean menuActive = false, menuPending = true, continueAllowed = false, gameOver = false;
    private int dragX = 0, dragY = 0, circleShiftX = 0, circleShiftY = 0;
    private boolean dragged = false, dragOutside = false,isDragging  = false;
    private boolean canTrack = true;
    private int dragTolerance = 10, pointerX = 0, pointerY2 = 0;
    private boolean hasSaveData = false;
    private int keyCode = 0, gridRow = 3, gridCol = 2;
    private boolean canContinue = false, moveLeft = false, fadeIn = false, moveUp = false, moveDown = false;
    private int actionX, actionY, backX, backY, buttonMiddleCount = 11,comboCount = 0;
    private boolean autoPlay = false, comboArmed = false, comboCancel = false;
    private int fontSize = 1;
    private int menuIndex = 0;
    private String[] scoreMenuLabels = {"Local Score", "Global Score", "Share On Facebook"};
    private static boolean rankFound = false;
    private static int rankIndex = -2;
    private String[] soundMenuLabels = {"Sound On", "Sound Off"};
    private int bottomButtonIndex = 0;
    private boolean gameActive = false;
    private int elapsed = 0;
    private int modeSelectedRow = 0;
    private boolean lockedOut =false;
    private boolean aimAtSelected=false;
    private int baseRow = 5;
    private String[] menuItems = {"Resume", "Restart", "Sound On", "Home"};
    private String[] pauseLabelsOff = { "Resume", "Restart", "Sound Off", "Home" };
    private boolean needsNewRound=false; 
    public static String menuArrow = "=>";
    private boolean gameOver2 = false;
    static int bubbleCount = 0;
    
    private boolean levelTwoBonusPending = true;
    
    private int speedStage = 0;
    private int bonusStage = 1;
    private int scoreStage = 1;
    
    private int[] distanceThresholds = { 500, 1000, 2000, 4000, 8000, 12000, 20000, 25000, 30000, 40000 };
   
    private int menuChoice = 0; 
    private int countdownStep = 0; 
    private int timerWarnings = 0; 
    private int fps = 30;      
    private int shotCount2 = 0;
    private int  maxShots = 9;
    private double pauseElapsed = 0.0;
    private double lastX = 0, lastY = 0;
    private int timer = 0;
    private int[] labelX = new int[3];
    private int[] labelCenterX = new int[3];
    private int[] labelY = new int[3];
    private int activeLabel = 0;
    private int moveX = 0, moveY = 0;
    private boolean labelRising = false;
    private boolean showingScore = false;
    private int scoreX = 0, scoreY = 0;
    private boolean labelSettling=false;
    private boolean gameRunning = false , dead = false;
    
    private boolean countingUp = false;
    private boolean countingPaused = false;
    private boolean digitsVisible = true;
    private static int fetchPhase = 0;
    private static int fetchTick = 0;
    private int  hasRank = 0;
    private boolean needsBackdropDraw = false;
    static int frameSkip = 0;



    public GameCanvas( MIDlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        Display2.width     =  getWidth();
        Display2.height     =  getHeight();
        audio = new Audio();
        flags = new Flags();
        
        countdownSprite = new Sprite();
        
        digitSprite = new Sprite();
        backgroundSprite = new Animation(digitSprite, 0);
        
        musicPlayer = new SoundPlayer("/sound/SpiralAffair_Bgm_SPMIDI.mid", 0);

        anchorX = Display2.width / 2;
        anchorY = Display2.height / 2;
        links = new Vector();
        trail = new Vector();
        particles = new Vector();
        effects = new Vector();
        dots = new Vector();
        hud = new PromotionCanvas(midlet);
        textRenderer = new Layout();
        try {
            borderImage = Image.createImage("/low_health.png");
            splashImage = Image.createImage("/twistlogo.png");
            
            backgroundImage  = Image.createImage("/splash.png");
            
            helpImage = Image.createImage("/arrow_up.png");
            helpImageLit = Image.createImage("/arrow_up_focus.png");
           
            menuItemImage = Image.createImage("/pausemenu/Button_frame_left.png");
            middleImage = Image.createImage("/pausemenu/Button_frame_middle.png");
            arrowImage = Image.createImage("/pausemenu/Button_frame_right.png");
            
            buttonLeft = Image.createImage("/lsk_rsk/Button_frame_small_left.png");
            buttonMiddle = Image.createImage("/lsk_rsk/Button_frame_small_middle.png");
            buttonRight = Image.createImage("/lsk_rsk/Button_frame_small_right.png");
            
            leftCapSelImage = Image.createImage("/pausemenu/Button_frame_left_select.png");
            middleSelImage = Image.createImage("/pausemenu/Button_frame_middle_select.png");
            rightCapSelImage = Image.createImage("/pausemenu/Button_frame_right_select.png");
            
            buttonLeftPressed  = Image.createImage("/lsk_rsk/Button_frame_small_left_select.png");
            
            buttonMiddlePressed  = Image.createImage("/lsk_rsk/Button_frame_small_middle_select.png");
            
            buttonRightPressed  = Image.createImage("/lsk_rsk/Button_frame_small_right_select.png");
            
            capImage = Image.createImage("/popup/popup_left.png");
            
            segmentImage = Image.createImage("/popup/popup_middle.png");
            
            tailImage = Image.createImage("/popup/popup_right.png");

            countdownSprite.init(Sprite.load("/font.GT"), true);
            digitSprite.init(Sprite.load("/fontanim.GT"), true);
        }
        catch(Exception e) {
        }

        /*
		 * Probes device for pointer capabilties and stylus support
         */

        buttonWidth = (buttonLeft.getWidth() + (buttonMiddleCount * buttonMiddle.getWidth()) + buttonRight.getWidth());

        buttonHeight = buttonLeft.getHeight();

        actionX = 4;
        actionY = Display2.height - 4 - buttonHeight;
        backX = Display2.width - 4 - buttonWidth;
        backY = Display2.height - 4 - buttonHeight;

        Canvas probeCanvas = new PointerProbe(this);

        boolean pointerSupported = probeCanvas.hasPointerEvents();
        boolean repeatSupported = probeCanvas.hasRepeatEvents();

        if (pointerSupported) {
            busy = true;
        }
        if (repeatSupported && pointerSupported) {
            busy = true;
        }

        if (Audio.supports(5)) {
            soundOn = false;
        } else {
            soundOn = true;
        }

        startTime = System.currentTimeMillis();

        inGame = true;

        /* dynamic bar height */
        Display2.barHeight = (25 * Display2.width) / 100;

        try {
            Thread animationThread = new Thread(this);
            animationThread.start();
        } catch (Exception ex) {
        }
    }

    /**
     * Draws the dots offset by the scroll position, with the blur image of the current side.
     */
    private void drawDots(Graphics g) {
        for (int i = 0; i < dots.size(); i++) {
            if (inGame) {
                g.drawImage(femaleDotBlur, ((Bubble) dots.elementAt(i)).x - (int) scrollX, ((Bubble) dots.elementAt(i)).y - (int) scrollY, 0);
            } else if (colorCycle) {
                g.drawImage(maleDotBlur, ((Bubble) dots.elementAt(i)).x - (int) scrollX, ((Bubble) dots.elementAt(i)).y - (int) scrollY, 0);
            }
        }
    }

    /**
     * Loads one step of the male stage resources per call.
     */
    private void loadMaleStage() {
        try {
            switch (barWidthB) {
                case 3:
                    if (maleDotBlur == null) {
                        maleDotBlur = Image.createImage("/male/male_point_blur.png");
                    }
                    break;

                case 4:
                    if (layerSpritesB == null) {
                    	
                    	layerSpritesB = new Sprite();
                    	
                    	tileSpriteB3 = new Sprite();
                        blueSpringMenu = new Animation(tileSpriteB3, 0);
                        
                        springSpriteB = new Sprite();
                        roadSheet = new Animation(springSpriteB, 0);
                        
                        tileSpriteB0 = new Sprite();
                        purpleSpringMenu = new Animation(tileSpriteB0, 0);
                        
                        circleSpriteB = new Sprite();
                        greenSpringMenu = new Animation(circleSpriteB, 0);
                        
                        
                        circleSpriteDarkB = new Sprite();
                        goalSheet = new Animation(circleSpriteDarkB, 0);
                        
                        tileSpriteB4 = new Sprite();
                 		yellowSpriteB = new Animation(tileSpriteB4, 0);

                        layerSpritesB.init(Sprite.load("/male/bg04.GT"), true);
                        
                        tileSpriteB3.init(Sprite.load("/male/maledotblue01.GT"), true);
                        
                        springSpriteB.init(Sprite.load("/male/maledotwhite01.GT"), true);
                        
                        tileSpriteB0.init(Sprite.load("/male/maledotmegenta01.GT"), true);
                        
                        circleSpriteB.init(Sprite.load("/male/maledotgreen01.GT"), true);
                        
                        circleSpriteDarkB.init(Sprite.load("/male/maledotred01.GT"), true);
                        tileSpriteB4.init(Sprite.load("/male/maledotorange01.GT"), true);
                    }
                    cellWidth       = springSpriteB.getWidth(0);
         
                    cellHeight      = springSpriteB.getHeight(0);
                  
                    layerSpritesB.setLevel(frameCount);
                    rowHeightB = 2 * layerSpritesB.getHeight(0);
                    rowSpacingB= layerSpritesB.getHeight(4);
                    bgNearStepX = (Display2.height / rowHeightB) + 2;
                    bgNearStepY = (Display2.height / rowSpacingB) + 2;

                    bgNearX = new double[(int) bgNearStepX];
                    bgNearY = new double[(int) bgNearStepY];
                    
                    for (int i = 0; i < bgNearStepX; i++) {
                        bgNearX[i] = Display2.height - ((i + 1) * rowHeightB);
                    }
                    for (int i = 0; i < bgNearStepY; i++) {
                        bgNearY[i] = Display2.height - ((i + 1) * rowSpacingB);
                    }
                    break;
                case 5:
                    if (pointerImageB == null) {
                        pointerImageB = Image.createImage("/male/male_pointer_selection.png");
                    }
                    if (springImagesB[5] == null) {
                        for (int i = 0; i < springImagesB.length; i++) {
                            springImagesB[i] = Image.createImage("/after_effect/after_effect_frame0" + (i + 1) + ".png");
                        }
                    }
                    break;
            }
            barWidthB++;
        } catch (Exception e) {
        }
    }

    /**
     * Loads one step of the female stage resources per call.
     */
    private void loadFemaleStage() {
        try {
            switch (barWidthA) {
                case 3:
                    if (femaleDotBlur == null) {
                        femaleDotBlur = Image.createImage("/ingamepng/player_dot_blur.png");
                    }
                    break;

                case 4:
                    if (layerSpritesA == null) {
                        layerSpritesA = new Sprite();
                        tileSpriteA3 = new Sprite();
                        animatorOne = new Animation(tileSpriteA3, 0);
                        
                        springSpriteA = new Sprite();
                        springAnimA = new Animation(springSpriteA, 0);
                        
                        tileSpriteA0 = new Sprite();
                        arrowSprite = new Animation(tileSpriteA0, 0);
                        
                        circleSpriteA = new Sprite();
                        animatorTwo = new Animation(circleSpriteA, 0);
                        
                        
                        circleSpriteDarkA = new Sprite();
                        animatorThree = new Animation(circleSpriteDarkA, 0);
                        
                        tileSpriteA4 = new Sprite();
                 		yellowSpriteA = new Animation(tileSpriteA4, 0);

                        layerSpritesA.init(Sprite.load("/ingamepng/bg04.GT"), true);
                        tileSpriteA3.init(Sprite.load("/ingamepng/femaledotblue01.GT"), true);
                        springSpriteA.init(Sprite.load("/ingamepng/femaledotwhite01.GT"), true);
                        tileSpriteA0.init(Sprite.load("/ingamepng/femaledotmegenta01.GT"), true);
                        circleSpriteA.init(Sprite.load("/ingamepng/femaledotgreen01.GT"), true);
                        circleSpriteDarkA.init(Sprite.load("/ingamepng/femaledotred01.GT"), true);
                        tileSpriteA4.init(Sprite.load("/ingamepng/femaledotorange01.GT"), true);
                    }
                    cellWidth       = springSpriteA.getWidth(0);
                    cellHeight      = springSpriteA.getHeight(0);
                    layerSpritesA.setLevel(frameCount);
                    rowHeight = 2 * layerSpritesA.getHeight(0);
                    rowSpacingA= layerSpritesA.getHeight(4);
                    bgFarStepX = (Display2.height / rowHeight) + 2;
                    bgFarStepY = (Display2.height / rowSpacingA) + 2;

                    bgFarX = new double[(int) bgFarStepX];
                    bgFarY = new double[(int) bgFarStepY];
                    
                    for (int i = 0; i < bgFarStepX; i++) {
                        bgFarX[i] = Display2.height - ((i + 1) * rowHeight);
                    }
                    for (int i = 0; i < bgFarStepY; i++) {
                        bgFarY[i] = Display2.height - ((i + 1) * rowSpacingA);
                    }
                    break;
                case 5:
                    if (pointerImageA == null) {
                        pointerImageA = Image.createImage("/ingamepng/female_pointer_selection.png");
                    }
                    if (springImagesA[5] == null) {
                        for (int i = 0; i < springImagesA.length; i++) {
                            springImagesA[i] = Image.createImage("/spiralclickeffect/dot_aftereffect_F_0" + (i + 1) + ".png");
                        }
                    }
                    break;
            }
            barWidthA++;
        } catch (Exception e) {
        }
    }

    private void releaseMaleStage() {
        pointerImageB = null;
        maleDotBlur = null;
        for (int i = 0; i < springImagesB.length; i++) {
            springImagesB[i] = null;
        }
        layerSpritesB = null;
        blueSpringMenu = null;
        goalSheet = null;
        greenSpringMenu = null;
        yellowSpriteB = null;
        purpleSpringMenu = null;
        roadSheet = null;
        tileSpriteB3 = null;
        circleSpriteDarkB = null;
        circleSpriteB = null;
        tileSpriteB4 = null;
        tileSpriteB0 = null;
        springSpriteB = null;
    }

    private void releaseFemaleStage() {
        femaleDotBlur = null;
        pointerImageA = null;
        for (int i = 0; i < springImagesA.length; i++) {
            springImagesA[i] = null;
        }
        layerSpritesA = null;
        animatorOne = null;
        animatorThree = null;
        animatorTwo = null;
        yellowSpriteA = null;
        arrowSprite = null;
        springAnimA = null;
        tileSpriteA3 = null;
        circleSpriteDarkA = null;
        circleSpriteA = null; 
        tileSpriteA4 = null;
        tileSpriteA0 = null;
        springSpriteA = null; 
    }

    private void loadSoundEffects() {
        if (blueClip == null) {
            blueClip = new SoundPlayer("/sound/spiral_sfx_pu_blue.wav", 1);
        }
        if (soundDrag == null) {
            soundDrag = new SoundPlayer("/sound/spiral_sfx_pu_yellow.wav", 1);
        }
        if (redClip == null) {
            redClip = new SoundPlayer("/sound/spiral_sfx_pu_red.wav", 1);
        }
        if (purpleClip == null) {
            purpleClip = new SoundPlayer("/sound/spiral_sfx_pu_purple.wav", 1);
        }
        if (regularClip == null) {
            regularClip = new SoundPlayer("/sound/spiral_sfx_regular.wav", 1);
        }
    }

    private void releaseSoundEffects() {
        blueClip = null;
        redClip = null;
        soundDrag = null;
        purpleClip = null;
        regularClip = null;
    }

    private void initField(int mode) {
        loadSoundEffects();
        backdrop = new BubbleField();
        anchorX = Display2.width / 2;
    }

    /**
     * Adds points for a hit, weighted by the active power-up, and queues a rising score popup.
     */
    private void putScore(int x, int y, int delay) {
        if (boostActive) {
            scoreBonus += 4;
        } else if (freezeActive) {
            scoreBonus += 2;
        } else if (anchored) {
            scoreBonus += 10;
        } else if (isSlow) {
            scoreBonus += 30;
        } else {
            scoreBonus++;
        }
        if (bestScore < scoreBonus) {
            bestScore = scoreBonus;
        }
        currentScore = scoreBonus;
        particles.addElement(new Bubble(x, y - delay, currentScore));
        effects.addElement(new Bubble(x, y));
    }

    private void advanceStage() {
        pauseTimer++;
        if (pauseTimer >= 10 * cycle && frameCount < 3) {
            frameCount++;
            cycle++;
            if (inGame) {
                layerSpritesA.setLevel(frameCount);
                return;
            }
            layerSpritesB.setLevel(frameCount);
        }
    }

    private void drawScorePopups(Graphics g, int centerX) {
        for (int i = 0; i < particles.size(); i++) {
            if (((Bubble) effects.elementAt(i)).y - ((Bubble) particles.elementAt(i)).y > 0) {
                ((Bubble) effects.elementAt(i)).y = ((Bubble) effects.elementAt(i)).y - 2;
                textRenderer.drawText(g, "+" + ((Bubble) particles.elementAt(i)).value, ((Bubble) effects.elementAt(i)).x, ((Bubble) effects.elementAt(i)).y, 1);
            } else {
                particles.removeElementAt(i);
                effects.removeElementAt(i);
            }
        }
    }
}
