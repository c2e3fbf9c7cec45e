package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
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
    private Network flags = null;
    private static Backdrop backdrop=null ;

    private SplashCanvas loadingScreen = null;
    
    private TimerState session;
    private PromotionCanvas hud;
    private BitmapFont textRenderer;
    static Audio audio;
    private String[] genderNames = {"Female", "Male"};
    private String[][] menuLabels = {{"", "Sound", "", "Score", ""}, {"", "", "", "", ""}, {"More", "", "Play", "", "About"}, {"", "", "", "", ""}, {"", "Help", "", "Exit", ""}};
    
    private int[][] layoutMap = {{0, 0, 0, 1, 0}, {0, 0, 0, 0, 0}, {1, 0, 1, 0, 1}, {0, 0, 0, 0, 0}, {0, 1, 0, 1, 0}};
    
 

    private MenuButton layerSpritesA = null, layerSpritesB = null;
    private MenuButton countdownSprite = null, digitSprite = null;
    private Animator backgroundSprite = null;  
    private static MenuButton tileSpriteA3 = null; 
    static Animator animatorOne = null;
    private static MenuButton circleSpriteA = null; 
    static Animator animatorTwo = null;
    private static MenuButton circleSpriteDarkA = null; 
    static Animator animatorThree = null;
    private static MenuButton tileSpriteA4 = null; 
    static Animator yellowSpriteA = null;
    static MenuButton springSpriteA = null;
    static Animator springAnimA = null;
    private static MenuButton tileSpriteA0 = null;
    static Animator arrowSprite = null;  
    private static MenuButton tileSpriteB3 = null; 
    static Animator blueSpringMenu = null;
    private static MenuButton circleSpriteB = null; 
    static Animator greenSpringMenu = null;
    private static MenuButton circleSpriteDarkB = null; 
    static Animator goalSheet = null;
    private static MenuButton tileSpriteB4 = null; 
    static Animator yellowSpriteB = null;
    private static MenuButton springSpriteB = null;
    static Animator roadSheet = null;
    private static MenuButton tileSpriteB0 = null; 
    static Animator purpleSpringMenu = null; 

   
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
        Bounds.width     =  getWidth();
        Bounds.height     =  getHeight();
        audio = new Audio();
        flags = new Network(midlet);
        
        countdownSprite = new MenuButton();
        
        digitSprite = new MenuButton();
        backgroundSprite = new Animator(digitSprite, 0);
        
        musicPlayer = new SoundPlayer("/sound/SpiralAffair_Bgm_SPMIDI.mid", 0);

        anchorX = Bounds.width / 2;
        anchorY = Bounds.height / 2;
        links = new Vector();
        trail = new Vector();
        particles = new Vector();
        effects = new Vector();
        dots = new Vector();
        hud = new PromotionCanvas(midlet);
        textRenderer = new BitmapFont();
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

            countdownSprite.init(MenuButton.load("/font.GT"), true);
            digitSprite.init(MenuButton.load("/fontanim.GT"), true);
        }
        catch(Exception e) {
        }

        /*
		 * Probes device for pointer capabilties and stylus support
         */

        buttonWidth = (buttonLeft.getWidth() + (buttonMiddleCount * buttonMiddle.getWidth()) + buttonRight.getWidth());

        buttonHeight = buttonLeft.getHeight();

        actionX = 4;
        actionY = Bounds.height - 4 - buttonHeight;
        backX = Bounds.width - 4 - buttonWidth;
        backY = Bounds.height - 4 - buttonHeight;

        Canvas probeCanvas = new PointerProbe(this);

        boolean pointerSupported = probeCanvas.hasPointerEvents();
        boolean repeatSupported = probeCanvas.hasRepeatEvents();

        if (pointerSupported) {
            busy = true;
        }
        if (repeatSupported && pointerSupported) {
            busy = true;
        }

        if (Audio.isSet(5)) {
            soundOn = false;
        } else {
            soundOn = true;
        }

        startTime = System.currentTimeMillis();

        inGame = true;

        /* dynamic bar height */
        Bounds.popupRise = (25 * Bounds.width) / 100;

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
                    	
                    	layerSpritesB = new MenuButton();
                    	
                    	tileSpriteB3 = new MenuButton();
                        blueSpringMenu = new Animator(tileSpriteB3, 0);
                        
                        springSpriteB = new MenuButton();
                        roadSheet = new Animator(springSpriteB, 0);
                        
                        tileSpriteB0 = new MenuButton();
                        purpleSpringMenu = new Animator(tileSpriteB0, 0);
                        
                        circleSpriteB = new MenuButton();
                        greenSpringMenu = new Animator(circleSpriteB, 0);
                        
                        
                        circleSpriteDarkB = new MenuButton();
                        goalSheet = new Animator(circleSpriteDarkB, 0);
                        
                        tileSpriteB4 = new MenuButton();
                 		yellowSpriteB = new Animator(tileSpriteB4, 0);

                        layerSpritesB.init(MenuButton.load("/male/bg04.GT"), true);
                        
                        tileSpriteB3.init(MenuButton.load("/male/maledotblue01.GT"), true);
                        
                        springSpriteB.init(MenuButton.load("/male/maledotwhite01.GT"), true);
                        
                        tileSpriteB0.init(MenuButton.load("/male/maledotmegenta01.GT"), true);
                        
                        circleSpriteB.init(MenuButton.load("/male/maledotgreen01.GT"), true);
                        
                        circleSpriteDarkB.init(MenuButton.load("/male/maledotred01.GT"), true);
                        tileSpriteB4.init(MenuButton.load("/male/maledotorange01.GT"), true);
                    }
                    cellWidth       = springSpriteB.getWidth(0);
         
                    cellHeight      = springSpriteB.getHeight(0);
                  
                    layerSpritesB.setLevel(frameCount);
                    rowHeightB = 2 * layerSpritesB.getHeight(0);
                    rowSpacingB= layerSpritesB.getHeight(4);
                    bgNearStepX = (Bounds.height / rowHeightB) + 2;
                    bgNearStepY = (Bounds.height / rowSpacingB) + 2;

                    bgNearX = new double[(int) bgNearStepX];
                    bgNearY = new double[(int) bgNearStepY];
                    
                    for (int i = 0; i < bgNearStepX; i++) {
                        bgNearX[i] = Bounds.height - ((i + 1) * rowHeightB);
                    }
                    for (int i = 0; i < bgNearStepY; i++) {
                        bgNearY[i] = Bounds.height - ((i + 1) * rowSpacingB);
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
                        layerSpritesA = new MenuButton();
                        tileSpriteA3 = new MenuButton();
                        animatorOne = new Animator(tileSpriteA3, 0);
                        
                        springSpriteA = new MenuButton();
                        springAnimA = new Animator(springSpriteA, 0);
                        
                        tileSpriteA0 = new MenuButton();
                        arrowSprite = new Animator(tileSpriteA0, 0);
                        
                        circleSpriteA = new MenuButton();
                        animatorTwo = new Animator(circleSpriteA, 0);
                        
                        
                        circleSpriteDarkA = new MenuButton();
                        animatorThree = new Animator(circleSpriteDarkA, 0);
                        
                        tileSpriteA4 = new MenuButton();
                 		yellowSpriteA = new Animator(tileSpriteA4, 0);

                        layerSpritesA.init(MenuButton.load("/ingamepng/bg04.GT"), true);
                        tileSpriteA3.init(MenuButton.load("/ingamepng/femaledotblue01.GT"), true);
                        springSpriteA.init(MenuButton.load("/ingamepng/femaledotwhite01.GT"), true);
                        tileSpriteA0.init(MenuButton.load("/ingamepng/femaledotmegenta01.GT"), true);
                        circleSpriteA.init(MenuButton.load("/ingamepng/femaledotgreen01.GT"), true);
                        circleSpriteDarkA.init(MenuButton.load("/ingamepng/femaledotred01.GT"), true);
                        tileSpriteA4.init(MenuButton.load("/ingamepng/femaledotorange01.GT"), true);
                    }
                    cellWidth       = springSpriteA.getWidth(0);
                    cellHeight      = springSpriteA.getHeight(0);
                    layerSpritesA.setLevel(frameCount);
                    rowHeight = 2 * layerSpritesA.getHeight(0);
                    rowSpacingA= layerSpritesA.getHeight(4);
                    bgFarStepX = (Bounds.height / rowHeight) + 2;
                    bgFarStepY = (Bounds.height / rowSpacingA) + 2;

                    bgFarX = new double[(int) bgFarStepX];
                    bgFarY = new double[(int) bgFarStepY];
                    
                    for (int i = 0; i < bgFarStepX; i++) {
                        bgFarX[i] = Bounds.height - ((i + 1) * rowHeight);
                    }
                    for (int i = 0; i < bgFarStepY; i++) {
                        bgFarY[i] = Bounds.height - ((i + 1) * rowSpacingA);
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
        backdrop = new Backdrop();
        anchorX = Bounds.width / 2;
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
                textRenderer.drawText(g, "+" + ((Bubble) particles.elementAt(i)).color, ((Bubble) effects.elementAt(i)).x, ((Bubble) effects.elementAt(i)).y, 1);
            } else {
                particles.removeElementAt(i);
                effects.removeElementAt(i);
            }
        }
    }

    private void processEvent(int index) {
        if (!brakeActive && !freezeActive && !anchored && !boostActive && !isSlow) {
            currentColor = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(index)).color];
        }

        // vary the brightness of a random base color
        if (colorCycle) {
            int randomColor = 0;
            try {
                randomColor = backdrop.randomInt(0, 2);
            } catch (Exception e) {
            }

            float boost = Bounds.baseColors[randomColor][0];
            float dim = Bounds.baseColors[randomColor][1];
            float blend = Bounds.baseColors[randomColor][2];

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

        int color = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(index)).color];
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
        for (int i = 0; i < Bounds.bonusFactor; i++) {
            graphics.fillArc(x, 7, 10, 10, 0, 360);
            x += 10 + 5;
        }

        textRenderer.drawText(graphics, new StringBuffer().append("X").append(currentScore).toString(), x, 5, 2);
    }

    public final void pointerPressed(int x, int y) {
        switch (Bounds.state) {
            case 2: {
                if (this.combo == 23) {
                    this.pointerY = y;
                    this.canPress = false;
                } else if (this.combo == 10) {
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
                                    this.gridRow = row;
                                    this.gridCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 6: {
                                    this.gridRow = row;
                                    this.gridCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 10: {
                                    this.gridRow = row;
                                    this.gridCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 13: {
                                    this.gridRow = row;
                                    this.gridCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 16: {
                                    this.gridRow = row;
                                    this.gridCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 20: {
                                    this.gridRow = row;
                                    this.gridCol = col;
                                    this.buttonPressed = true;
                                    break;
                                }
                                case 23: {
                                    this.gridRow = row;
                                    this.gridCol = col;
                                    this.buttonPressed = true;
                                }
                            }
                        }
                        colCode += 5;
                    }
                    rowCode += 1;
                    colCode = 0;
                }
                this.aimSpeed = 2 * Bounds.width + Bounds.width / 2 - GameCanvas.cellWidth / 2;
                this.controlY = (Bounds.height - 2 * (GameCanvas.cellHeight + this.textRenderer.getHeight(1))) / 2;
                for (int index = 0; index < 2; ++index) {
                    if (needsRedraw || !(x > this.aimSpeed - scrollX) || !(x < this.aimSpeed + GameCanvas.cellWidth - scrollX) || !(y > (int)this.controlY + index * GameCanvas.cellWidth - (int)scrollY) || !(y < (int)this.controlY + index * GameCanvas.cellWidth - (int)scrollY + GameCanvas.cellHeight)) continue;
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
                if (x > this.actionX && x < this.actionX + this.buttonWidth && y > this.actionY && y < this.actionY + this.buttonHeight && (this.combo == 20 || this.combo == 10 || this.combo == 16 && Network.connectionError) && this.animating && !this.autoPlay && (int)this.velocityX == 0 && (int)this.velocityY == 0) {
                    this.actionArmed = true;
                }
                if (this.combo != 10 || !this.autoPlay || (int)this.velocityX != 0 || (int)this.velocityY != 0 || x <= (Bounds.width - this.helpImage.getWidth()) / 2 || x >= (Bounds.width - this.helpImage.getWidth()) / 2 + this.helpImage.getWidth()) break;
                if (y > 5 + this.textRenderer.getHeight(1) && y < 5 + this.textRenderer.getHeight(1) + this.helpImage.getHeight() && this.comboCount > 0) {
                    this.comboArmed = true;
                    break;
                }
                if (y <= 5 + Bounds.height - this.buttonHeight - this.helpImage.getHeight() || y >= 5 + Bounds.height - this.buttonHeight) break;
                this.comboCancel = true;
                break;
            }
            case 3: {
                if (!hidden && !this.gameOver) {
                    this.canTrack = true;
                    this.dragStartX = x;
                    this.dragStartY = y;
                    if (GameCanvas.colorCycle && !this.gameOver) {
                        if (currentGame == null) {
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (!(x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX) || !(x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) || !(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight)) continue;
                                try {
                                    if (soundOn) {
                                        this.regularClip.play(0, 1);
                                    }
                                }
                                catch (Exception e) {
                                    // a failing sound does not stop the game
                                }
                                this.velocityX = x - this.getWidth() / 2;
                                this.velocityY = y - this.getHeight() / 2;
                                this.advanceStage();
                                this.putScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.popupRise);
                                ++this.shotCount;
                                this.gameOver2 = true;
                                this.animateLastSpring = true;
                                currentGame = new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y);
                                this.currentColor = Bounds.colors[((Bubble)backdrop.bubbles.elementAt(idx)).color];
                                needsRedraw = true;
                                GameCanvas.anchorY = this.getHeight() / 2;
                                this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                backdrop.bubbles.removeElementAt(idx);
                                this.boardChanged = true;
                            }
                        } else if (anchorBubble == null) {
                            double len = Math.sqrt((GameCanvas.anchorX - x - this.circleShiftX - this.accelX) * (GameCanvas.anchorX - x - this.circleShiftX - this.accelX) + (GameCanvas.anchorY - this.circleShiftY - this.accelY - y) * (GameCanvas.anchorY - this.circleShiftY - this.accelY - y));
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (!(x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX) || !(x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) || !(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight) || !(len < GameCanvas.speed / 2.0)) continue;
                                try {
                                    if (soundOn) {
                                        this.regularClip.play(0, 1);
                                    }
                                }
                                catch (Exception e) {
                                    // a failing sound does not stop the game
                                }
                                this.boardChanged = false;
                                this.hasSaveData = false;
                                this.gameOver2 = true;
                                this.animateLastSpring = true;
                                this.animFrame = 0.0;
                                this.velocityX = x - this.getWidth() / 2;
                                this.velocityY = y - this.getHeight() / 2;
                                anchorBubble = new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y);
                                this.currentColor = Bounds.colors[((Bubble)backdrop.bubbles.elementAt(idx)).color];
                                this.advanceStage();
                                this.putScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.popupRise);
                                ++this.shotCount;
                                needsRedraw = true;
                                GameCanvas.anchorY = this.getHeight() / 2;
                                this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                backdrop.bubbles.removeElementAt(idx);
                            }
                        } else if (!this.anchored) {
                            double len = Math.sqrt((GameCanvas.anchorX - x - this.circleShiftX - this.accelX) * (GameCanvas.anchorX - x - this.circleShiftX - this.accelX) + (GameCanvas.anchorY - this.circleShiftY - this.accelY - y) * (GameCanvas.anchorY - this.circleShiftY - this.accelY - y));
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX && x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) {
                                    if (!(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight) || !(len < GameCanvas.speed / 2.0)) continue;
                                    this.hasSaveData = true;
                                    this.canContinue = false;
                                    this.gameOver2 = true;
                                    this.animateLastSpring = true;
                                    this.animFrame = 0.0;
                                    this.velocityX = ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX - this.getWidth() / 2;
                                    this.velocityY = ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY - this.getHeight() / 2;
                                    this.processEvent(idx);
                                    this.advanceStage();
                                    this.putScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.popupRise);
                                    needsRedraw = true;
                                    GameCanvas.speed = Bounds.normalCircleSize;
                                    GameCanvas.anchorY = this.getHeight() / 2;
                                    femaleDot = new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y);
                                    selectedIndex = idx;
                                    this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                    bubbleCount = 1 + bubbleCount;
                                    if (needsRedraw) {
                                        SpiralArc arc = new SpiralArc(dotFlag, currentGame, anchorBubble, femaleDot, this.chain);
                                        this.links.addElement(arc);
                                        // shift the chain of selected bubbles by one
                                        dotFlag = currentGame;
                                        currentGame = anchorBubble;
                                        anchorBubble = femaleDot;
                                        femaleDot = null;
                                    }
                                    backdrop.bubbles.removeElementAt(idx);
                                    break;
                                }
                                this.canContinue = true;
                            }
                        }
                    } else if (GameCanvas.inGame && !this.gameOver) {
                        if (currentGame == null) {
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (!(x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX) || !(x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) || !(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight)) continue;
                                try {
                                    if (soundOn) {
                                        this.regularClip.play(0, 1);
                                    }
                                }
                                catch (Exception e) {
                                    // a failing sound does not stop the game
                                }
                                this.lastPressX = x;
                                this.velocityX = x - this.getWidth() / 2;
                                this.velocityY = y - this.getHeight() / 2;
                                this.gameOver2 = true;
                                this.animateLastSpring = true;
                                this.advanceStage();
                                this.putScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.popupRise);
                                ++this.shotCount;
                                currentGame = new Bubble(x + (int)scrollX, y + (int)scrollY);
                                this.currentColor = Bounds.colors[((Bubble)backdrop.bubbles.elementAt(idx)).color];
                                needsRedraw = true;
                                GameCanvas.speed = Bounds.normalCircleSize;
                                GameCanvas.anchorY = this.getHeight() / 2;
                                this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x + 10, ((Bubble)backdrop.bubbles.elementAt(idx)).y + 10, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                backdrop.bubbles.removeElementAt(idx);
                                this.boardChanged = true;
                            }
                        } else if (!this.anchored) {
                            double len = Math.sqrt((GameCanvas.anchorX - x - this.circleShiftX - this.accelX) * (GameCanvas.anchorX - x - this.circleShiftX - this.accelX) + (GameCanvas.anchorY - this.circleShiftY - this.accelY - y) * (GameCanvas.anchorY - this.circleShiftY - this.accelY - y));
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX && x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) {
                                    if (!(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight) || !(len < GameCanvas.speed / 2.0)) continue;
                                    this.currentX = x;
                                    if (this.lastPressX - this.currentX < 0) {
                                        this.colorIndex = this.dirRight;
                                    }
                                    if (this.lastPressX - this.currentX > 0) {
                                        this.colorIndex = this.dirLeft;
                                    }
                                    this.lastPressX = x;
                                    this.boardChanged = false;
                                    this.hasSaveData = true;
                                    this.canContinue = false;
                                    this.speedReset = true;
                                    this.gameOver2 = true;
                                    this.animateLastSpring = true;
                                    this.animFrame = 0.0;
                                    this.velocityX = x - this.getWidth() / 2;
                                    this.velocityY = y - this.getHeight() / 2;
                                    selectedIndex = idx;
                                    ++bubbleCount;
                                    this.processEvent(idx);
                                    this.advanceStage();
                                    this.putScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.popupRise);
                                    needsRedraw = true;
                                    GameCanvas.anchorY = this.getHeight() / 2;
                                    this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x + 20, ((Bubble)backdrop.bubbles.elementAt(idx)).y + 20, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                    backdrop.bubbles.removeElementAt(idx);
                                    anchorBubble = new Bubble(((Bubble)this.trail.lastElement()).x, ((Bubble)this.trail.lastElement()).y);
                                    SpiralArc arc = new SpiralArc(currentGame, anchorBubble, currentGame, 0, 0, this.currentColor, this.colorIndex);
                                    this.links.addElement(arc);
                                    currentGame = anchorBubble;
                                    anchorBubble = null;
                                    break;
                                }
                                this.canContinue = true;
                            }
                        }
                    }
                }
                if (x <= this.backX || x >= this.backX + this.buttonWidth || y <= this.backY || y >= this.backY + this.buttonHeight) break;
                this.homeRequested = true;
                break;
            }
            case 5: {
                if (x > this.actionX && x < this.actionX + this.buttonWidth && y > this.actionY && y < this.actionY + this.buttonHeight && (!this.dragUp || Network.connectionError) && this.gameRunning && (int)this.velocityX == 0 && (int)this.velocityY == 0) {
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
            switch (this.combo) {
                case 23: {
                    this.canPress = true;
                    if (this.pointerY - y < 0) {
                        if (this.defaultSpeed <= 0) break;
                        this.defaultSpeed -= 4;
                        break;
                    }
                    this.defaultSpeed += 3;
                }
            }
        }
        if (Bounds.state == 3 && !this.anchored && !this.gameOver && GameCanvas.currentGame != null) {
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
                    this.accelX = this.dragStartX - this.dragX;
                    this.accelY = this.dragStartY - this.dragY;
                    needsRedraw = true;
                }
                this.canTrack = false;
            }
        }
    }

    // Handles a pointer release according to the current screen state.
    protected final void pointerReleased(int x, int y) {
        switch (Bounds.state) {
        case 2:
            buttonPressed = false;
            for (int column = 0, columnCode = 1, rowCode = 0; column < layoutMap.length; column++, columnCode++, rowCode = 0) {
                for (int row = 0; row < layoutMap[column].length; row++, rowCode += 5) {
                    if (!needsRedraw && x > column * cellWidth + (int) cameraX - (int) scrollX - cellWidth / 2 && x < column * cellWidth + (int) cameraX - (int) scrollX - cellWidth / 2 + cellWidth && gridRow == column && y > row * cellHeight + (int) cameraY - textRenderer.getHeight(1) - (int) scrollY && y < row * cellHeight + (int) cameraY - textRenderer.getHeight(1) - (int) scrollY + cellHeight && gridCol == row) {
                        switch (columnCode + rowCode) {
                        case 3:
                            if (inGame) {
                                hud.bannerColor = 0x790a1c;
                                hud.textColor = 0xb0171f;
                            } else if (colorCycle) {
                                hud.bannerColor = 0x183c7a;
                                hud.textColor = 0x191970;
                            }
                            hud.backgroundColor = 0xffffff;
                            hud.showPromo(this, midlet, "Arcade", "English", "3", "138");
                            break;

                        case 6:
                            if (!soundOn) {
                                Audio.setFlag(5, false);
                                soundOn = true;
                                try {
                                    musicPlayer.player.start();
                                } catch (Exception _ex) {
                                }
                            } else {
                                Audio.setFlag(5, true);
                                try {
                                    musicPlayer.player.stop();
                                } catch (Exception _ex) {
                                }
                                soundOn = false;
                            }
                            break;
                        case 10:
                            velocityX = Bounds.width;
                            velocityY = -Bounds.height;
                            needsRedraw = true;
                            combo = 10;
                            animating = true;
                            break;

                        case 13:
                            combo = 13;
                            animating = true;
                            velocityX = 2 * Bounds.width;
                            velocityY = 0;
                            needsRedraw = true;
                            break;

                        case 16:
                            combo = 16;
                            menuIndex = 0;
                            velocityX = -Bounds.width;
                            velocityY = Bounds.height;
                            needsRedraw = true;
                            animating = true;
                            break;

                        case 20:
                            combo = 20;
                            animating = true;
                            velocityX = Bounds.width;
                            velocityY = Bounds.height;
                            needsRedraw = true;
                            break;

                        case 23:
                            combo = 23;
                            velocityX = 0;
                            velocityY = 2 * Bounds.height;
                            needsRedraw = true;
                            animating = true;
                            break;
                        }
                    }
                }
            }
            for (int mode = 0; mode < 2; mode++) {
                if (!needsRedraw && x > aimSpeed - scrollX && x < aimSpeed + cellWidth - scrollX && y > (int) controlY + mode * cellWidth - (int) scrollY && y < (int) controlY + mode * cellWidth - (int) scrollY + cellHeight && modeSelectedRow == mode) {
                    switch (mode) {
                    case 0:
                        Bounds.normalCircleSize = 80 * Bounds.width / 100;
                        Bounds.purpleCircleSize = 90 * Bounds.width / 100;
                        Bounds.redCircleSize = 80 * Bounds.normalCircleSize / 100;
                        combo = 26;
                        inGame = true;
                        colorCycle = false;
                        speed = 0;
                        needsRedraw = true;
                        barWidthA = 0;
                        startTime = System.currentTimeMillis();
                        scrollX = 0;
                        scrollY = 0;

                        initField(0);
                        Bounds.state = 4;
                        break;

                    case 1:
                        Bounds.normalCircleSize = 80 * Bounds.width / 100;
                        Bounds.purpleCircleSize = 90 * Bounds.width / 100;
                        Bounds.redCircleSize = 80 * Bounds.normalCircleSize / 100;
                        combo = 26;
                        inGame = false;
                        colorCycle = true;
                        speed = 0;
                        needsRedraw = true;
                        startTime = System.currentTimeMillis();
                        scrollX = 0;
                        scrollY = 0;
                        initField(0);
                        Bounds.state = 4;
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
                        velocityX = -Bounds.width;
                        break;

                    case 1:
                        dragRight = true;
                        needsRedraw = true;
                        animating = true;
                        applyDrift = false;
                        timer = 5;
                        velocityX = -Bounds.width;
                        break;

                    case 2:
                        shareScore();
                        break;
                    }
                }
            }

            if (combo == 10 && autoPlay && (int) velocityX == 0 && (int) velocityY == 0 && x > (Bounds.width - helpImage.getWidth()) / 2 && x < (Bounds.width - helpImage.getWidth()) / 2 + helpImage.getWidth()) {
                if (y > 5 + textRenderer.getHeight(1) && y < 5 + textRenderer.getHeight(1) + helpImage.getHeight() && comboCount > 0) {
                    comboCount -= textRenderer.getHeight(1);
                } else if (y > 5 + Bounds.height - buttonHeight - helpImage.getHeight() && y < 5 + Bounds.height - buttonHeight && comboCount < 624) {
                    comboCount += textRenderer.getHeight(1);
                }
            }
            comboCancel = false;
            comboArmed = false;
            if (x >= backX && x <= backX + buttonWidth && y >= backY && y <= backY + buttonHeight && homeRequested) {
                switch (combo) {
                case 3:
                    combo = 0;
                    velocityX = 0;
                    velocityY = 2 * Bounds.height;
                    needsRedraw = true;
                    break;

                case 6:
                    combo = 0;
                    velocityX = Bounds.width;
                    velocityY = Bounds.height;
                    needsRedraw = true;
                    break;

                case 10:
                    if (autoPlay) {
                        velocityX = -Bounds.width;
                        velocityY = 0;
                        comboCount = 0;
                        needsRedraw = true;
                    } else {
                        combo = 0;
                        velocityX = -Bounds.width;
                        velocityY = Bounds.height;
                        needsRedraw = true;
                    }
                    break;

                case 13:
                    combo = 0;
                    velocityX = -2 * Bounds.width;
                    velocityY = 0;
                    needsRedraw = true;
                    break;

                case 16:
                    if (!dragLeft && !dragRight) {
                        combo = 0;
                        animating = true;
                        velocityX = Bounds.width;
                        velocityY = -Bounds.height;
                        needsRedraw = true;
                    }
                    if (dragLeft || dragRight) {
                        dragLeft = false;
                        if (dragRight) {
                            dragRight = false;
                            Network.connectionError = false;
                        }
                        velocityX = Bounds.width;
                        velocityY = 0;
                        animating = true;
                        needsRedraw = true;
                    }
                    break;

                case 20:
                    combo = 0;
                    velocityX = -Bounds.width;
                    velocityY = -Bounds.height;
                    needsRedraw = true;
                    break;

                case 23:
                    combo = 0;
                    defaultSpeed = 10;
                    velocityX = 0;
                    velocityY = -2 * Bounds.height;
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
                        velocityX = Bounds.width;
                        velocityY = 0;
                        comboCount = 0;
                        needsRedraw = true;
                    }
                    break;

                case 16:
                    if (Network.connectionError) {
                        Network.connectionError = false;
                        timer = 5;
                        applyDrift = false;
                    }
                    break;

                case 20:
                    try {
                        musicPlayer.player.stop();
                    } catch (Exception _ex) {
                    }
                    soundOn = false;

                    loadingScreen = new SplashCanvas(midlet);
                    try {
                        new Thread(loadingScreen).start();
                    } catch (Exception _ex) {
                    }
                    loadingScreen.openUrl(0, "", this);
                    SplashCanvas.showScreen(midlet, loadingScreen);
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
                Bounds.state = 6;
            } else if (currentGame != null) {
                if (!anchored && !gameOver) {
                    pointerX = x;
                    pointerY2 = y;
                    int deltaX = Math.abs(dragStartX - pointerX);
                    int deltaY = Math.abs(dragStartY - pointerY2);
                    if (dragX > dragTolerance || dragX < Bounds.width - dragTolerance || dragY > dragTolerance || dragY < Bounds.height - dragTolerance) {
                        if (deltaX <= 5 && deltaY <= 5 || dragOutside) {
                            if (currentGame != null && !dragOutside) {
                                circleShiftX = 0;
                                circleShiftY = 0;
                                if (canContinue && currentScore != 0 && hasSaveData) {
                                    resetGame();
                                    startNextLevel();
                                }
                            }
                        } else {
                            dragged = true;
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
                        velocityX = Bounds.width;
                        break;

                    case 1:
                        dragRight = true;
                        needsRedraw = true;
                        animating = true;
                        applyDrift = false;
                        timer = 5;
                        velocityX = Bounds.width;
                        break;

                    case 2:
                        shareScore();
                        break;
                    }
                }
            }
            if (x >= actionX && x <= actionX + buttonWidth && y >= actionY && y <= actionY + buttonHeight && (!dragUp || Network.connectionError) && actionArmed) {
                if (!dragUp) {
                    needsRedraw = true;
                    velocityX = Bounds.width;
                    velocityY = 0;
                    dragUp = true;
                } else if (Network.connectionError) {
                    timer = 5;
                    applyDrift = false;
                    Network.connectionError = false;
                }
            }
            actionArmed = false;
            if (x >= backX && x <= backX + buttonWidth && y >= backY && y <= backY + buttonHeight && homeRequested) {
                if (dragRight || dragLeft) {
                    dragRight = false;
                    dragLeft = false;
                    Network.connectionError = false;
                    needsRedraw = true;
                    velocityX = -Bounds.width;
                    velocityY = 0;
                } else if (dragUp) {
                    dragUp = false;
                    needsRedraw = true;
                    velocityX = -Bounds.width;
                    velocityY = 0;
                } else {
                    backgroundSprite.reset();
                    if (soundOn) {
                        musicPlayer.play(0, 0);
                    }
                    resetState();
                    startTime = System.currentTimeMillis();
                    scrollX = 0;
                    scrollY = 0;
                    velocityX = 0;
                    velocityY = 0;
                    accelX = 0;
                    accelY = 0;
                    initField(0);
                    Bounds.state = 3;
                }
            }
            homeRequested = false;
            break;

        case 6:
            menuActive = false;
            int halfWidth = (menuItemImage.getWidth() + Bounds.middleCount * middleImage.getWidth() + arrowImage.getWidth()) / 2;
            menuCenterX = Bounds.width / 2;
            menuCenterY = (Bounds.height - 4 * menuItemImage.getHeight()) / 2;
            for (int item = 0; item < menuItems.length; item++) {
                if (x > menuCenterX - halfWidth && x < menuCenterX + halfWidth && y > menuCenterY + item * menuItemImage.getHeight() + Bounds.itemPadding && y < menuCenterY + item * menuItemImage.getHeight() + (menuItemImage.getHeight() - Bounds.itemPadding) && menuChoice == item) {
                    switch (item) {
                    case 0:
                        isDragging = false;
                        circleShiftX = 0;
                        circleShiftY = 0;
                        continueAllowed = true;
                        menuChoice = 0;
                        dragStartX = Bounds.width / 2;
                        dragStartY = Bounds.height / 2;
                        dragX = Bounds.width / 2;
                        dragY = Bounds.height / 2;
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
                    resetState();
                    initField(0);
                    Bounds.state = 3;
                    break;

                case 3:
                    resetState();
                    combo = 0;
                    animating = false;
                    releaseSoundEffects();
                    Bounds.state = 2;
                    break;
                }
            }
            homeRequested = false;
            if (x >= backX && x <= backX + buttonWidth && y >= backY && y <= backY + buttonHeight) {
                switch (menuChoice) {
                case 3:
                    Bounds.state = 6;
                    break;

                case 1:
                    continueAllowed = false;
                    Bounds.state = 6;

                    break;
                }
            }
            break;

        case 8:
            if (x > actionX && x < actionX + buttonWidth && y > actionY && y < actionY + buttonHeight && actionArmed) {
                actionArmed = false;
                countdownStep = 3;
                gameOver = true;
                session = new TimerState();
                gameOver2 = false;
                isDragging = false;
                circleShiftX = 0;
                circleShiftY = 0;
                dragStartX = Bounds.width / 2;
                dragStartY = Bounds.height / 2;
                dragX = Bounds.width / 2;
                dragY = Bounds.height / 2;
                if (Backdrop.blueSelected) {
                    Backdrop.blueSelected = false;
                } else if (Backdrop.redSelected) {
                    Backdrop.redSelected = false;
                } else if (Backdrop.greenSelected) {
                    Backdrop.greenSelected = false;
                } else if (Backdrop.yellowSelected) {
                    Backdrop.yellowSelected = false;
                } else if (Backdrop.purpleSelected) {
                    Backdrop.purpleSelected = false;
                }
                Bounds.state = 3;
            }
            break;
        }
    }

   protected final void keyPressed(int key) {
      boolean convertedT9 = false;

      // On QWERTY keypads without numeric game actions, letter keys stand in for the phone keypad
      if (!(getGameAction(KEY_NUM0) != 0 || getGameAction(KEY_NUM1) != 0
              || getGameAction(KEY_NUM2) != 0 || getGameAction(KEY_NUM3) != 0
              || getGameAction(KEY_NUM4) != 0 || getGameAction(KEY_NUM5) != 0
              || getGameAction(KEY_NUM6) != 0 || getGameAction(KEY_NUM7) != 0
              || getGameAction(KEY_NUM8) != 0 || getGameAction(KEY_NUM9) != 0)) {
         if (key == 'j') {
            key = KEY_POUND;
            convertedT9 = true;
         }
         if (key == 'u') {
            key = KEY_STAR;
            convertedT9 = true;
         }
         if (key == 'm') {
            key = KEY_NUM0;
            convertedT9 = true;
         }
         if (key == 'r') {
            key = KEY_NUM1;
            convertedT9 = true;
         }
         if (key == 't') {
            key = KEY_NUM2;
            convertedT9 = true;
         }
         if (key == 'y' && !convertedT9) {
            key = KEY_NUM3;
            convertedT9 = true;
         }
         if (key == 'f' && !convertedT9) {
            key = KEY_NUM4;
            convertedT9 = true;
         }
         if (key == 'g' && !convertedT9) {
            key = KEY_NUM5;
            convertedT9 = true;
         }
         if (key == 'h' && !convertedT9) {
            key = KEY_NUM6;
            convertedT9 = true;
         }
         if (key == 'v' && !convertedT9) {
            key = KEY_NUM7;
            convertedT9 = true;
         }
         if (key == 'b' && !convertedT9) {
            key = KEY_NUM8;
            convertedT9 = true;
         }
         if (key == 'n' && !convertedT9) {
            key = KEY_NUM9;
         }
      }

      keyCode = getGameAction(key);

      if (!hidden) {
         if (!busy) {

            switch (Bounds.state) {

               case 2:
                  if (((int) velocityX) == 0
                          && (((int) velocityY) == 0)) {
                     switch (combo) {

                        case 0:
                           if (key == KEY_NUM6
                                   || keyCode == RIGHT
                                   || key == KEY_NUM8
                                   || keyCode == DOWN) {
                              if (!animating) {
                                 if (gridRow == 3
                                         && gridCol == 2) {
                                    gridRow = 5;
                                    gridCol = 1;
                                 } else if (gridRow == 3
                                         && gridCol == 0) {
                                    gridRow = 1;
                                    gridCol = 1;
                                 } else if (gridRow == 5
                                         && gridCol == 1) {
                                    gridRow = 3;
                                    gridCol = 0;
                                 } else if (gridRow == 5
                                         && gridCol == 3) {
                                    gridRow = 3;
                                    gridCol = 2;
                                 } else if (gridRow == 3
                                         && gridCol == 4) {
                                    gridRow = 5;
                                    gridCol = 3;
                                 } else if (gridRow == 1
                                         && gridCol == 3) {
                                    gridRow = 3;
                                    gridCol = 4;
                                 } else if (gridRow == 1
                                         && gridCol == 1) {
                                    gridRow = 1;
                                    gridCol = 3;
                                 }
                              }
                           }
                           if (key == KEY_NUM4
                                   || keyCode == LEFT
                                   || key == KEY_NUM2
                                   || keyCode == UP) {
                              if (!animating) {
                                 if (gridRow == 5
                                         && gridCol == 1) {
                                    gridRow = 3;
                                    gridCol = 2;
                                 } else if (gridRow == 1
                                         && gridCol == 1) {
                                    gridRow = 3;
                                    gridCol = 0;
                                 } else if (gridRow == 3
                                         && gridCol == 0) {
                                    gridRow = 5;
                                    gridCol = 1;
                                 } else if (gridRow == 3
                                         && gridCol == 2) {
                                    gridRow = 5;
                                    gridCol = 3;
                                 } else if (gridRow == 5
                                         && gridCol == 3) {
                                    gridRow = 3;
                                    gridCol = 4;
                                 } else if (gridRow == 3
                                         && gridCol == 4) {
                                    gridRow = 1;
                                    gridCol = 3;
                                 } else if (gridRow == 1
                                         && gridCol == 3) {
                                    gridRow = 1;
                                    gridCol = 1;
                                 }
                              }
                           }
                           if ((key == KEY_NUM5
                                   || keyCode == FIRE
                                   || key == KeyMap.leftSoftKey(this))) {
                              if (!animating) {
                                 switch (gridRow + gridCol) {

                                    case 2:
                                       if (!soundOn) {
                                          Audio.setFlag(5, false);
                                          soundOn = true;
                                          try {
                                             musicPlayer.player.start();
                                          } catch (Exception e) {
                                          }
                                       } else {
                                          Audio.setFlag(5, true);
                                          try {
                                             musicPlayer.player.stop();
                                          } catch (Exception e) {
                                          }
                                          soundOn = false;
                                       }
                                       break;

                                    case 3:
                                       if (inGame) {
                                          hud.bannerColor = 0x790A1C;
                                          hud.textColor = 0xB0171F;
                                       } else if (colorCycle) {
                                          hud.bannerColor = 0x183C7A;
                                          hud.textColor = 0x191970;
                                       }
                                       hud.backgroundColor = 0xFFFFFF;
                                       hud.showPromo(this, midlet, "Arcade", "English", "3", "138");
                                       break;

                                    case 4:
                                       combo = 16;
                                       menuIndex = 0;
                                       velocityX = -Bounds.width;
                                       velocityY = Bounds.height;
                                       needsRedraw = true;
                                       animating = true;
                                       break;

                                    case 5:
                                       combo = 13;
                                       modeSelectedRow = 0;
                                       animating = true;

                                       velocityX = 2 * Bounds.width;
                                       velocityY = 0;
                                       needsRedraw = true;
                                       break;

                                    case 6:
                                       velocityX = Bounds.width;
                                       velocityY = -Bounds.height;
                                       needsRedraw = true;
                                       combo = 10;
                                       animating = true;
                                       break;

                                    case 7:
                                       combo = 23;
                                       velocityX = 0;
                                       velocityY = 2 * Bounds.height;
                                       needsRedraw = true;
                                       animating = true;
                                       break;

                                    case 8:
                                       combo = 20;
                                       animating = true;
                                       velocityX = Bounds.width;
                                       velocityY = Bounds.height;
                                       needsRedraw = true;
                                       break;

                                    default:
                                       break;
                                 }
                              }
                           }
                           break;

                        case 6:
                           if (key == KEY_NUM8
                                   || keyCode == DOWN) {
                              if (bottomButtonIndex == 0) {
                                 bottomButtonIndex = 1;
                              } else {
                                 bottomButtonIndex = 0;
                              }
                           }
                           if (key == KEY_NUM2
                                   || keyCode == UP) {
                              if (bottomButtonIndex == 0) {
                                 bottomButtonIndex = 1;
                              } else {
                                 bottomButtonIndex = 0;
                              }
                           }
                           if (key == KEY_NUM5
                                   || keyCode == FIRE
                                   || key == KeyMap.leftSoftKey(this)) {
                              switch (bottomButtonIndex) {

                                 case 0:
                                    soundOn = true;
                                    combo = 0;
                                    velocityX = Bounds.width;
                                    velocityY = Bounds.height;
                                    needsRedraw = true;
                                    animating = false;
                                    try {
                                       musicPlayer.player.start();
                                    } catch (Exception e) {
                                    }
                                    break;

                                 case 1:
                                    combo = 0;
                                    velocityX = Bounds.width;
                                    velocityY = Bounds.height;
                                    needsRedraw = true;
                                    animating = false;
                                    try {
                                       musicPlayer.player.stop();
                                    } catch (Exception e) {
                                    }
                                    soundOn = false;
                                    break;

                                 default:
                                    break;
                              }
                           }
                           break;

                        case 10:
                           if (autoPlay && !busy) {
                              if (key == KEY_NUM2
                                      || keyCode == UP) {
                                 if (comboCount > 0) {
                                    comboArmed = true;
                                 }
                              } else if (key == KEY_NUM8
                                      || keyCode == DOWN) {
                                 comboCancel = true;
                              }
                           }
                           break;

                        case 13:
                           if (key == KEY_NUM8
                                   || keyCode == DOWN) {
                              if (modeSelectedRow == 0) {
                                 modeSelectedRow = 1;
                              } else {
                                 modeSelectedRow = 0;
                              }
                           }
                           if (key == KEY_NUM2
                                   || keyCode == UP) {
                              if (modeSelectedRow == 0) {
                                 modeSelectedRow = 1;
                              } else {
                                 modeSelectedRow = 0;
                              }
                           }
                           if (key == KEY_NUM5
                                   || keyCode == FIRE
                                   || key == KeyMap.leftSoftKey(this)) {
                              switch (modeSelectedRow) {

                                 case 0:
                                    Bounds.normalCircleSize = ((Bounds.width * 80) / 100);
                                    Bounds.purpleCircleSize = (90 * Bounds.width) / 100;
                                    Bounds.redCircleSize = (Bounds.normalCircleSize * 80) / 100;
                                    combo = 26;
                                    inGame = true;
                                    colorCycle = false;
                                    speed = 0;
                                    needsRedraw = true;
                                    barWidthA = 0;
                                    startTime = System.currentTimeMillis();
                                    scrollX = 0;
                                    scrollY = 0;
                                    initField(0);
                                    Bounds.state = 4;
                                    break;

                                 case 1:
                                    Bounds.normalCircleSize = ((Bounds.width * 80) / 100);
                                    Bounds.purpleCircleSize = (90 * Bounds.width) / 100;
                                    Bounds.redCircleSize = (Bounds.normalCircleSize * 80) / 100;
                                    combo = 26;
                                    inGame = false;
                                    colorCycle = true;
                                    speed = 0;
                                    needsRedraw = true;
                                    startTime = System.currentTimeMillis();
                                    scrollX = 0;
                                    scrollY = 0;
                                    initField(0);
                                    Bounds.state = 4;
                                    break;

                                 default:
                                    break;
                              }
                           }
                           break;

                        case 16:
                           if (key == KEY_NUM8
                                   || keyCode == DOWN) {
                              if (menuIndex < 2) {
                                 menuIndex++;
                              } else {
                                 menuIndex = 0;
                              }
                           }
                           if (key == KEY_NUM2
                                   || keyCode == UP) {
                              if (menuIndex > 0) {
                                 menuIndex--;
                              } else {
                                 menuIndex = 2;
                              }
                           }
                           if (key == KEY_NUM5
                                   || keyCode == FIRE
                                   || key == KeyMap.leftSoftKey(this)) {
                              switch (menuIndex) {
                                 case 0:
                                    if (!dragLeft) {
                                       dragLeft = true;
                                       needsRedraw = true;
                                       animating = true;
                                       velocityX = -Bounds.width;
                                    }
                                    break;

                                 case 1:
                                    if (!dragRight) {
                                       dragRight = true;
                                       needsRedraw = true;
                                       animating = true;
                                       applyDrift = false;
                                       timer = 5;
                                       velocityX = -Bounds.width;
                                    }
                                    break;

                                 case 2:
                                    shareScore();
                                    break;

                                 default:
                                    break;
                              }
                           }
                           break;

                        default:
                           break;
                     }
                  }

                  if (key == KeyMap.rightSoftKey(this) && animating
                          && ((int) velocityX) == 0 && ((int) velocityY) == 0) {
                     homeRequested = true;
                  }
                  if ((key == KeyMap.leftSoftKey(this)
                          || keyCode == FIRE
                          || key == KEY_NUM5)
                          && ((int) velocityX) == 0
                          && ((int) velocityY) == 0
                          && (combo == 20 || combo == 10 || (combo == 16 && Network.connectionError))
                          && animating) {
                     actionArmed = true;
                     return;
                  }
                  break;

               case 3:
                  if (inGame) {

                     if ((key == KEY_NUM5
                             || keyCode == FIRE)
                             && !gameOver) {
                        if (currentGame == null) {
                           try {
                              if (soundOn) {
                                 regularClip.play(0, 1);
                              }
                           } catch (Exception e) {
                           }
                           boardChanged = true;

                           velocityX = ((Bubble) backdrop.bubbles.elementAt(0)).x - (getWidth() / 2);
                           velocityY = ((Bubble) backdrop.bubbles.elementAt(0)).y - (getHeight() / 2);
                           advanceStage();
                           putScore(((Bubble) backdrop.bubbles.elementAt(0)).x - (int) scrollX,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y - (int) scrollY,
                                   Bounds.popupRise);
                           shotCount++;
                           gameOver2 = true;
                           animateLastSpring = true;
                           animFrame = 0;

                           currentGame = new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y);
                           currentColor = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(0)).color];
                           needsRedraw = true;
                           anchorY = getHeight()
                                   / 2;
                           trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).color));
                           backdrop.bubbles.removeElementAt(0);
                        } else if (!anchored) {
                           for (int i = 0; i < backdrop.bubbles.size(); ++i) {
                              if ((((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight) > scrollY
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).y < (scrollY + Bounds.height)
                                      && (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth) > scrollX
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).x < (scrollX + Bounds.width)) {
                                 double dist = Math.sqrt((anchorX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX))
                                         * (anchorX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX)) + (anchorY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)) * (anchorY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)));

                                 if (((int) dist) <= (int) (distance + 10.0)
                                         && ((int) dist) >= (int) distance - 10) {
                                    canContinue = false;
                                    boardChanged = false;
                                    gameOver2 = true;
                                    animateLastSpring = true;
                                    animFrame = 0;
                                    bubbleCount++;
                                    needsRedraw = true;
                                    speed = Bounds.normalCircleSize;
                                    anchorY = getHeight()
                                            / 2;
                                    if (aimAtSelected) {
                                       velocityX = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x
                                               - scrollX - anchorX;
                                       velocityY = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y
                                               - scrollY - anchorY;
                                       processEvent(selectedIndex);
                                       advanceStage();
                                       putScore(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x
                                               - (int) scrollX,
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y
                                               - (int) scrollY, Bounds.popupRise);
                                       anchorBubble = new Bubble(
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x
                                               + 20, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y
                                               + 20);

                                       SpiralArc spiral = new SpiralArc(
                                               currentGame, anchorBubble,
                                               currentGame, 0, 0,
                                               currentColor, 1);

                                       links.addElement(spiral);

                                       trail.addElement(new Bubble(
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x + 20,
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y + 20,
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).color));
                                       backdrop.bubbles.removeElementAt(selectedIndex);
                                       currentGame = anchorBubble;
                                       anchorBubble = null;
                                    } else {
                                       velocityX = ((Bubble) backdrop.bubbles.elementAt(i)).x
                                               - scrollX - anchorX;
                                       velocityY = ((Bubble) backdrop.bubbles.elementAt(i)).y
                                               - scrollY - anchorY;
                                       processEvent(i);
                                       advanceStage();
                                       putScore(((Bubble) backdrop.bubbles.elementAt(i)).x
                                               - (int) scrollX,
                                               ((Bubble) backdrop.bubbles.elementAt(i)).y
                                               - (int) scrollY, Bounds.popupRise);
                                       anchorBubble = new Bubble(
                                               ((Bubble) backdrop.bubbles.elementAt(i)).x
                                               + 20, ((Bubble) backdrop.bubbles.elementAt(i)).y
                                               + 20);
                                       SpiralArc spiral = new SpiralArc(
                                               currentGame, anchorBubble,
                                               currentGame, 0, 0,
                                               currentColor, 1);

                                       links.addElement(spiral);
                                       trail.addElement(new Bubble(
                                               ((Bubble) backdrop.bubbles.elementAt(i)).x + 20,
                                               ((Bubble) backdrop.bubbles.elementAt(i)).y + 20,
                                               ((Bubble) backdrop.bubbles.elementAt(i)).color));
                                       backdrop.bubbles.removeElementAt(i);
                                       currentGame = anchorBubble;
                                       anchorBubble = null;
                                    }
                                    aimAtSelected = false;
                                    break;
                                 }
                                 canContinue = true;
                              }
                           }
                           if (canContinue && !blocked && currentScore != 0 && !lockedOut) {
                              resetGame();
                              startNextLevel();
                           }
                        }
                     }
                  } else {
                     if (colorCycle
                             && (key == KEY_NUM5
                             || keyCode == FIRE)
                             && !gameOver) {
                        if (currentGame == null) {
                           try {
                              if (soundOn) {
                                 regularClip.play(0, 1);
                              }
                           } catch (Exception e) {
                           }
                           boardChanged = true;

                           velocityX = ((Bubble) backdrop.bubbles.elementAt(0)).x - (getWidth() / 2);
                           velocityY = ((Bubble) backdrop.bubbles.elementAt(0)).y - (getHeight() / 2);
                           advanceStage();
                           putScore(((Bubble) backdrop.bubbles.elementAt(0)).x - (int) scrollX,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y - (int) scrollY,
                                   Bounds.popupRise);
                           shotCount++;
                           gameOver2 = true;
                           animateLastSpring = true;
                           animFrame = 0;

                           currentGame = new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y);
                           currentColor = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(0)).color];
                           needsRedraw = true;
                           speed = Bounds.normalCircleSize;
                           anchorY = getHeight()
                                   / 2;
                           trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).color));
                           backdrop.bubbles.removeElementAt(0);
                        } else if (anchorBubble == null) {
                           for (int i = 0; i < backdrop.bubbles.size(); ++i) {
                              if ((((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight) > scrollY
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).y < (scrollY + Bounds.height)
                                      && (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth) > scrollX
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).x < (scrollX + Bounds.width)) {
                                 double dist = Math.sqrt((anchorX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX))
                                         * (anchorX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX)) + (anchorY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)) * (anchorY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)));
                                 if (((int) dist) <= (int) (distance + 10.0)
                                         && ((int) dist) >= (int) distance - 10) {
                                    try {
                                       if (soundOn) {
                                          regularClip.play(0, 1);
                                       }
                                    } catch (Exception e) {
                                    }
                                    canContinue = false;
                                    boardChanged = false;
                                    gameOver2 = true;
                                    animateLastSpring = true;
                                    animFrame = 0;

                                    velocityX = ((Bubble) backdrop.bubbles.elementAt(i)).x
                                            - scrollX - (getWidth() / 2);
                                    velocityY = ((Bubble) backdrop.bubbles.elementAt(i)).y
                                            - scrollY - (getHeight() / 2);
                                    advanceStage();
                                    putScore(((Bubble) backdrop.bubbles.elementAt(i)).x
                                            - (int) scrollX,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y
                                            - (int) scrollY, Bounds.popupRise);

                                    shotCount++;
                                    anchorBubble = new Bubble(
                                            ((Bubble) backdrop.bubbles.elementAt(i)).x,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y);
                                    currentColor = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(i)).color];
                                    needsRedraw = true;
                                    speed = Bounds.normalCircleSize;
                                    anchorY = getHeight()
                                            / 2;
                                    trail.addElement(new Bubble(
                                            ((Bubble) backdrop.bubbles.elementAt(i)).x,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).color));
                                    backdrop.bubbles.removeElementAt(i);
                                 }
                              }
                           }
                        } else if (!anchored) {
                           for (int i = 0; i < backdrop.bubbles.size(); ++i) {
                              if ((((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight) > scrollY
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).y < (scrollY + Bounds.height)
                                      && (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth) > scrollX
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).x < (scrollX + Bounds.width)) {
                                 double dist = Math.sqrt((anchorX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX))
                                         * (anchorX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX)) + (anchorY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)) * (anchorY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)));

                                 if (((int) dist) <= (int) (distance + 10.0)
                                         && ((int) dist) >= (int) distance - 10) {
                                    canContinue = false;
                                    gameOver2 = true;
                                    animateLastSpring = true;
                                    animFrame = 0;
                                    velocityX = ((Bubble) backdrop.bubbles.elementAt(i)).x - scrollX
                                            - (getWidth() / 2);
                                    velocityY = ((Bubble) backdrop.bubbles.elementAt(i)).y - scrollY
                                            - (getHeight() / 2);
                                    bubbleCount++;
                                    selectedIndex = i;
                                    processEvent(i);
                                    advanceStage();
                                    putScore(((Bubble) backdrop.bubbles.elementAt(i)).x
                                            - (int) scrollX,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y
                                            - (int) scrollY, Bounds.popupRise);
                                    needsRedraw = true;
                                    speed = Bounds.normalCircleSize;
                                    anchorY = getHeight()
                                            / 2;
                                    trail.addElement(new Bubble(
                                            ((Bubble) backdrop.bubbles.elementAt(i)).x,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).color));
                                    femaleDot = new Bubble(
                                            ((Bubble) backdrop.bubbles.elementAt(i)).x,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y);
                                    backdrop.bubbles.removeElementAt(i);

                                    SpiralArc repSpiral = new SpiralArc(
                                            dotFlag, currentGame,
                                            anchorBubble, femaleDot, chain);

                                    links.addElement(repSpiral);
                                    dotFlag = currentGame;
                                    currentGame = anchorBubble;
                                    anchorBubble = femaleDot;
                                    femaleDot = null;
                                    break;
                                 }
                                 canContinue = true;
                              }
                           }
                           if (canContinue && !blocked && currentScore != 0 && !lockedOut) {
                              resetGame();
                              startNextLevel();
                           }
                        }
                     }
                  }
                  if (currentGame != null) {
                     if (key == KEY_NUM4
                             || keyCode == LEFT) {

                        moveLeft = true;
                        lastX = scrollX;
                        lastY = scrollY;
                     } else if (key == KEY_NUM6
                             || keyCode == RIGHT) {

                        fadeIn = true;
                        lastX = scrollX;
                        lastY = scrollY;
                     } else if (key == KEY_NUM2
                             || keyCode == UP) {

                        moveUp = true;
                        lastX = scrollX;
                        lastY = scrollY;
                     } else if (key == KEY_NUM8
                             || keyCode == DOWN) {

                        moveDown = true;
                        lastX = scrollX;
                        lastY = scrollY;
                     }
                  }
                  if (key == KeyMap.rightSoftKey(this)) {
                     homeRequested = true;
                     return;
                  }
                  break;

               case 5:
                  if ((key == KeyMap.leftSoftKey(this)
                          || keyCode == FIRE) && gameRunning) {
                     actionArmed = true;
                  } else if (key == KeyMap.rightSoftKey(this)) {
                     if (((int) velocityX) == 0
                             && (((int) velocityY) == 0)) {
                        if (gameRunning) {
                           homeRequested = true;
                        }
                     }
                  }
                  if (dragUp) {
                     if (((int) velocityX) == 0
                             && (((int) velocityY) == 0)) {
                        if (key == KEY_NUM8
                                || keyCode == DOWN) {
                           if (menuIndex < 2) {
                              menuIndex++;
                           } else {
                              menuIndex = 0;
                           }
                        }
                        if (key == KEY_NUM2
                                || keyCode == UP) {
                           if (menuIndex > 0) {
                              menuIndex--;
                           } else {
                              menuIndex = 2;
                           }
                        }
                        if (key == KEY_NUM5
                                || keyCode == FIRE
                                || key == KeyMap.leftSoftKey(this)) {
                           switch (menuIndex) {

                              case 0:
                                 if (!dragLeft) {
                                    dragLeft = true;
                                    needsRedraw = true;
                                    velocityX = Bounds.width;
                                 }
                                 break;

                              case 1:
                                 if (!dragRight) {
                                    dragRight = true;
                                    needsRedraw = true;
                                    applyDrift = false;
                                    timer = 5;
                                    velocityX = Bounds.width;
                                 }
                                 break;

                              case 2:
                                 shareScore();
                                 break;

                              default:
                                 break;
                           }
                        }
                     }
                  }
                  break;

               case 6:
                  if (key == KEY_NUM8
                          || keyCode == DOWN) {
                     menuChoice++;
                     if (menuChoice == 4) {
                        menuChoice = 0;
                     }
                  }
                  if (key == KEY_NUM2
                          || keyCode == UP) {
                     menuChoice--;
                     if (menuChoice == -1) {
                        menuChoice = 3;
                     }
                  }
                  if (key == KEY_NUM5
                          || keyCode == FIRE
                          || key == KeyMap.leftSoftKey(this)) {
                     switch (menuChoice) {

                        case 0:
                           continueAllowed = true;
                           return;
                        case 1:
                           continueAllowed = true;
                           return;
                        case 2:
                           continueAllowed = true;
                           return;
                        case 3:
                           continueAllowed = true;
                           animating = false;
                           break;
                        default:
                           break;
                     }
                  }
                  break;

               case 7:
                  if (key == KeyMap.leftSoftKey(this)
                          || keyCode == FIRE
                          || key == KEY_NUM5) {
                     actionArmed = true;
                  }
                  if (key == KeyMap.rightSoftKey(this)) {
                     homeRequested = true;
                     return;
                  }
                  break;

               case 8:
                  if (key == KeyMap.leftSoftKey(this)) {
                     actionArmed = true;
                     return;
                  }
                  break;

               default:
                  break;
            }
         }
      }
   }

	private void resetGame()
	{
		frameCount = 0;
		cycle = 1;
		pauseTimer = 0;
		
		if (inGame) 
		{
			layerSpritesA.setLevel(frameCount);
		} 
		else 
		{
			layerSpritesB.setLevel(frameCount);
		}
		
		blocked = true;
		gameActive = true;
		elapsed = 0;
		needsNewRound = true;
		
		pendingBonus = Bounds.bonusFactor * currentScore;
		Bounds.bonusFactor = 3;
		flashX = Bounds.width - 10 - 20;
		flashY = baseRow;
		scoreBonus = 0;
		currentScore = 0;
	}
	
	protected final void keyReleased(int key)
	{
		switch (Bounds.state)
		{
			case 2:
			{
				if (autoPlay && !busy) 
				{
					if ((key == KEY_NUM2) || (keyCode == UP)) 
					{
						if (comboCount > 0) 
						{
							comboCount -= textRenderer.getHeight(1);
						}
					}
					else if (((key == KEY_NUM8) || (keyCode == DOWN)) && 
						(comboCount < 624)) 
					{				
						comboCount += textRenderer.getHeight(1);
					}   
				}
				comboArmed = false;
				comboCancel = false;
				if ((key == KeyMap.rightSoftKey(this)) && (homeRequested)) 
				{				
					homeRequested = false;
					switch (combo) 
					{
						case 3:
						{
							combo = 0;
							gridRow = 3;
							gridCol = 2;
							velocityX = 0;
							velocityY = 2 * Bounds.height;
							needsRedraw = true;
							break;
						}
						case 6:
						{
							combo = 0;
							velocityX = Bounds.width;
							velocityY = Bounds.height;
							needsRedraw = true;
							break;
						}
						case 10:
						{
							if (autoPlay) 
							{
								velocityX = -Bounds.width;
								velocityY = 0;
								comboCount = 0;
								needsRedraw = true;
								break;
							}
							
							gridRow = 3;
							gridCol = 2;
							combo = 0;
							velocityX = -Bounds.width;
							velocityY = Bounds.height;
							needsRedraw = true;
							break;
						}
						case 13:
						{
							combo = 0;
							gridRow = 3;
							gridCol = 2;
							velocityX = -2 * Bounds.width;
							velocityY = 0;
							needsRedraw = true;
							break;
						}
						case 16:
						{
							if ((!dragLeft) && (!dragRight)) 
							{
								combo = 0;
								gridRow = 3;
								gridCol = 2;
								animating = true;
								velocityX = Bounds.width;
								velocityY = -Bounds.height;
								needsRedraw = true;
							}
							
							if ((!dragLeft) && (!dragRight))
							{
								break;
							}
							
							menuIndex = 0;
							dragLeft = false;
							dragRight = false;
							Network.connectionError = false;
							velocityX = Bounds.width;
							velocityY = 0;
							animating = true;
							needsRedraw = true;
							break;
						}
						case 20:
						{
							combo = 0;
							gridRow = 3;
							gridCol = 2;
							velocityX = -Bounds.width;
							velocityY = -Bounds.height;
							needsRedraw = true;
							break;
						}
						case 23:
						{
							combo = 0;
							gridRow = 3;
							gridCol = 2;
							defaultSpeed = 10;
							velocityX = 0;
							velocityY = -2 * Bounds.height;
							needsRedraw = true;
						}
					}
					if (combo != 16) 
					{
						animating = false;
					}
					if (autoPlay) 
					{
						animating = true;
						autoPlay = false;
					}
				}
				if (((key == KeyMap.leftSoftKey(this)) || (keyCode == FIRE) || (key == KEY_NUM5)) && 
					(actionArmed)) 
				{				
					switch (combo) 
					{
						case 10:
						{
							actionArmed = false;
							if (!autoPlay) 
							{
								autoPlay = true;
								velocityX = Bounds.width;
								velocityY = 0;
								needsRedraw = true;
								return;
							} 
							else 
							{
								break;
							}
						}
						case 16:
						{				
							actionArmed = false;

							if (Network.connectionError)
							{
								Network.connectionError = false;
								applyDrift = false;
								timer = 5;
								return;
							}
							
						} break;
						case 20: 
						{
							actionArmed = false;

							try 
							{
								musicPlayer.player.stop();
							} 
							catch (Exception exc) {}

							soundOn = false;
							loadingScreen = new SplashCanvas(midlet);
							
							try 
							{
								new Thread(loadingScreen).start();
							} 
							catch (Exception exc) {}
							
							loadingScreen.openUrl(0, "", this);
							SplashCanvas.showScreen(midlet, loadingScreen);
							return;
						}
					}
				}
			} break;
			case 8: {
				if ((key == KeyMap.leftSoftKey(this)) && (actionArmed)) 
				{ 
					actionArmed = false;
					countdownStep = 3;
					gameOver = true;
					session = new TimerState();
					gameOver2 = false;
					if (Backdrop.blueSelected) 
					{
						Backdrop.blueSelected = false;
					}
					if (Backdrop.redSelected) 
					{
						Backdrop.redSelected = false;
					}
					if (Backdrop.greenSelected) 
					{
						Backdrop.greenSelected = false;
					}
					if (Backdrop.yellowSelected) 
					{
						Backdrop.yellowSelected = false;
					}
					if (Backdrop.purpleSelected) 
					{
						Backdrop.purpleSelected = false;
					}
					Bounds.state = 3;
				}
			} break;
			case 3: {
				moveLeft = false;
				moveUp = false;
				moveDown = false;
				fadeIn = false;
				if ((key == KeyMap.rightSoftKey(this)) && (homeRequested)) 
				{
					homeRequested = false;
					menuChoice = 0;
					Bounds.state = 6;
				}
			} break;
			
			case 5:
			{
				
				if ((actionArmed) && ((key == KeyMap.leftSoftKey(this)) || (keyCode == FIRE))) 
				{
					actionArmed = false;
					if (!dragUp) 
					{
						menuIndex = 0;
						needsRedraw = true;
						velocityX = Bounds.width;
						velocityY = 0;
						dragUp = true;
						
					} 
					else if (Network.connectionError) 
					{
						Network.connectionError = false;
						applyDrift = false;
						timer = 5;
						
					} 
				}
					if ((homeRequested) && (key == KeyMap.rightSoftKey(this))) 
					{
						if (!dragRight && !dragLeft)
						{
							if (!dragUp)
							{
								backgroundSprite.reset();
								homeRequested = false;
								resetState();
								startTime = System.currentTimeMillis();
								scrollX = 0;
								scrollY = 0;
								velocityX = 0;
								velocityY = 0;
								accelX = 0;
								accelY = 0;
								initField(0);
								Bounds.state = 3;
								return;
							} 
							else 
							{
								dragUp = false;
								homeRequested = false;
								needsRedraw = true;
								velocityX = -Bounds.width;
								velocityY = 0;
								return;
							}
						}
						menuIndex = 0;
						dragRight = false;
						Network.connectionError = false;
						dragLeft = false;
						homeRequested = false;
					needsRedraw = true;
					velocityX = -Bounds.width;
					velocityY = 0;
					return;
				}
			} break;
			
			case 7: {
				
				if (((key == KeyMap.leftSoftKey(this)) || (key == KEY_NUM5) || (keyCode == FIRE)) && actionArmed)
				{ 
					actionArmed = false;
					switch (menuChoice) 
					{
						case 1:
						{
							resetState();
							initField(0);
							Bounds.state = 3;
						} break;
						
						case 3:
						{
							resetState();
							combo = 0;
							animating = false;
							releaseSoundEffects();
							Bounds.state = 2;
						} break;
					}
				}
				if ((key == KeyMap.rightSoftKey(this)) && (homeRequested)) 
				{
					homeRequested = false;	
					switch (menuChoice)
					{
						case 1:
						{
							continueAllowed = false;
						}
						//Falls through
						case 3:
						{
							Bounds.state = 6;
						} break ;
					}
					return;
				}
			} break;
		}
	}
	
	private void drawConfirmButton(Graphics graphics)
	{
		if (!actionArmed) 
		{
			graphics.drawImage(buttonLeft, actionX, actionY, 0);
			for (int placeHolder = 0; placeHolder < buttonMiddleCount;
					placeHolder++) 
			{
				graphics.drawImage(buttonMiddle, 
						actionX + buttonLeft.getWidth() + placeHolder * 
						buttonMiddle.getWidth(), actionY, 0);
			}
			graphics.drawImage(buttonRight, 
					actionX + buttonLeft.getWidth() + buttonMiddleCount * 
					buttonMiddle.getWidth(), actionY, 0);
		} 
		else 
		{
			graphics.drawImage(buttonLeftPressed, actionX, actionY, 0);
			for (int placeHolder = 0; placeHolder < buttonMiddleCount;
					placeHolder++) 
			{
				graphics.drawImage(buttonMiddlePressed, 
						actionX + buttonLeft.getWidth() + placeHolder * 
						buttonMiddle.getWidth(), actionY, 0);
			}
			graphics.drawImage(buttonRightPressed, 
					actionX + buttonLeft.getWidth() + buttonMiddleCount * 
					buttonMiddle.getWidth(), actionY, 0);
		}
		
		switch (Bounds.state) 
		{
			case 2:
			{
				if ((combo == 20) && (animating) && ((int) velocityX == 0) && 
								((int) velocityY == 0)) 
				{
					textRenderer.drawText(graphics, "Yes", actionX + buttonWidth / 2 - 
						       BitmapFont.measureText("Yes", 1) / 2, actionY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
					
				}
				else if ((combo == 10) && (animating) && ((int) velocityX == 0) && 
							 ((int) velocityY == 0)) 
				{
					textRenderer.drawText(graphics, "Next", actionX + buttonWidth / 2 - 
						       BitmapFont.measureText("Next", 1) / 2, actionY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
					
				}
				else if ( (combo == 16) && ((int) velocityX == 0) && 
						 ((int) velocityY == 0) && Network.connectionError) 
				{
					textRenderer.drawText(graphics, "Retry", actionX + buttonWidth / 2 - 
						       BitmapFont.measureText("Retry", 1) / 2, actionY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
				} 
				else 
				{
					textRenderer.drawText(graphics, "Select", actionX + buttonWidth / 2 - 
						       BitmapFont.measureText("Select", 1) / 2, actionY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
				}
			}
			break;
			
			case 5:
			{
				if (!dragUp) 
				{
					textRenderer.drawText(graphics, "Live Rank", actionX + buttonWidth / 2 - 
						       BitmapFont.measureText("Live Rank", 1) / 2, actionY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
				} 
				else if (dragUp) 
				{
					if (Network.connectionError) 
					{
						textRenderer.drawText(graphics, "Retry", actionX + buttonWidth / 2 - 
							       BitmapFont.measureText("Retry", 1) / 2, actionY + 
							       buttonHeight / 2 - 
							       textRenderer.getHeight(1) / 2 + 
							       Bounds.textOffset / 2, 1);
					} 
					else
					{
						textRenderer.drawText(graphics, "Select", actionX + buttonWidth / 2 - 
							       BitmapFont.measureText("Select", 1) / 2, actionY + 
							       buttonHeight / 2 - 
							       textRenderer.getHeight(1) / 2 + 
							       Bounds.textOffset / 2, 1);
					}
				}
			} break;
			
			case 6: 
			{
				if (!busy) 
				{
					textRenderer.drawText(graphics, "Select", actionX + buttonWidth / 2 - 
						       BitmapFont.measureText("Select", 1) / 2, actionY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
				}
			} break;
			case 7: 
			{
				textRenderer.drawText(graphics, "Yes", actionX + buttonWidth / 2 - 
					       BitmapFont.measureText("Yes", 1) / 2, actionY + 
					       buttonHeight / 2 - 
					       textRenderer.getHeight(1) / 2 + 
					       Bounds.textOffset / 2, 1);
			} break;
			case 8: 
			{
				textRenderer.drawText(graphics, "Ok", actionX + buttonWidth / 2 - 
					       BitmapFont.measureText("Ok", 1) / 2, actionY + 
					       buttonHeight / 2 - textRenderer.getHeight(1) / 2 + 
					       Bounds.textOffset / 2, 1);
			} break;
		}
	}

	private void drawBackButton(Graphics graphics) 
	{
		if (!homeRequested) 
		{
			graphics.drawImage(buttonLeft, backX, backY, 0);
			for(int placeHolder = 0; placeHolder < buttonMiddleCount; placeHolder++) 
			{
				graphics.drawImage(buttonMiddle, backX + buttonLeft.getWidth() + 
					placeHolder * buttonMiddle.getWidth(), backY, 0);
			}
			graphics.drawImage(buttonRight, backX + buttonLeft.getWidth() + 
					buttonMiddleCount * buttonMiddle.getWidth(), backY, 0);
				
		} 
		else 
		{
			graphics.drawImage(buttonLeftPressed, backX, backY, 0);
			for (int placeHolder = 0; placeHolder < buttonMiddleCount; placeHolder++) 
			{
				graphics.drawImage(buttonMiddlePressed, backX + buttonLeft.getWidth() + 
					placeHolder * buttonMiddle.getWidth(), backY, 0);
			}
			graphics.drawImage(buttonRightPressed, 
					backX + buttonLeft.getWidth() + buttonMiddleCount * 
					buttonMiddle.getWidth(), backY, 0);
		}
		
		switch (Bounds.state) 
		{
			case 2:
			{
				if ((combo == 20) && (animating) && ((int) velocityX == 0) && 
							 ((int) velocityY == 0)) 
				{
					textRenderer.drawText(graphics, "No", backX + buttonWidth / 2 - 
						       BitmapFont.measureText("No", 1) / 2, backY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
				} 
				else 
				{
					textRenderer.drawText(graphics, "Back", backX + buttonWidth / 2 - 
						       BitmapFont.measureText("Back", 1) / 2, backY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
				}
			}
			break;
			
			case 3:
			{
					textRenderer.drawText(graphics, "Pause", backX + buttonWidth / 2 - 
						       BitmapFont.measureText("Pause", 1) / 2, backY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
			}
			break;
			case 5:
			{
				if ((!dragRight) && (!dragLeft) && !dragUp) 
				{
					textRenderer.drawText(graphics, "Replay", backX + buttonWidth / 2 - 
							BitmapFont.measureText("Replay", 1) / 2, backY + 
							buttonHeight / 2 - 
							textRenderer.getHeight(1) / 2 + 
							Bounds.textOffset / 2, 1);
				} 
				else 
				{
					textRenderer.drawText(graphics, "Back", backX + buttonWidth / 2 - 
						       BitmapFont.measureText("Back", 1) / 2, backY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
				}
			}
			break;
			case 7:
			{
					textRenderer.drawText(graphics, "No", backX + buttonWidth / 2 - 
						       BitmapFont.measureText("No", 1) / 2, backY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
			}
			break;
		}	
	}

	private void drawAboutCredits(Graphics graphics) 
	{		
		int titleY;
		if ((titleY = 2 * Bounds.height + 5) >= scrollY &&
						 titleY <= scrollY + Bounds.height) 
		{
			textRenderer.drawText(graphics, "ABOUT", Bounds.width / 2 - (int)scrollX - BitmapFont.measureText("ABOUT", 1) / 2, titleY - (int)scrollY, 1);
			
			String[] message = {"Spiral Affair", "", "Info and Support:",
						   "Version 1.0.0", "", "\u00a92013 Acme Games",
						   "WWW.ACMEGAMES.EXAMPLE", "support@acmegames.example",
						   "", "Developed and published by",
						   "Acme Games, Inc.", "", "Director",
						   "Alex Carter", "", "Executive Producer",
						   "Sam Porter", "", "Designer",
						   "Jordan Lee", "", "Lead Programmer",
						   "Casey Brooks", "", "Programmer",
						   "Taylor Reed", "", "Art Manager",
						   "Morgan Hale", "", "Art",
						   "Riley Stone", "Drew Ellis", "", "Composer/Audio Director", "Quinn Avery",
						   "", "QA", "Robin Marsh",
						   "Avery Lane", "Parker Dunn", "", "This software is provided",
						   "without warranty of", " any kind.",
						   "Acme Games Inc. will", "not be liable for any",
						   "consequential or incidental",
						   "damages related to your", "use of this software.",
						   "All use of this software", "is subject to the terms and", "conditions at acmegames.example"};

			for (int placeHolder = 0; placeHolder < message.length; placeHolder++)
			{
				if ((lineY = 3 * Bounds.height + placeHolder * textRenderer.getHeight(1) - 
								 defaultSpeed - buttonLeft.getHeight()) + 
								 textRenderer.getHeight(1) >= 
						scrollY + 5.0D + 3 * textRenderer.getHeight(1) && 
						lineY <= scrollY + 
						getHeight() - 2 * 
						textRenderer.getHeight(1) - 
						buttonLeft.getHeight() / 2) 
				{
					textRenderer.drawText(graphics, message[placeHolder], 
							Bounds.width / 2 - (int)scrollX - 
							BitmapFont.measureText(message[placeHolder], 1) / 2, 
							lineY - (int)scrollY, 1);
				}
			}
			
			// Scroll the credits upward; restart once the last line has passed the top
			if ((animating) && (combo == 23) && (canPress) && (!hidden)) 
			{
				defaultSpeed += 2;
			}
			
			if ((lineY + textRenderer.getHeight(1) <= 
					scrollY + 5.0D + 3 * textRenderer.getHeight(1))) 
			{
				defaultSpeed = 10;
			}
		}
	}
	
	private void drawGlobalScores(Graphics graphics)
	{
		if (inGame) 
		{
			drawLayerRowsA(graphics);
		} 
		else if (colorCycle) 
		{
			drawLayerRowsB(graphics);
		}
		
		textRenderer.drawText(graphics, "GLOBAL SCORE", -2 * Bounds.width + (Bounds.width - 
						     BitmapFont.measureText("GLOBAL SCORE", 1)) / 2 - 
						     (int)scrollX, Bounds.height + 5 - (int)scrollY, 1);
						    
		String[] scoresTmp = Network.getScores();
						    
		localScoreX = -2 * Bounds.width + Bounds.width / 2 - BitmapFont.measureText(scoresTmp[0], fontSize) / 2;
		dragDistance = Bounds.height + 
						      (Bounds.height - 10 * textRenderer.getHeight(fontSize)) / 2;
		
		for (int placeHolder = 0; placeHolder < 10; placeHolder++) 
		{
			if (Network.scores != null) 
			{
				if (Network.scores[0] == null) 
				{
					Network.scores[0] = "";
				}
				if (Network.scores[1] == null) 
				{
					Network.scores[1] = "";
				}
			}
			
			if ((scoresTmp[placeHolder].compareTo(Network.scores[1])) == 0 && 
							 !rankFound) 
			{
				rankFound = true;
				rankIndex = placeHolder;
			}
			
			String tmp;
			if (placeHolder != 9) 
			{
				tmp = "     ";
			} 
			else 
			{
				tmp = "    ";
			}
			
			textRenderer.drawText(graphics, new StringBuffer().append("#").append(placeHolder + 1).append(tmp).append(scoresTmp[placeHolder]).toString(), (int)(localScoreX - scrollX) - 
					       BitmapFont.measureText(new StringBuffer().append("#").append(placeHolder + 1).append(tmp).toString(), fontSize) / 2, (int)(dragDistance - scrollY) + 
					       placeHolder * textRenderer.getHeight(fontSize), fontSize); 
		}
		
		if (Network.scores != null) 
		{
 			int holder;
			if (Network.scores[0] == null) 
			{
				Network.scores[0] = "";
			}
			try 
			{
				holder = Integer.parseInt(Network.scores[0]);
			}
			catch (Exception exc) 
			{
				holder = 0;
			}
			if (rankFound) 
			{
				Network.scores[0] = new StringBuffer().append("").append(rankIndex + 1).toString();
			} 
			else if (holder <= 10) 
			{
				Network.scores[0] = new StringBuffer().append("").append(holder + 10).toString();
			}
			if (hasRank != 0) 
			{
				textRenderer.drawText(graphics, new StringBuffer().append("Your Rank #").append(Network.scores[0]).toString(), 
									-2 * Bounds.width + 
										 (Bounds.width - 
										  BitmapFont.measureText(new StringBuffer().
													 append("Your Rank #").
													 append(Network.scores[0]).
													 toString(), 1)) / 2 - 
										 (int)scrollX, (int)(dragDistance - 
												     scrollY) + 11 * 
										 textRenderer.getHeight(fontSize), 1);
			} 
			else 
			{
				textRenderer.drawText(graphics, "Your Rank --", 
									   -2 * Bounds.width + 
										    (Bounds.width - BitmapFont.measureText("Your Rank #--", 1)) / 2 - 
										    (int)scrollX, (int)(dragDistance - scrollY) + 
										    11 * textRenderer.getHeight(fontSize), 1);
			}
		}
	}
	
	private void drawGlobalScoresRight(Graphics graphics)
	{
		if (inGame) 
		{
			drawLayerRowsA(graphics);
		} 
		else if(colorCycle) 
		{
			drawLayerRowsB(graphics);
		}
		
		textRenderer.drawText(graphics, "GLOBAL SCORE", 2 * Bounds.width + 
						     (Bounds.width - BitmapFont.measureText("GLOBAL SCORE", 1)) / 2 - (int)scrollX, 5 - (int)scrollY, 1);
		
		String[] scoresTmp = Network.getScores();
		
		localScoreX2 = 2 * Bounds.width + Bounds.width / 2 - 
						      BitmapFont.measureText(scoresTmp[0], fontSize) / 2;
		localScoreY = (Bounds.height - 10 * 
						      textRenderer.getHeight(fontSize)) / 2;
		for (int placeHolder = 0; placeHolder < 10; placeHolder++) 
		{
			if (Network.scores != null)
			{
				if (Network.scores[0] == null) 
				{
					Network.scores[0] = "";
				}
				if (Network.scores[1] == null) 
				{
					Network.scores[1] = "";
				}
			}
			
			if ((scoresTmp[placeHolder].compareTo(Network.scores[1])) == 0 && !rankFound)
			{
				rankFound = true;
				rankIndex = placeHolder;
			}
			
			String tmp;
			if (placeHolder != 9) 
			{
				tmp = "     ";
			} 
			else 
			{
				tmp = "    ";
			}
			
			textRenderer.drawText(graphics, new StringBuffer().append("#").append(placeHolder + 1).append(tmp).append(scoresTmp[placeHolder]).toString(), (int)(localScoreX2 - scrollX) - 
					       BitmapFont.measureText(new StringBuffer().append("#").append(placeHolder + 1).append(tmp).toString(), fontSize) / 2, (int)(localScoreY - scrollY) + 
					       placeHolder * textRenderer.getHeight(fontSize), fontSize);
		}
		
		if (Network.scores != null) 
		{
 			int holder;
			if (Network.scores[0] == null) 
			{
				Network.scores[0] = "";
			}
			try 
			{
				holder = Integer.parseInt(Network.scores[0]);
			}
			catch (Exception exc) 
			{
				holder = 0;
			}
			if (rankFound) 
			{
				Network.scores[0] = new StringBuffer().append("").append(rankIndex + 1).toString();
			} 
			else if (holder <= 10) 
			{
				Network.scores[0] = new StringBuffer().append("").append(holder + 10).toString();
			}
			if (hasRank != 0)
			{
				textRenderer.drawText(graphics, new StringBuffer().append("Your Rank #").append(Network.scores[0]).toString(), 
									 2 * Bounds.width + 
										  (Bounds.width - 
										   BitmapFont.measureText(new StringBuffer().
													  append("Your Rank #").
													  append(Network.scores[0]).
													  toString(), 1)) / 2 - 
										  (int)scrollX, (int)(localScoreY - 
												      scrollY) + 11 * 
										  textRenderer.getHeight(fontSize), 1);
			} 
			else 
			{
				textRenderer.drawText(graphics, "Your Rank --", 
										   2 * Bounds.width + 
										    (Bounds.width - BitmapFont.measureText("Your Rank #--", 1)) / 2
										    - (int)scrollX, (int)(localScoreY - scrollY) + 
										    11 * textRenderer.getHeight(fontSize), 1);
			}
		}
	}

    private void drawScoreBoard(Graphics g) {
        textRenderer.drawText(g, "SCORE BOARD", Bounds.width + (Bounds.width - BitmapFont.measureText("SCORE BOARD", 1)) / 2 - (int) scrollX, 5 - (int) scrollY, 1);
        boardX = Bounds.width + Bounds.width / 2 - cellWidth / 2;
        boardY = Bounds.height / 2 - 3 * (cellHeight + 10) / 2;
        for (int i = 0; i < 3; i++) {
            if (inGame) {
                springSpriteA.draw(g, 0, (int) (boardX - scrollX), (int) (boardY - scrollY) + i * (cellHeight + 10), 0);
            } else if (colorCycle) {
                springSpriteB.draw(g, 0, (int) (boardX - scrollX), (int) (boardY - scrollY) + i * (cellHeight + 10), 0);
            }
            textRenderer.drawText(g, scoreMenuLabels[i], Bounds.width + (Bounds.width - BitmapFont.measureText(scoreMenuLabels[i], 1)) / 2 - (int) scrollX, (int) (boardY - scrollY) + i * (cellHeight + 10) + 2 * textRenderer.getHeight(1), 1);
        }
        if (buttonPressed) {
            if (inGame) {
                g.drawImage(pointerImageA, (int) (boardX - scrollX) + Bounds.indent, (int) (boardY - scrollY) + menuIndex * (cellHeight + 10) + Bounds.indent, 0);
            } else if (colorCycle) {
                g.drawImage(pointerImageB, (int) (boardX - scrollX) + (Bounds.indent - 1), (int) (boardY - scrollY) + menuIndex * (cellHeight + 10) + Bounds.indent, 0);
            }
        }
        if (!busy) {
            if (inGame) {
                g.drawImage(pointerImageA, (int) (boardX - scrollX) + Bounds.indent, (int) (boardY - scrollY) + menuIndex * (cellHeight + 10) + Bounds.indent, 0);
            } else if (colorCycle) {
                g.drawImage(pointerImageB, (int) (boardX - scrollX) + (Bounds.indent - 1), (int) (boardY - scrollY) + menuIndex * (cellHeight + 10) + Bounds.indent, 0);
            }
        }
    }

    /**
     * *********************************Share Score
     * Screen*************************************
     */
    private void shareScoreScreen(Graphics g) {
        if (dragLeft) {
            if (inGame) {
                drawLayerRowsA(g);
            } else if (colorCycle) {
                drawLayerRowsB(g);
            }
            textRenderer.drawText(g, "LOCAL SCORE", 2 * Bounds.width + (Bounds.width - BitmapFont.measureText("LOCAL SCORE", 1)) / 2 - (int) scrollX, 5 - (int) scrollY, 1);
            String loc[] = ScoreBoard.getScores();
            localScoreX2 = 2 * Bounds.width + Bounds.width / 2 - BitmapFont.measureText(loc[0], fontSize) / 2;
            localScoreY = (Bounds.height - 10 * textRenderer.getHeight(fontSize)) / 2;
            for (int i = 0; i < 10; i++) {
                String space;
                if (i != 9) {
                    space = "     ";
                } else {
                    space = "    ";
                }
                textRenderer.drawText(g, "#" + (i + 1) + space + loc[i], (int) (localScoreX2 - scrollX) - BitmapFont.measureText("#" + (i + 1) + space, fontSize) / 2, (int) (localScoreY - scrollY) + i * textRenderer.getHeight(fontSize), fontSize);
            }
        }
        if (dragRight) {
            if (timer < 0 && applyDrift) {
                if (Network.connectionError) {
                    drawConnectionError(g, (Bounds.width - BitmapFont.measureText("Connection Error", 1)) / 2 + 2 * Bounds.width - (int) scrollX, Bounds.height / 2 - (int) scrollY);
                    if ((int) velocityX == 0 && (int) velocityY == 0) {
                        drawConfirmButton(g);
                    }
                } else {
                    drawGlobalScoresRight(g);
                }
            } else {
                drawFetching(g, 2 * Bounds.width + (Bounds.width - BitmapFont.measureText("Fetching Data..", 1)) / 2 - (int) scrollX, Bounds.height / 2 - (int) scrollY);
            }
            // the fetch thread is started once when the countdown reaches zero
            if (timer == 0) {
                new LoaderThread(this).start();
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
        textRenderer.drawText(g, "SOUND", -Bounds.width + (Bounds.width - BitmapFont.measureText("SOUND", 1)) / 2 - (int) scrollX, 5 - Bounds.height - (int) scrollY, 1);
        buttonX = -Bounds.width + Bounds.width / 2 - cellWidth / 2;
        buttonY = (Bounds.height - 2 * (cellHeight + 10)) / 2 - Bounds.height;
        if (buttonX >= scrollX && buttonX <= scrollX + Bounds.width && buttonY >= scrollY && buttonY <= scrollY + Bounds.height) {
            for (int i = 0; i < soundMenuLabels.length; i++) {
                if (inGame) {
                    if (soundOn) {
                        circleSpriteA.drawShadow(g, 0, (int) buttonX - (int) scrollX, (int) buttonY + 0 * (cellHeight + 10) - (int) scrollY, 0);
                        circleSpriteDarkA.drawShadow(g, 0, (int) buttonX - (int) scrollX, (int) buttonY + (cellHeight + 10) - (int) scrollY, 0);
                    } else {
                        circleSpriteDarkA.drawShadow(g, 0, (int) buttonX - (int) scrollX, (int) buttonY + 0 * (cellHeight + 10) - (int) scrollY, 0);
                        circleSpriteA.drawShadow(g, 0, (int) buttonX - (int) scrollX, (int) buttonY + (cellHeight + 10) - (int) scrollY, 0);
                    }
                } else if (colorCycle) {
                    if (soundOn) {
                        circleSpriteB.drawShadow(g, 0, (int) buttonX - (int) scrollX, (int) buttonY + 0 * (cellHeight + 10) - (int) scrollY, 0);
                        circleSpriteDarkB.drawShadow(g, 0, (int) buttonX - (int) scrollX, (int) buttonY + (cellHeight + 10) - (int) scrollY, 0);
                    } else {
                        circleSpriteDarkB.drawShadow(g, 0, (int) buttonX - (int) scrollX, (int) buttonY + 0 * (cellHeight + 10) - (int) scrollY, 0);
                        circleSpriteB.drawShadow(g, 0, (int) buttonX - (int) scrollX, (int) buttonY + (cellHeight + 10) - (int) scrollY, 0);
                    }
                }

                textRenderer.drawText(g, soundMenuLabels[i], (int) (buttonX + cellWidth / 2 - BitmapFont.measureText(soundMenuLabels[i], 1) / 2 - scrollX), (int) buttonY + i * (cellHeight + 10) - (int) scrollY + 2 * textRenderer.getHeight(1), 1);
            }
            if (buttonPressed) {
                if (inGame) {
                    g.drawImage(pointerImageA, (int) buttonX - (int) scrollX + (Bounds.indent + 1), (int) buttonY + bottomButtonIndex * (cellHeight + 10) - (int) scrollY + (Bounds.indent + 1), 0);
                } else {
                    if (colorCycle) {
                        g.drawImage(pointerImageB, (int) buttonX - (int) scrollX + Bounds.indent, (int) buttonY + bottomButtonIndex * (cellHeight + 10) - (int) scrollY + Bounds.indent, 0);
                    }
                }
            }
            if (!busy) {
                if (inGame) {
                    g.drawImage(pointerImageA, (int) buttonX - (int) scrollX + (Bounds.indent + 1), (int) buttonY + bottomButtonIndex * (cellHeight + 10) - (int) scrollY + (Bounds.indent + 1), 0);
                } else {
                    if (colorCycle) {
                        g.drawImage(pointerImageB, (int) buttonX - (int) scrollX + Bounds.indent, (int) buttonY + bottomButtonIndex * (cellHeight + 10) - (int) scrollY + Bounds.indent, 0);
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
        for (int i = 0; i < bgFarX.length; i++) {
            layerSpritesA.draw(g, 0, 0, (int) bgFarX[i], 0);
            layerSpritesA.draw(g, Bounds.FRAME_OFFSET_A, Bounds.width / 2, (int) bgFarX[i], 0);
            layerSpritesA.draw(g, Bounds.FRAME_OFFSET_B, 0, (int) bgFarX[i] + rowHeight / 2, 0);
            layerSpritesA.draw(g, Bounds.FRAME_OFFSET_C, Bounds.width / 2, (int) bgFarX[i] + rowHeight / 2, 0);
        }
        for (int b = 0; b < bgFarY.length; b++) {
            layerSpritesA.draw(g, Bounds.FRAME_OFFSET_D, Bounds.width - layerSpritesA.getWidth(Bounds.FRAME_OFFSET_D), (int) bgFarY[b], 0);
        }
    }

    private void drawLayerRowsB(Graphics g) {
        for (int i = 0; i < bgNearX.length; i++) {
            layerSpritesB.draw(g, 0, 0, (int) bgNearX[i], 0);
            layerSpritesB.draw(g, Bounds.FRAME_OFFSET_1A, Bounds.width / 2, (int) bgNearX[i], 0);
            layerSpritesB.draw(g, Bounds.FRAME_OFFSET_1B, 0, (int) bgNearX[i] + rowHeightB / 2, 0);
            layerSpritesB.draw(g, Bounds.FRAME_OFFSET_1C, Bounds.width / 2, (int) bgNearX[i] + rowHeightB / 2, 0);
        }
        for (int b = 0; b < bgNearY.length; b++) {
            layerSpritesB.draw(g, Bounds.FRAME_OFFSET_1D, Bounds.width - layerSpritesB.getWidth(Bounds.FRAME_OFFSET_1D), (int) bgNearY[b], 0);
        }
    }

    /**
     * *************************SELECT MODE MENU***********************************
     */
    private void drawModeMenu(Graphics g) {
        aimSpeed = 2 * Bounds.width + Bounds.width / 2 - cellWidth / 2;
        controlY = (Bounds.height - 2 * (cellHeight + textRenderer.getHeight(1))) / 2;
        if (aimSpeed >= scrollX && aimSpeed <= scrollX + Bounds.width && controlY >= scrollY && controlY <= scrollY + Bounds.height) {
            for (int i = 0; i < genderNames.length; i++) {
                if (inGame) {
                    springSpriteA.drawShadow(g, 0, (int) aimSpeed - (int) scrollX, (int) controlY + i * (cellHeight + 10) - (int) scrollY, 0);
                } else if (colorCycle) {
                    springSpriteB.drawShadow(g, 0, (int) aimSpeed - (int) scrollX, (int) controlY + i * (cellHeight + 10) - (int) scrollY, 0);
                }
                textRenderer.drawText(g, genderNames[i], (int) (aimSpeed + cellWidth / 2 - BitmapFont.measureText(genderNames[i], 1) / 2 - scrollX), (int) controlY + i * (cellHeight + 10) - (int) scrollY + 2 * textRenderer.getHeight(1), 1);
            }
            if (buttonPressed) {
                if (inGame) {
                    g.drawImage(pointerImageA, (int) aimSpeed - (int) scrollX + (Bounds.indent + 1), (int) controlY + modeSelectedRow * (cellHeight + 10) - (int) scrollY + (Bounds.indent + 1), 0);
                } else if (colorCycle) {
                    g.drawImage(pointerImageB, (int) aimSpeed - (int) scrollX + Bounds.indent, (int) controlY + modeSelectedRow * (cellHeight + 10) - (int) scrollY + Bounds.indent, 0);
                }
            }
            if (!busy) {
                if (inGame) {
                    g.drawImage(pointerImageA, (int) aimSpeed - (int) scrollX + (Bounds.indent + 1), (int) controlY + modeSelectedRow * (cellHeight + 10) - (int) scrollY + (Bounds.indent + 1), 0);
                } else if (colorCycle) {
                    g.drawImage(pointerImageB, (int) aimSpeed - (int) scrollX + Bounds.indent, (int) controlY + modeSelectedRow * (cellHeight + 10) - (int) scrollY + Bounds.indent, 0);
                }
            }
            textRenderer.drawText(g, "SELECT MODE", 2 * Bounds.width + Bounds.width / 2 - BitmapFont.measureText("SELECT MODE", 1) / 2 - (int) scrollX, 5 - (int) scrollY, 1);
        }
    }

    private void drawPointerItems(Graphics g) {
        if (currentGame != null) {
            for (int i = 0; i < backdrop.bubbles.size(); i++) {
                if (((Bubble) backdrop.bubbles.elementAt(i)).y > scrollY && ((Bubble) backdrop.bubbles.elementAt(i)).y < scrollY + Bounds.height && ((Bubble) backdrop.bubbles.elementAt(i)).x > scrollX && ((Bubble) backdrop.bubbles.elementAt(i)).x < scrollX + Bounds.width) {
                    distance = Math.sqrt((Bounds.height / 2 - (Bounds.height / 2 + speed / 2.0)) * (Bounds.height / 2 - (Bounds.height / 2 + speed / 2.0)));
                    double pointerDistance = Math.sqrt((anchorX - (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth / 2 - scrollX)) * (anchorX - (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth / 2 - scrollX)) + (anchorY + velocityY - (((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight / 2 - scrollY)) * (anchorY + velocityY - (((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight / 2 - scrollY)));
                    // the item is selectable when it lies on the ring of radius distance around the pointer
                    if ((int) pointerDistance <= (int) (distance + cellWidth / 4) && (int) pointerDistance >= (int) distance - cellWidth / 4) {
                        lockedOut = true;
                        textRenderer.drawText(g, "Press 5", Bounds.width / 2 - BitmapFont.measureText("Press 5", 1) / 2, Bounds.height / 2 - textRenderer.getHeight(1) / 2, 1);
                        if (inGame) {
                            switch (((Bubble) backdrop.bubbles.elementAt(i)).color) {
                                case 0:
                                    tileSpriteA0.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 1:
                                    circleSpriteDarkA.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 2:
                                    circleSpriteA.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 3:
                                    tileSpriteA3.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 4:
                                    tileSpriteA4.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 5:
                                    springSpriteA.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                            }
                        } else if (colorCycle) {
                            switch (((Bubble) backdrop.bubbles.elementAt(i)).color) {
                                case 0:
                                    tileSpriteB0.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 1:
                                    circleSpriteDarkB.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 2:
                                    circleSpriteB.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 3:
                                    tileSpriteB3.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 4:
                                    tileSpriteB4.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 5:
                                    springSpriteB.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                            }
                        }
                        if (((Bubble) backdrop.bubbles.elementAt(i)).color != 5) {
                            aimAtSelected = true;
                            selectedIndex = i;
                            return;
                        }

                    } else {
                        lockedOut = false;
                        aimAtSelected = false;
                    }
                }
            }
        }
    }

    private void pauseMenu(Graphics g) {
        int wid = menuItemImage.getWidth();
        int hei = menuItemImage.getHeight();
        int wid1 = middleImage.getWidth();
        int wid2 = arrowImage.getWidth();
        menuCenterX = Bounds.width / 2;
        menuCenterY = (Bounds.height - 4 * menuItemImage.getHeight()) / 2;
        for (int a = 0; a < menuItems.length; a++) {
            g.drawImage(menuItemImage, (int) menuCenterX - (wid + Bounds.middleCount * wid1 + wid2) / 2, a * hei + (int) menuCenterY, 0);
            for (int b = 0; b < Bounds.middleCount; b++) {
                g.drawImage(middleImage, (int) menuCenterX - (wid + Bounds.middleCount * wid1 + wid2) / 2 + wid + b * wid1, a * hei + (int) menuCenterY, 0);
            }
            g.drawImage(arrowImage, (int) menuCenterX - (wid + Bounds.middleCount * wid1 + wid2) / 2 + wid + Bounds.middleCount * wid1, a * hei + (int) menuCenterY, 0);
            if (soundOn) {
                textRenderer.drawText(g, pauseLabelsOff[a], (int) (menuCenterX - BitmapFont.measureText(pauseLabelsOff[a], 1) / 2), a * hei + (int) menuCenterY + hei / 2 - textRenderer.getHeight(1) / 4 + 1 - Bounds.textCorrectionY, 1);
            } else {
                textRenderer.drawText(g, menuItems[a], (int) (menuCenterX - BitmapFont.measureText(menuItems[a], 1) / 2), a * hei + (int) menuCenterY + hei / 2 - textRenderer.getHeight(1) / 4 + 1 - Bounds.textCorrectionY, 1);
            }
        }
        if (menuActive || !busy) {
            g.drawImage(leftCapSelImage, (int) menuCenterX - (wid + Bounds.middleCount * wid1 + wid2) / 2, menuChoice * hei + (int) menuCenterY, 0);
            for (int r = 0; r < Bounds.middleCount; r++) {
                g.drawImage(middleSelImage, (int) menuCenterX - (wid + Bounds.middleCount * wid1 + wid2) / 2 + wid + r * wid1, menuChoice * hei + (int) menuCenterY, 0);
            }
            g.drawImage(rightCapSelImage, (int) menuCenterX - (wid + Bounds.middleCount * wid1 + wid2) / 2 + wid + Bounds.middleCount * wid1, menuChoice * hei + (int) menuCenterY, 0);
        }
        textRenderer.drawText(g, "PAUSE", Bounds.width / 2 - BitmapFont.measureText("PAUSE", 1) / 2, 5, 1);
    }

    private void drawScore(Graphics g, int value) {
        if (needsNewRound) {
            popupDx = flashX / 15.0;
            popupDy = flashY / 15.0;
            needsNewRound = false;
        }
        textRenderer.drawText(g, "" + pendingBonus, (int) popupX, (int) popupY, 1);
        popupX += popupDx;
        popupY += popupDy;
        flashX -= popupDx;
        flashY -= popupDy;
        if ((int) flashX <= 0 && (int) flashY <= 0) {
            String scor = "" + score;
            int d = Bounds.width - scor.length() * digitSprite.getWidth(0);
            for (int b = 0; b < scor.length(); b++) {
                backgroundSprite.draw(g, d + b * digitSprite.getWidth(0) - 6, baseRow + 2, 0, false);
            }
            if (backgroundSprite.isDone()) {
                score += pendingBonus;
                popupX = 10.0;
                popupY = 0.0;
                pendingBonus = 0;
                blocked = false;
                backgroundSprite.reset();
            }
        }
    }

    public final void paint(Graphics graphics) {
        if (!hidden) {
            switch (Bounds.state) {
                case 0:
                    if (this.startTime + 3000.0d + this.pauseElapsed > System.currentTimeMillis()) {
                        break;
                    } else {
                        this.startTime = System.currentTimeMillis();
                        this.pauseElapsed = 0.0d;
                        Bounds.state = 1;
                        break;
                    }
                case 1:
                    if (this.startTime + 3000.0d + this.pauseElapsed > System.currentTimeMillis()) {
                        break;
                    } else {
                        Bounds.state = 4;
                        break;
                    }
                case 2:
                    if (!hidden) {
                        if (soundOn) {
                            try {
                                this.musicPlayer.play(1, 1);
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
                            TimerState clock = this.session;
                            clock.currentTime = System.currentTimeMillis();
                            clock.currentSecond = ((int) (clock.currentTime / 1000L)) % 60;
                            clock.currentMinute = (int) ((clock.currentTime / 60000L) % 60L);
                            if (clock.firstTick) {
                                clock.startedAt = clock.currentTime;
                                clock.startSecond = clock.currentSecond;
                                clock.secondsToMinute = 59 - clock.startSecond;
                                clock.secondsToMinute++;
                                clock.startMinute = clock.currentMinute;
                                clock.firstTick = false;
                            }
                            if (clock.currentSecond >= clock.startSecond) {
                                clock.elapsedSeconds = clock.currentSecond - clock.startSecond;
                            } else {
                                clock.elapsedSeconds = clock.secondsToMinute + clock.currentSecond;
                            }
                            if (this.session.elapsedSeconds > this.timerWarnings) {
                                this.timerWarnings++;
                                this.countdownStep--;
                            }
                            if (this.countdownStep <= 0) {
                                this.gameOver = false;
                                this.timerWarnings = 0;
                            }
                            break;
                        }
                        int panDistanceX = (int) Math.abs(this.lastX - scrollX);
                        int panDistanceY = (int) Math.abs(this.lastY - scrollY);
                        if (this.moveLeft && panDistanceX < Bounds.width / 2) {
                            scrollX -= 10.0d;
                        } else {
                            if (this.fadeIn && panDistanceX < Bounds.width / 2) {
                                scrollX += 10.0d;
                            } else {
                                if (this.moveUp) {
                                    scrollY -= 10.0d;
                                } else {
                                    if (this.moveDown && panDistanceY < Bounds.height / 4) {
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
                            backdrop.spawn(bubbleCount);
                        }
                        if (currentScore > this.distanceThresholds[this.speedStage]) {
                            if (Bounds.springGapMax < Bounds.springGapMaxLimit) {
                                Bounds.springGapMax += 5;
                            }
                            if (Bounds.springGapMin < Bounds.springGapMinLimit) {
                                Bounds.springGapMin += 3;
                            }
                            if (Bounds.scrollStep < Bounds.scrollStepMax) {
                                Bounds.scrollStep += Bounds.scrollStepGrowth;
                            }
                            if (this.speedStage < this.distanceThresholds.length - 1) {
                                this.speedStage++;
                            }
                        }
                        if (score >= 500 * this.bonusStage && Bounds.shrinkRate < Bounds.shrinkRateMax) {
                            Bounds.shrinkRate += Bounds.shrinkGrowth;
                            Bounds.purpleShrinkRate += Bounds.shrinkGrowth;
                            this.bonusStage++;
                        }
                        if (score >= 1000 * this.scoreStage && Bounds.scrollStepBase < Bounds.scrollStepMax) {
                            Bounds.scrollStepBase += 0.5d;
                            this.scoreStage++;
                        }
                        try {
                            if (soundOn) {
                                this.musicPlayer.player.stop();
                            }
                        } catch (Exception e) {
                        }
                        if (this.isSlow && this.slowStartTime + this.rightLimit < System.currentTimeMillis()) {
                            this.isSlow = false;
                        }
                        if (this.freezeActive && this.freezeStartTime + this.bottomLimit < System.currentTimeMillis()) {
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
                                speed = Bounds.purpleCircleSize;
                            } else if (this.isSlow) {
                                speed = Bounds.redCircleSize;
                            } else {
                                speed = Bounds.normalCircleSize;
                            }
                            this.speedReset = false;
                        }
                        if (this.gameOver2) {
                            if (this.boostActive) {
                                if (speed < Bounds.purpleCircleSize) {
                                    speed += 5.0d * Bounds.purpleShrinkRate;
                                } else {
                                    this.gameOver2 = false;
                                }
                            } else if (this.isSlow) {
                                if (speed < Bounds.redCircleSize) {
                                    speed += 6.0d * Bounds.shrinkRate;
                                } else {
                                    this.gameOver2 = false;
                                }
                            } else if (speed < Bounds.normalCircleSize) {
                                speed += 6.0d * Bounds.shrinkRate;
                            } else {
                                this.gameOver2 = false;
                            }
                        } else if (speed > 0.0d) {
                            if (!Backdrop.blueSelected && !Backdrop.redSelected && !Backdrop.greenSelected && !Backdrop.yellowSelected && !Backdrop.purpleSelected) {
                                if (!this.isDragging) {
                                    if (this.busy) {
                                        if (speed < (80 * Bounds.normalCircleSize) / 100) {
                                            if (this.boostActive && !this.brakeActive) {
                                                speed -= Bounds.purpleShrinkRate / 2.5d;
                                            } else {
                                                if (this.brakeActive && this.brakeStartTime + this.brakeDuration <= System.currentTimeMillis()) {
                                                    speed -= Bounds.shrinkRate / 4.0d;
                                                } else if (!this.brakeActive && !this.anchored) {
                                                    speed -= Bounds.shrinkRate / 2.0d;
                                                }
                                            }
                                        } else if (this.boostActive && !this.brakeActive) {
                                            speed -= Bounds.purpleShrinkRate;
                                        } else if (this.brakeActive && this.brakeStartTime + this.brakeDuration <= System.currentTimeMillis()) {
                                            speed -= Bounds.shrinkRate / 2.0d;
                                        } else if (!this.brakeActive && !this.anchored) {
                                            speed -= Bounds.shrinkRate;
                                        }
                                    } else {
                                        if (speed < (80 * Bounds.normalCircleSize) / 100) {
                                            if (this.boostActive && !this.brakeActive) {
                                                speed -= Bounds.purpleShrinkRate / 5.0d;
                                            } else if (this.brakeActive && this.brakeStartTime + this.brakeDuration <= System.currentTimeMillis()) {
                                                speed -= Bounds.shrinkRate / 8.0d;
                                            } else if (!this.brakeActive && !this.anchored) {
                                                speed -= Bounds.shrinkRate / 4.0d;
                                            }
                                        } else if (this.boostActive && !this.brakeActive) {
                                            speed -= Bounds.purpleShrinkRate / 2.0d;
                                        } else if (this.brakeActive && this.brakeStartTime + this.brakeDuration <= System.currentTimeMillis()) {
                                            speed -= Bounds.shrinkRate / 4.0d;
                                        } else if (!this.brakeActive && !this.anchored) {
                                            speed -= Bounds.shrinkRate / 2.0d;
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
                            Network.connectionError = false;
                            if (soundOn) {
                                try {
                                    this.musicPlayer.play(1, 1);
                                } catch (Exception e) {
                                }
                            }
                            releaseSoundEffects();
                            Bounds.state = 5;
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
                                Bounds.state = 3;
                            } else {
                                Bounds.state = 2;
                            }
                        }
                    }
                    break;
                case 5:
                    if (!hidden) {
                        if (soundOn) {
                            try {
                                this.musicPlayer.play(1, 1);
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
                                this.countdownStep = 3;
                                this.session = new TimerState();
                                Bounds.state = 3;
                                break;
                            case 1:
                                Bounds.state = 7;
                                break;
                            case 2:
                                if (!soundOn) {
                                    Audio.setFlag(5, false);
                                    soundOn = true;
                                    loadSoundEffects();
                                    break;
                                } else {
                                    Audio.setFlag(5, true);
                                    soundOn = false;
                                    releaseSoundEffects();
                                    break;
                                }
                            case 3:
                                Bounds.state = 7;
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
        if (Bounds.state != 0 && Bounds.state != 1 && Bounds.state != 4) {
            if (inGame) {
                for (int index = 0; index < this.bgFarX.length; index++) {
                    this.bgFarX[index] += 1.0d;
                }
                for (int index = 0; index < this.bgFarY.length; index++) {
                    this.bgFarY[index] += 2.0d;
                }
                for (int index = 0; index < this.bgFarX.length; index++) {
                    if (this.bgFarX[index] >= Bounds.height) {
                        this.bgFarX[index] = Bounds.height - (this.bgFarStepX * this.rowHeight);
                    }
                }
                for (int index = 0; index < this.bgFarY.length; index++) {
                    if (this.bgFarY[index] >= Bounds.height) {
                        this.bgFarY[index] = Bounds.height - (this.bgFarStepY * this.rowSpacingA);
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
                    if (this.bgNearX[index] >= Bounds.height) {
                        this.bgNearX[index] = Bounds.height - (this.bgNearStepX * this.rowHeightB);
                    }
                }
                for (int index = 0; index < this.bgNearY.length; index++) {
                    if (this.bgNearY[index] >= Bounds.height) {
                        this.bgNearY[index] = Bounds.height - (this.bgNearStepY * this.rowSpacingB);
                    }
                }
            }
        }
    }

    private void resetState() {
        this.buttonPressed = false;
        anchorX = Bounds.width / 2;
        score = 0;
        scoreBonus = 0;
        currentScore = 0;
        pendingBonus = 0;
        Bounds.bonusFactor = 3;
        zoom = 1.0d;
        speed = 0.0d;
        anchorY = Bounds.height / 2;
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
        this.countdownStep = 3;
        this.bestScore = 0;
        this.shotCount = 0;
        this.eventCount = 0;
        Bounds.shrinkRate = 3.0d;
        Bounds.purpleShrinkRate = 3.5d;
        Bounds.scrollStep = 5.0d;
        Bounds.scrollStepBase = 5.0d;
        Bounds.springGapMax = 120;
        Bounds.springGapMin = 90;
        frameCount = 0;
        this.cycle = 1;
        this.pauseTimer = 0;
        if (inGame) {
            this.layerSpritesA.setLevel(frameCount);
        } else if (colorCycle) {
            this.layerSpritesB.setLevel(frameCount);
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
                Bounds.state = 0;
                break;
            case 1:
                if (hidden) {
                    this.pauseElapsed = Math.abs(System.currentTimeMillis() - this.pauseElapsed);
                }
                Bounds.state = 1;
                break;
            case 2:
                if (soundOn) {
                    try {
                        this.musicPlayer.play(1, 1);
                    } catch (Exception e) {
                    }
                }
                Bounds.state = 2;
                break;
            case 3:
                Bounds.state = 6;
                break;
            case 5:
                if (soundOn) {
                    try {
                        this.musicPlayer.play(1, 1);
                    } catch (Exception e2) {
                    }
                }
                Bounds.state = 5;
                break;
            case 6:
                Bounds.state = 6;
                break;
            case 7:
                Bounds.state = 7;
                break;
            case 8:
                Bounds.state = 3;
                break;
            default:
                break;
        }
        hidden = false;
    }

    public final void hideNotify() {
        if (Bounds.state == 0 || Bounds.state == 1) {
            this.pauseElapsed = System.currentTimeMillis();
        }
        if (soundOn) {
            try {
                if (Bounds.state == 2 || Bounds.state == 5 || Bounds.state == 4 || Bounds.state == 3) {
                    this.musicPlayer.play(0, 0);
                }
            } catch (Exception e) {
            }
        }
        hidden = true;
    }

    private void startNextLevel() {
        if (this.bonusStage == 5 && this.levelTwoBonusPending) {
            this.levelTwoBonusPending = false;
            Bounds.shrinkGrowth += 0.5d;
        }
        Bounds.scrollStep = Bounds.scrollStepBase;
        Bounds.springGapMax = 120;
        this.speedStage = 0;
    }

    private void pruneObjects() {
        try {
            for (int i = 0; i < backdrop.bubbles.size(); i++) {
                Bubble bubble = (Bubble) backdrop.bubbles.elementAt(i);
                if (bubble.y > scrollY + (Bounds.height / 2) && currentGame != null) {
                    this.dots.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(i)).x, ((Bubble) backdrop.bubbles.elementAt(i)).y));
                    backdrop.bubbles.removeElementAt(i);
                }
            }
            for (int i2 = 0; i2 < this.dots.size(); i2++) {
                Bubble bubble2 = (Bubble) this.dots.elementAt(i2);
                if (bubble2.y > scrollY + Bounds.height) {
                    this.dots.removeElementAt(i2);
                }
            }
            for (int i3 = 0; i3 < this.trail.size(); i3++) {
                Bubble bubble3 = (Bubble) this.trail.elementAt(i3);
                if (bubble3.y > scrollY + (2 * Bounds.height)) {
                    this.trail.removeElementAt(i3);
                }
            }
            for (int i4 = this.links.size() - 1; i4 >= 0; i4--) {
                if (((SpiralArc) this.links.elementAt(i4)).endPoint.y > scrollY + Bounds.height && inGame) {
                    this.links.removeElementAt(i4);
                    continue;
                }
                if (((SpiralArc) this.links.elementAt(i4)).apexPoint.y > scrollY + Bounds.height && colorCycle) {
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
            if (this.shotCount2 >= this.maxShots || this.dragTime + this.shotInterval >= System.currentTimeMillis()) {
                if (this.shotCount2 >= this.maxShots) {
                    this.anchored = false;
                    return;
                }
                return;
            }
            try {
                // pick the nearest bubble lying more than 40 pixels above the last trail point
                double nearest = 1.0E9d;
                selectedIndex = -1;
                double[] distances = new double[backdrop.bubbles.size()];
                for (int i = 0; i < backdrop.bubbles.size(); i++) {
                    distances[i] = Math.sqrt(((((Bubble) this.trail.lastElement()).x - ((Bubble) backdrop.bubbles.elementAt(i)).x) * (((Bubble) this.trail.lastElement()).x - ((Bubble) backdrop.bubbles.elementAt(i)).x)) + ((((Bubble) this.trail.lastElement()).y - ((Bubble) backdrop.bubbles.elementAt(i)).y) * (((Bubble) this.trail.lastElement()).y - ((Bubble) backdrop.bubbles.elementAt(i)).y)));
                    if (distances[i] < nearest && ((Bubble) this.trail.lastElement()).y - ((Bubble) backdrop.bubbles.elementAt(i)).y > 40) {
                        nearest = distances[i];
                        selectedIndex = i;
                    }
                }
                if (selectedIndex < 0) {
                    return; // none yet: the shot waits for one
                }
                needsRedraw = true;
                if (inGame) {
                    putScore(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - ((int) scrollX), ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - ((int) scrollY), Bounds.popupRise);
                    anchorBubble = new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x + 10, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y + 10);
                    this.velocityX = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - scrollX - Bounds.width / 2;
                    this.velocityY = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - scrollY - Bounds.height / 2;
                    speed = Bounds.normalCircleSize;
                    SpiralArc move = new SpiralArc(currentGame, anchorBubble, currentGame, 0, 0, this.currentColor, this.colorIndex);
                    this.links.addElement(move);
                    currentGame = anchorBubble;
                    anchorBubble = null;
                    this.trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x + 10, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y + 10, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).color));
                    backdrop.bubbles.removeElementAt(selectedIndex);
                } else if (colorCycle) {
                    putScore(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - ((int) scrollX), ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - ((int) scrollY), Bounds.popupRise);
                    femaleDot = new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y);
                    this.velocityX = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - scrollX - Bounds.width / 2;
                    this.velocityY = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - scrollY - Bounds.height / 2;
                    speed = Bounds.normalCircleSize;
                    anchorY = getHeight() / 2;
                    SpiralArc move2 = new SpiralArc(dotFlag, currentGame, anchorBubble, femaleDot, 15790855);
                    this.links.addElement(move2);
                    dotFlag = currentGame;
                    currentGame = anchorBubble;
                    anchorBubble = femaleDot;
                    femaleDot = null;
                    this.trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).color));
                    backdrop.bubbles.removeElementAt(selectedIndex);
                }
                this.dragTime = System.currentTimeMillis();
                this.shotCount2++;
            } catch (Exception e) {
            }
            this.animateLastSpring = true;
            this.animFrame = 0.0d;
        } else {
            this.shotCount2 = 0;
        }
    }

    private void renderState(Graphics g) {
        switch (Bounds.state) {
            case 0:
                pendingState = 0;
                g.setColor(0xFFFFFF);
                g.fillRect(0, 0, Bounds.width, Bounds.height);
                g.drawImage(this.splashImage, Bounds.width >> 1, Bounds.height >> 1, Graphics.HCENTER | Graphics.VCENTER);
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
                this.cameraY = ((Bounds.height / 2) - (2 * cellHeight));
                this.cameraX = ((Bounds.width / 2) - (2 * cellWidth));
                if (this.cameraX >= GameCanvas.scrollX && this.cameraX <= GameCanvas.scrollX + Bounds.width && this.cameraY >= GameCanvas.scrollY && this.cameraY <= GameCanvas.scrollY + Bounds.height) {
                    this.textRenderer.drawText(g, "MENU", Bounds.width / 2 - ((int) GameCanvas.scrollX) - BitmapFont.measureText("MENU", 1) / 2, 5 - ((int) GameCanvas.scrollY), 1);

                    for (int i = 0; i < this.layoutMap.length; i++) {
                        for (int j = 0; j < this.layoutMap[i].length; j++) {
                            if (inGame) {
                                if (((i * cellWidth) + ((int) this.cameraX) >= GameCanvas.scrollX) && ((i * cellWidth) + ((int) this.cameraX) <= GameCanvas.scrollX + getWidth()) && ((j * cellHeight) + ((int) this.cameraY) >= GameCanvas.scrollY) && ((j * cellHeight) + ((int) this.cameraY) <= GameCanvas.scrollY + getHeight())) {
                                    if (this.layoutMap[i][j] == 1) {
                                        springSpriteA.drawShadow(g, 0, ((i * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((j * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                                        this.textRenderer.drawText(g, this.menuLabels[i][j], ((((i * cellWidth) + ((int) this.cameraX)) - BitmapFont.measureText(this.menuLabels[i][j], 1) / 2) - ((int) GameCanvas.scrollX)), ((((j * cellHeight) + ((int) this.cameraY)) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1)), 1);
                                    }
                                }
                            } else if (colorCycle) {
                                if (((i * cellWidth) + ((int) this.cameraX)) >= GameCanvas.scrollX && ((i * cellWidth) + ((int) this.cameraX)) <= GameCanvas.scrollX + getWidth() && ((j * cellHeight) + ((int) this.cameraY)) >= GameCanvas.scrollY && ((j * cellHeight) + ((int) this.cameraY)) <= GameCanvas.scrollY + getHeight()) {
                                    if (this.layoutMap[i][j] == 1) {
                                        springSpriteB.drawShadow(g, 0, ((i * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((j * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                                        this.textRenderer.drawText(g, this.menuLabels[i][j], ((((i * cellWidth) + ((int) this.cameraX)) - BitmapFont.measureText(this.menuLabels[i][j], 1) / 2) - ((int) GameCanvas.scrollX)), ((((j * cellHeight) + ((int) this.cameraY)) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1)), 1);
                                    }
                                }

                            }
                        }
                    }
                    if (inGame) {
                        if (GameCanvas.soundOn) {
                            circleSpriteA.drawShadow(g, 0, ((0 * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        } else {
                            circleSpriteDarkA.drawShadow(g, 0, ((0 * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        }
                    } else if (colorCycle) {
                        if (GameCanvas.soundOn) {
                            circleSpriteB.drawShadow(g, 0, ((0 * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        } else {
                            circleSpriteDarkB.drawShadow(g, 0, ((0 * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.cameraY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        }
                    }
                    this.textRenderer.drawText(g, this.menuLabels[0][1], ((((0 * cellWidth) + ((int) this.cameraX)) - BitmapFont.measureText(this.menuLabels[0][1], 1) / 2) - ((int) GameCanvas.scrollX)), ((((1 * cellHeight) + ((int) this.cameraY)) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1)), 1);

                    if (this.buttonPressed) {
                        if (inGame) {
                            g.drawImage(pointerImageA, ((this.gridRow * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX), (((this.gridCol * cellHeight) + ((int) this.cameraY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, Graphics.HCENTER | Graphics.VCENTER);
                        } else if (colorCycle) {
                            g.drawImage(pointerImageB, ((this.gridRow * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX), (((this.gridCol * cellHeight) + ((int) this.cameraY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, Graphics.HCENTER | Graphics.VCENTER);
                        }
                    }
                    if (!this.busy) {
                        if (inGame) {
                            g.drawImage(pointerImageA, (((this.gridRow - 1) * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX), (((this.gridCol * cellHeight) + ((int) this.cameraY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, Graphics.HCENTER | Graphics.VCENTER);
                        } else if (colorCycle) {
                            g.drawImage(pointerImageB, (((this.gridRow - 1) * cellWidth) + ((int) this.cameraX)) - ((int) GameCanvas.scrollX), (((this.gridCol * cellHeight) + ((int) this.cameraY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, Graphics.HCENTER | Graphics.VCENTER);
                        }
                    }
                }
                // Help text for touch input (help) and for key input (help1); help2 describes the springs
                String[] help = {"A little one is day-", "dreaming a fantasy and", "has cuddled an illusion.", "", "Play inside his mind", "preventing him from", "getting trapped forever.", "", "Tap over the glowing", "dream springs to travel", "leaping around and evade", "out of the fantasy trap."};
                String[] help1 = {"A little one is day-", "dreaming a fantasy and", "has cuddled an illusion.", "", "Play inside his mind", "preventing him from", "getting trapped forever.", "", "Press 5 at the correct", "time, when the springs", "come over the circle to", "travel leaping around and", "evade out of the fantasy", "trap."};
                String[] help2 = {"", "BLUE", "", "The blue springs are", "reasoning springs, gives", "player the time to think", "and stop Circle shrink", "for a period of time.", "Adds a multiplier to", "the current chain.", "", "YELLOW", "", "Yellow springs are", "energizers, boosts the", "travel by connecting", "springs automatically for", "a period of time.", "Increases the chain by +10", "", "PURPLE", "", "Purple springs increases the", "range of the circle giving", "player option to jump to", "further points.", "But also reduces the", "circle shrink rate.", "Increases the chain by +4", "", "GREEN", "", "Green spring enables player", "to take quick leaps for", "a Certain time.", "Increases the chain by +2", "", "RED", "", "Red springs are partly", "dangerous. It increases the", "travelling speed, makes", "player vulnerable to decide.", "Increases the chain by +30"};

                int py;
                if (!this.busy) {
                    py = ((-Bounds.height) - (help1.length * this.textRenderer.getHeight(1))) / 2;
                    if (Bounds.width + 15 >= GameCanvas.scrollX && Bounds.width + 15 <= GameCanvas.scrollX + Bounds.width && py >= GameCanvas.scrollY && py <= GameCanvas.scrollY + Bounds.height) {
                        this.textRenderer.drawText(g, "HELP", ((Bounds.width + ((Bounds.width - BitmapFont.measureText("HELP", 1)) / 2)) - ((int) GameCanvas.scrollX)), ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY), 1);

                        for (int k = 0; k < help1.length; k++) {
                            this.textRenderer.drawText(g, help1[k], (Bounds.width + 15) - ((int) GameCanvas.scrollX), (py + (k * this.textRenderer.getHeight(1))) - ((int) GameCanvas.scrollY), 1);
                        }
                    }
                } else {
                    py = ((-Bounds.height) - (help.length * this.textRenderer.getHeight(1))) / 2;
                    if (Bounds.width + 15 >= GameCanvas.scrollX && Bounds.width + 15 <= GameCanvas.scrollX + Bounds.width && py >= GameCanvas.scrollY && py <= GameCanvas.scrollY + Bounds.height) {
                        this.textRenderer.drawText(g, "HELP", ((Bounds.width + ((Bounds.width - BitmapFont.measureText("HELP", 1)) / 2)) - ((int) GameCanvas.scrollX)), ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY), 1);

                        for (int k2 = 0; k2 < help.length; k2++) {
                            this.textRenderer.drawText(g, help[k2], (Bounds.width + 15) - ((int) GameCanvas.scrollX), (py + (k2 * this.textRenderer.getHeight(1))) - ((int) GameCanvas.scrollY), 1);
                        }
                    }
                }
                if (((2 * Bounds.width) + (Bounds.width / 2) >= GameCanvas.scrollX) && ((2 * Bounds.width) + (Bounds.width / 2) <= GameCanvas.scrollX + Bounds.width) && (py >= GameCanvas.scrollY) && (py <= GameCanvas.scrollY + Bounds.height)) {
                    this.textRenderer.drawText(g, "HELP", (Bounds.width + (Bounds.width + (Bounds.width - BitmapFont.measureText("HELP", 1)) / 2)) - ((int) GameCanvas.scrollX), ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY), 1);
                    if (this.comboCount > 0) {
                        g.drawImage(this.helpImage, (Bounds.width + ((Bounds.width + (Bounds.width - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), (((-Bounds.height) + 5) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1), 0);
                        if (this.comboArmed) {
                            g.drawImage(this.helpImageLit, (Bounds.width + ((Bounds.width + (Bounds.width - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), (((-Bounds.height) + 5) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1), 0);
                        }
                    }
                    if (this.comboCount < 624) {
                        g.drawRegion(this.helpImage, 0, 0, this.helpImage.getWidth(), this.helpImage.getHeight(), Sprite.TRANS_ROT180, (Bounds.width + ((Bounds.width + (Bounds.width - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), ((-Bounds.height) + 5) + Bounds.height - this.buttonHeight - this.helpImage.getHeight() - ((int) GameCanvas.scrollY), 0);
                        if (this.comboCancel) {
                            g.drawRegion(this.helpImageLit, 0, 0, this.helpImageLit.getWidth(), this.helpImageLit.getHeight(), Sprite.TRANS_ROT180, (Bounds.width + ((Bounds.width + (Bounds.width - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), ((-Bounds.height) + 5) + Bounds.height - this.buttonHeight - this.helpImage.getHeight() - ((int) GameCanvas.scrollY), 0);
                        }
                    }
                    for (int i2 = 0; i2 < help2.length; i2++) {
                        if (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount > ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY) + (3 * this.textRenderer.getHeight(1)) && ((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + (i2 * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount < ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY) + (Bounds.height - ((this.buttonHeight + (2 * this.textRenderer.getHeight(1))) + this.helpImage.getHeight()))) {
                            this.textRenderer.drawText(g, help2[i2], ((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(help2[i2], 1)) / 2), ((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount, 1);

                            if (inGame) {
                                if (help2[i2].equals("BLUE")) {
                                    animatorOne.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("YELLOW".equals(help2[i2])) {
                                    yellowSpriteA.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("GREEN".equals(help2[i2])) {
                                    animatorTwo.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("RED".equals(help2[i2])) {
                                    animatorThree.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("PURPLE".equals(help2[i2])) {
                                    arrowSprite.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                            } else if (colorCycle) {
                                if ("BLUE".equals(help2[i2])) {
                                    blueSpringMenu.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("YELLOW".equals(help2[i2])) {
                                    yellowSpriteB.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("GREEN".equals(help2[i2])) {
                                    greenSpringMenu.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("RED".equals(help2[i2])) {
                                    goalSheet.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                                if ("PURPLE".equals(help2[i2])) {
                                    purpleSpringMenu.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(help2[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount) - (cellHeight / 4), 0, true);
                                }
                            }
                        }
                    }
                    if (py + (help2.length * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.comboCount < ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY) + (2 * this.textRenderer.getHeight(1))) {
                        this.comboCount = 0;
                    }
                }
                this.textRenderer.drawText(g, "Do you really", (Bounds.width + (Bounds.width / 2)) - ((int) GameCanvas.scrollX) - (BitmapFont.measureText("Do you really", 1) / 2), (Bounds.height + (Bounds.height / 2)) - ((int) GameCanvas.scrollY) - (this.textRenderer.getHeight(1) / 2), 1);
                this.textRenderer.drawText(g, "want to Exit?", (Bounds.width + (Bounds.width / 2)) - ((int) GameCanvas.scrollX) - (BitmapFont.measureText("want to Exit?", 1) / 2), (Bounds.height + (Bounds.height / 2)) - ((int) GameCanvas.scrollY) + (this.textRenderer.getHeight(1) / 2), 1);
                this.boardX = (-(Bounds.width / 2)) - (cellWidth / 2);
                this.boardY = (((3 * Bounds.height) / 2) - ((3 * (cellHeight + 10)) / 2));
                if (this.boardX >= GameCanvas.scrollX && this.boardX <= GameCanvas.scrollX + Bounds.width && this.boardY >= GameCanvas.scrollY && this.boardY <= GameCanvas.scrollY + Bounds.height) {
                    this.textRenderer.drawText(g, "SCORE BOARD", (-Bounds.width) + ((Bounds.width - BitmapFont.measureText("SCORE BOARD", 1)) / 2) - ((int) GameCanvas.scrollX), (5 + Bounds.height) - ((int) GameCanvas.scrollY), 1);

                    for (int i3 = 0; i3 < 3; i3++) {
                        if (inGame) {
                            springSpriteA.draw(g, 0, ((int) (this.boardX - GameCanvas.scrollX)), (((int) (this.boardY - GameCanvas.scrollY)) + (i3 * (cellHeight + 10))), 0);
                        } else if (colorCycle) {
                            springSpriteB.draw(g, 0, ((int) (this.boardX - GameCanvas.scrollX)), (((int) (this.boardY - GameCanvas.scrollY)) + (i3 * (cellHeight + 10))), 0);
                        }
                        this.textRenderer.drawText(g, this.scoreMenuLabels[i3], (-Bounds.width) + ((Bounds.width - BitmapFont.measureText(this.scoreMenuLabels[i3], 1)) / 2) - ((int) GameCanvas.scrollX), (((int) (this.boardY - GameCanvas.scrollY)) + (i3 * (cellHeight + 10))) + (2 * this.textRenderer.getHeight(1)), 1);
                    }
                    if (this.buttonPressed) {
                        if (inGame) {
                            g.drawImage(pointerImageA, (((int) (this.boardX - GameCanvas.scrollX)) + Bounds.indent + 1), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.indent, 0);
                        } else if (colorCycle) {
                            g.drawImage(pointerImageB, (((int) (this.boardX - GameCanvas.scrollX)) + (Bounds.indent - 1)), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.indent, 0);
                        }
                    }
                    if (!this.busy) {
                        if (inGame) {
                            g.drawImage(pointerImageA, (((int) (this.boardX - GameCanvas.scrollX)) + Bounds.indent + 1), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.indent, 0);
                        } else if (colorCycle) {
                            g.drawImage(pointerImageB, (((int) (this.boardX - GameCanvas.scrollX)) + (Bounds.indent - 1)), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.indent, 0);
                        }
                    }
                }
                if (this.dragLeft) {
                    if (inGame) {
                        drawLayerRowsA(g);
                    } else if (colorCycle) {
                        drawLayerRowsB(g);
                    }
                    this.textRenderer.drawText(g, "LOCAL SCORE", ((-2 * Bounds.width) + ((Bounds.width - BitmapFont.measureText("LOCAL SCORE", 1)) / 2)) - ((int) GameCanvas.scrollX), ((Bounds.height + 5) - ((int) GameCanvas.scrollY)), 1);

                    String[] localScore = ScoreBoard.getScores();
                    this.localScoreX = ((-2 * Bounds.width) + (Bounds.width / 2)) - (BitmapFont.measureText(localScore[0], this.fontSize) / 2);
                    this.dragDistance = Bounds.height + ((Bounds.height - (10 * this.textRenderer.getHeight(this.fontSize))) / 2);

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
                    if (this.timer < 0 && applyDrift) {
                        if (Network.connectionError) {
                            drawConnectionError(g, ((Bounds.width - BitmapFont.measureText("Connection Error", 1)) / 2 - (2 * Bounds.width) - ((int) GameCanvas.scrollX)), Bounds.height / 2);
                            if (((int) this.velocityX == 0) && ((int) this.velocityY == 0)) {
                                drawConfirmButton(g);
                            }
                        } else {
                            drawGlobalScores(g);
                        }
                    } else {
                        drawFetching(g, ((-2 * Bounds.width) + ((Bounds.width - BitmapFont.measureText("Fetching Data..", 1)) / 2)) - ((int) GameCanvas.scrollX), (Bounds.height + (Bounds.height / 2)) - ((int) GameCanvas.scrollY));
                    }
                    if (this.timer == 0) {
                        new LoaderThread(this).start();
                        this.timer--;
                    } else if (this.timer > 0) {
                        this.timer--;
                    }
                }
                soundMenuScreen(g);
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
                backdrop.draw(g);
                if (currentGame == null) {
                    if (!this.busy) {
                        this.textRenderer.drawText(g, "Press 5/ok to play", (Bounds.width / 2) - (BitmapFont.measureText("Press 5/ok to play", 1) / 2), (Bounds.height - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    } else {
                        this.textRenderer.drawText(g, "Tap on any Spring to play", (Bounds.width / 2) - (BitmapFont.measureText("Tap on any Spring to play", 1) / 2), (Bounds.height - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    }
                } else if (this.boardChanged) {
                    if (!this.busy) {
                        this.textRenderer.drawText(g, "press 5/ok when springs", (Bounds.width / 2) - (BitmapFont.measureText("press 5/ok when springs", 1) / 2), (Bounds.height - this.buttonHeight) - (3 * this.textRenderer.getHeight(1)), 1);
                        this.textRenderer.drawText(g, "on circumference of circle", (Bounds.width / 2) - (BitmapFont.measureText("on circumference of circle", 1) / 2), (Bounds.height - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    } else {
                        this.textRenderer.drawText(g, "Tap on the springs which", (Bounds.width / 2) - (BitmapFont.measureText("Tap on the springs which", 1) / 2), (Bounds.height - this.buttonHeight) - (3 * this.textRenderer.getHeight(1)), 1);
                        this.textRenderer.drawText(g, "is in the circle", (Bounds.width / 2) - (BitmapFont.measureText("is in the circle", 1) / 2), (Bounds.height - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    }
                }
                if (!this.gameOver && currentGame != null && !Backdrop.blueSelected && !Backdrop.redSelected && !Backdrop.greenSelected && !Backdrop.yellowSelected && !Backdrop.purpleSelected) {
                    if (this.busy) {
                        if (this.isSlow) {
                            GameCanvas.scrollY -= 2.0d + Bounds.scrollStep;
                        } else {
                            GameCanvas.scrollY -= Bounds.scrollStep;
                        }
                    } else if (this.isSlow) {
                        GameCanvas.scrollY -= 1.0d + (Bounds.scrollStep / 2.0d);
                    } else {
                        GameCanvas.scrollY -= Bounds.scrollStep / 2.0d;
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
                        arcObj2.fillShape(g, (int) GameCanvas.scrollX, (int) GameCanvas.scrollY, zoom);
                    }
                }
                g.setColor(this.currentColor);
                if (currentGame != null && !this.anchored) {
                    g.drawArc((int) ((anchorX - (speed / 2.0d)) - this.circleShiftX - this.accelX), (int) ((anchorY - (speed / 2.0d)) - this.circleShiftY - this.accelY), (int) speed, (int) speed, 0, 360);
                    g.drawArc(((int) ((anchorX - (speed / 2.0d)) - this.circleShiftX - this.accelX)) + 1, ((int) ((anchorY - (speed / 2.0d)) - this.circleShiftY - this.accelY)) + 1, (int) speed, (int) speed, 0, 360);
                    g.drawArc(((int) ((anchorX - (speed / 2.0d)) - this.circleShiftX - this.accelX)) - 1, (int) ((anchorY - (speed / 2.0d)) - this.circleShiftY - this.accelY), (int) speed, (int) speed, 0, 360);
                }
                if (this.anchored) {
                    this.textRenderer.drawText(g, "FREE RUN", (Bounds.width - BitmapFont.measureText("FREE RUN", 1)) / 2, Bounds.height / 2, 1);
                }
                for (int i7 = 0; i7 < this.trail.size(); i7++) {
                    g.setColor(Bounds.colors[((Bubble) this.trail.elementAt(i7)).color]);
                    g.fillArc((((Bubble) this.trail.elementAt(i7)).x - ((int) GameCanvas.scrollX)) - 3, (((Bubble) this.trail.elementAt(i7)).y - ((int) GameCanvas.scrollY)) - 3, 6, 6, 0, 360);
                }
                if (this.gameOver) {
                    g.setColor(0, 0, 0);
                    this.countdownSprite.draw(g, 3 - this.countdownStep, (getWidth() - this.countdownSprite.getWidth(3 - this.countdownStep)) / 2, (getHeight() - this.countdownSprite.getWidth(3 - this.countdownStep)) / 2, 0);
                } else if (((int) this.boxLeft > 0) || ((int) this.aimAngle > 0)) {
                    double dx = this.boxLeft / 3.0d;
                    double dy = this.aimAngle / 3.0d;
                    g.setColor(this.currentColor);
                    g.fillArc((int) (this.boxRight - dx), (int) (this.boxBottom - dy), 10, 10, 0, 360);
                    this.boxRight -= dx;
                    this.boxBottom -= dy;
                    this.boxLeft -= dx;
                    this.aimAngle -= dy;
                    if (((int) this.boxLeft <= 1) && ((int) this.aimAngle <= 1) && this.scorePending) {
                        Bounds.bonusFactor++;
                        this.scorePending = false;
                    }
                }
                if (!this.blocked) {
                    paintIndicators(g);
                } else {
                    drawScore(g, 15);
                }
                if (!this.blocked || ((int) this.flashX > 0 && (int) this.flashY > 0)) {
                    this.textRenderer.drawText(g, new StringBuffer().append("").append(score).toString(), Bounds.width - BitmapFont.measureText(new StringBuffer().append("").append(score).toString(), 1) - 6, this.baseRow, 1);
                }
                if (this.animateLastSpring) {
                    if (inGame) {
                        g.drawImage(this.springImagesA[(int) this.animFrame], (((Bubble) this.trail.lastElement()).x - ((int) GameCanvas.scrollX)) - (this.springImagesA[(int) this.animFrame].getWidth() / 2), (((Bubble) this.trail.lastElement()).y - ((int) GameCanvas.scrollY)) - (this.springImagesA[(int) this.animFrame].getHeight() / 2), 0);
                    } else if (colorCycle) {
                        g.drawImage(this.springImagesB[(int) this.animFrame], (((Bubble) this.trail.lastElement()).x - ((int) GameCanvas.scrollX)) - (this.springImagesB[(int) this.animFrame].getWidth() / 2), (((Bubble) this.trail.lastElement()).y - ((int) GameCanvas.scrollY)) - (this.springImagesB[(int) this.animFrame].getHeight() / 2), 0);
                    }
                    if (this.animFrame < 5.0d) {
                        this.animFrame += 0.5d;
                    } else {
                        this.animFrame = 0.0d;
                        this.animateLastSpring = false;
                    }
                }
                if (!Backdrop.blueSelected && !Backdrop.redSelected && !Backdrop.greenSelected && !Backdrop.yellowSelected && !Backdrop.purpleSelected) {
                    if (this.gameActive) {
                        if (this.elapsed % 2 == 0) {
                            g.drawImage(this.borderImage, 0, 0, 0);
                            g.drawRegion(this.borderImage, 0, 0, this.borderImage.getWidth(), this.borderImage.getHeight(), Sprite.TRANS_MIRROR, Bounds.width - this.borderImage.getWidth(), 0, 0);
                            g.drawRegion(this.borderImage, 0, 0, this.borderImage.getWidth(), this.borderImage.getHeight(), Sprite.TRANS_MIRROR_ROT180, 0, Bounds.height - this.borderImage.getHeight(), 0);
                            g.drawRegion(this.borderImage, 0, 0, this.borderImage.getWidth(), this.borderImage.getHeight(), Sprite.TRANS_ROT180, Bounds.width - this.borderImage.getWidth(), Bounds.height - this.borderImage.getHeight(), 0);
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
                Bounds.state = 8;
                return;



            case 4:
                pendingState = 4;
                if (menuSubState == 1) {
                    g.drawImage(this.backgroundImage, 0, 0, 0);
                }
                g.setColor(255, 255, 255);
                g.drawRect(0, (Bounds.height - (((3 * this.buttonHeight) / 2) + 5)) - 1, Bounds.width - 1, 11);
                g.setColor(255, 0, 0);
                if (colorCycle) {
                    g.fillRect(0, Bounds.height - (((3 * this.buttonHeight) / 2) + 5), ((Bounds.width / 5) * this.barWidthB) - 1, 10);
                    return;
                } else {
                    if (inGame) {
                        g.fillRect(0, Bounds.height - (((3 * this.buttonHeight) / 2) + 5), ((Bounds.width / 5) * this.barWidthA) - 1, 10);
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
                shareScoreScreen(g);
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
                pauseMenu(g);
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
                this.textRenderer.drawText(g, "Your current progression", (Bounds.width - BitmapFont.measureText("Your current progression", 1)) / 2, (Bounds.height / 2) - this.textRenderer.getHeight(1), 1);
                this.textRenderer.drawText(g, "will be lost.", (Bounds.width - BitmapFont.measureText("will be lost.", 1)) / 2, Bounds.height / 2, 1);
                this.textRenderer.drawText(g, "Are you sure?", (Bounds.width - BitmapFont.measureText("Are you sure?", 1)) / 2, (Bounds.height / 2) + this.textRenderer.getHeight(1), 1);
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

    // Slides in the result labels one by one and moves each value into the score counter.
    private void drawScoreboard(Graphics graphics) {
        int[] xs = {Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2,
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + textRenderer.getHeight(1),
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + 2 * textRenderer.getHeight(1),
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + 4 * textRenderer.getHeight(1),
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + 5 * textRenderer.getHeight(1),
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + 7 * textRenderer.getHeight(1),
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + 8 * textRenderer.getHeight(1),
        };
        String[] labels = {"Total Spring: " + shotCount, "Power Spring: " + eventCount, "Max Chain: " + bestScore};

        int[] values = {shotCount, eventCount, bestScore};

        if (dead) {
            countingUp = true;
            for (int index = 0; index < 3; index++) {
                labelX[index] = -BitmapFont.measureText(labels[index], 1);
                labelCenterX[index] = (Bounds.width / 2) + (BitmapFont.measureText(labels[index], 1) / 2);
                labelY[index] = Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + index * textRenderer.getHeight(1);
            }
            scoreX = Bounds.width - BitmapFont.measureText("" + score, 1);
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

        if (labelX[activeLabel] < (Bounds.width - BitmapFont.measureText(labels[activeLabel], 1)) / 2 && !labelSettling) {
            labelX[activeLabel] += 20;
            labelRising = true;
        } else if (labelRising) {
            labelSettling = true;
            labelX[activeLabel] = (Bounds.width - BitmapFont.measureText(labels[activeLabel], 1)) / 2;
            moveX = Bounds.width - BitmapFont.measureText("" + score, 1) - labelCenterX[activeLabel];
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
                int startX = Bounds.width - text.length() * digitSprite.getWidth(0);
                for (int k = 0; k < text.length(); k++) {
                    backgroundSprite.draw(graphics, startX + k * digitSprite.getWidth(0), scoreY + 2, 0, false);
                    digitsVisible = false;
                }
                if (backgroundSprite.isDone()) {
                    digitsVisible = true;
                    score += values[activeLabel];
                    labelSettling = false;
                    if (activeLabel == labels.length - 1) {
                        moveX = Bounds.width - BitmapFont.measureText("" + score, 1) - (Bounds.width - BitmapFont.measureText("" + score, 1)) / 2;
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

        textRenderer.drawText(graphics, "Your Score", (Bounds.width - BitmapFont.measureText("Your Score", 1)) / 2 - (int) scrollX, xs[3], 1);
        textRenderer.drawText(graphics, "High Score", (Bounds.width - BitmapFont.measureText("High Score", 1)) / 2 - (int) scrollX, xs[5], 1);
        String[] scores = ScoreBoard.getScores();
        textRenderer.drawText(graphics, scores[0], (Bounds.width - BitmapFont.measureText(scores[0], 1)) / 2 - (int) scrollX, xs[6], 1);

        if (!showingScore && digitsVisible) {
            textRenderer.drawText(graphics, "Score: ", Bounds.width - BitmapFont.measureText("" + score, 1) - BitmapFont.measureText("Score: ", 1) - (int) scrollX, scoreY, 1);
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
                int startX = (Bounds.width - text.length() * digitSprite.getWidth(0)) / 2;
                for (int k = 0; k < text.length(); k++) {
                    backgroundSprite.draw(graphics, startX + k * digitSprite.getWidth(0), xs[4], 0, false);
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
                textRenderer.drawText(graphics, "" + score, Bounds.width - BitmapFont.measureText("" + score, 1) - (int) scrollX, scoreY, 1);
            }
            textRenderer.drawText(graphics, "----", (Bounds.width - BitmapFont.measureText("----", 1)) / 2 - (int) scrollX, xs[4], 1);

        }
        if (showingScore && moveX > 2 && moveY > 2) {
            textRenderer.drawText(graphics, "----", (Bounds.width - BitmapFont.measureText("----", 1)) / 2 - (int) scrollX, xs[4], 1);
        }
        if (gameRunning) {
            textRenderer.drawText(graphics, "" + score, (Bounds.width - BitmapFont.measureText("" + score, 1)) / 2 - (int) scrollX, xs[4], 1);
            ScoreBoard.saveScore(score);
            if (score >= Integer.parseInt(scores[0])) {
                Bounds.bonusFactor = 3;
                currentScore = 0;
                pendingBonus = 0;
                textRenderer.drawText(graphics, "NEW RECORD!", (Bounds.width - BitmapFont.measureText("NEW RECORD!", 1)) / 2 - (int) scrollX, 5, 1);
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
        textRenderer.drawText(graphics, "Connection Error", x, y - textRenderer.getHeight(1), 1);
        textRenderer.drawText(graphics, "Try Again Later ", x, y + textRenderer.getHeight(1), 1);
    }


    private void shareScore() {
        try {
            String url = midlet.getAppProperty("Share-Page-URL") + "?score=" + hasRank;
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

        graphics.drawImage(capImage, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0);
        for (int idx = 0; idx < Bounds.segmentCount; idx++) {
            graphics.drawImage(segmentImage, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + capImage.getWidth() + idx * segmentImage.getWidth(), Bounds.height / 2 - capImage.getHeight(), 0);
            graphics.drawRegion(segmentImage, 0, 0, segmentImage.getWidth(), segmentImage.getHeight(), Sprite.TRANS_ROT180, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + capImage.getWidth() + idx * segmentImage.getWidth(), Bounds.height / 2, 0);
        }
        graphics.drawRegion(segmentImage, 0, 0, capImage.getWidth(), segmentImage.getHeight(), Sprite.TRANS_ROT180, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + Bounds.segmentCount * segmentImage.getWidth() + capImage.getWidth(), Bounds.height / 2, 0);
        graphics.drawImage(tailImage, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth(), Bounds.height / 2 - capImage.getHeight() - Bounds.tailOffsetY, 0);
        graphics.drawRegion(capImage, 0, 0, capImage.getWidth(), capImage.getHeight(), Sprite.TRANS_MIRROR_ROT180, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2, 0);
        graphics.drawRegion(capImage, 0, 0, capImage.getWidth(), capImage.getHeight(), Sprite.TRANS_ROT180, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + 2 * capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth(), Bounds.height / 2, 0);

        if (inGame == true) {
            if (Backdrop.blueSelected == true) {
                animatorOne.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Blue Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.redSelected == true) {
                animatorThree.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Red Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.greenSelected == true) {
                animatorTwo.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Green Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.yellowSelected == true) {
                tileSpriteA4.draw(graphics, 2, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0);
                textRenderer.drawText(graphics, "Yellow Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.purpleSelected == true) {
                arrowSprite.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Purple Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            }
        } else if (colorCycle == true) {
            if (Backdrop.blueSelected == true) {
                blueSpringMenu.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Blue Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.redSelected == true) {
                goalSheet.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Red Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.greenSelected == true) {
                greenSpringMenu.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Green Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.yellowSelected == true) {
                tileSpriteB4.draw(graphics, 2, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0);
                textRenderer.drawText(graphics, "Yellow Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.purpleSelected == true) {
                purpleSpringMenu.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Purple Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            }

        }

        for (int idx = 0; idx < info[frameSkip].length; idx++) {
            textRenderer.drawText(graphics, info[frameSkip][idx], Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight() + cellHeight + idx * textRenderer.getHeight(1), 1);
        }
    }




    static void saveAndReset(GameCanvas game) {
        rankFound = false;
        game.flags.setScore(game.hasRank);
        game.flags.send();
    }
}
