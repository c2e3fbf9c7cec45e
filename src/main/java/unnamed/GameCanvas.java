/*
 * Runs a full-screen game in which the player keeps a shrinking circle alive by taking coloured
 * springs from a field that scrolls upward, together with its menus, loading, pause, result and
 * score screens. The constructor starts a thread that calls repaint about 30 times a second. On
 * each call, paint advances the logic for the current Bounds.state, then updateLayers scrolls the
 * background and renderState draws that state. Pointer and key handlers only set flags, slide
 * targets and state numbers, which the next paint consumes, so input and drawing share many
 * mutable fields and statics. There are two visual sides, female and male; each loads its own
 * sprite sheets one step per frame and frees the other side's art.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

/**
 * The canvas is both the screen and the game loop. The constructor starts a thread on this
 * Runnable, and every handler branches on the shared Bounds.state number. As renderState draws
 * them, the states are 0 splash, 1 background picture, 2 menu, 3 play, 4 loading, 5 result, 6
 * pause, 7 confirm dialog and 8 spring info popup.
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Owning application object. It is used to show the promotion and exit screens, to read an
     * application property and to issue the platform request when a score is shared.
     */
    private MIDlet midlet;
    /**
     * Package-visible anchor of the chain. It stays null until the first spring of a round is
     * taken, and most play input branches on it. The round ends only when the circle has shrunk to
     * zero while this is set, so an idle start screen never ends the round.
     */
    static Bubble currentSpring = null;
    /**
     * The male side keeps a sliding window of four chain points (previous, current, next and new)
     * that feeds each four-point SpiralArc and shifts by one per link. The female side uses
     * nextSpring only briefly while it builds a two-point arc.
     */
    private static Bubble nextSpring = null, newSpring = null, previousSpring = null;
    /**
     * links holds the SpiralArc objects drawn on every play frame. trail holds Bubble points with
     * a colour index, used for the small dots along the path and as the after-effect anchor. dots
     * holds springs that pruneObjects moved out of play, drawn with the blur image.
     */
    private Vector links = null, trail = null, dots = null;


    /**
     * Parallel vectors with matching indexes. A scorePopups entry stores the stop y (start y minus
     * the rise) and, in its colour field, the chain value to print. The scorePopupPositions entry
     * at the same index holds the current position, which rises 2 pixels per frame.
     */
    private Vector scorePopups, scorePopupPositions;
    /**
     * Time of the previous frame in milliseconds, kept by run to pace the repaints.
     */
    private long lastFrameTime = 0;
    // scroll and the circle's size
    static double scrollX = 0.0, scrollY = 0.0;
    /**
     * Scale passed to every SpiralArc draw; resetState sets it back to 1.
     */
    private static double zoom = 1;
    /**
     * Diameter of the play circle in pixels. It grows toward a target after each link and shrinks
     * otherwise, and when it reaches zero with a chain started, paint ends the round. Half of it
     * is the radius inside which a tap can take a spring.
     */
    static double circleSize = 0;
    /**
     * Remaining scroll offset still to travel. slide moves a seventh of it into scrollX/scrollY
     * each frame. Many menu and button checks treat the view as settled only when both values
     * truncate to zero.
     */
    private double slideX = 0, slideY = 0;
    /**
     * Menu grid and submenu anchors in world coordinates, recomputed while drawing and reused by
     * the hit tests. The *StartTime values hold System.currentTimeMillis at the moment a power-up
     * began and are compared with its duration each frame. animFrame indexes the after-effect
     * images in half steps.
     */
    private double menuGridY = 0, menuGridX = 0, modeMenuX = 0, modeMenuY = 0, soundMenuX = 0, soundMenuY = 0, startTime = 0, blueStartTime = 0, animFrame = 0, lastAutoLinkTime = 0, redStartTime = 0, greenStartTime = 0, purpleStartTime = 0;
    /**
     * State of the blue multiplier dot: its current screen position and the distance it still has
     * to fly toward the top-left corner. Its arrival there raises Bounds.bonusFactor.
     */
    private double multiplierTravelX = 0, multiplierTravelY = 0, multiplierDotX = 0, multiplierDotY = 0;
    /**
     * bonusTravel holds the distance the banked bonus text still has to cover. boardX/boardY are
     * the score board's top-left corner in world space. The two list anchors place the ten-entry
     * score lists on the menu and result screens.
     */
    private double bonusTravelX = 0, bonusTravelY = 0, boardX = 0, boardY = 0, menuScoreListX = 0, menuScoreListY = 0, resultScoreListX = 0, resultScoreListY = 0;
    
    /**
     * Number of background rows and right-edge strips needed to cover the screen height, plus two,
     * so that one can wrap while the rest still fill the view.
     */
    private double femaleRowCount = 0, femaleStripCount = 0;
    
    /**
     * Current y of each female background row and strip. updateLayers moves them down and wraps
     * them back to the top.
     */
    private double[] femaleRowY, femaleStripY;
    /**
     * Male counterparts of the row and strip counts, filled in by loadMaleStage.
     */
    private double maleRowCount = 0, maleStripCount = 0;
    private double[] maleRowY, maleStripY;
    /**
     * circleRadius is half of circleSize, refreshed by drawSpringsOnCircle and used by the
     * key-press ring test. menuCenterX/Y place the pause list. The bonusText fields hold the
     * banked bonus text's position, which starts at (10, 0), and its per-frame step.
     */
    private double circleRadius = 0, menuCenterX = 0, menuCenterY = 0, bonusTextX = 10, bonusTextY = 0, bonusStepX = 0, bonusStepY = 0;
    /**
     * View offset left by a drag past the edge or a released drag. Paint scrolls it back a seventh
     * per frame, and until then the circle is drawn and tap-tested shifted by this amount.
     */
    private double dragPanX = 0, dragPanY = 0;
    /**
     * Running chain total for the round. putScore raises it by a weight that depends on the active
     * power-up, and bankChain clears it.
     */
    private static int chainLength = 0;
    /**
     * Package-visible copy of chainLength. It is shown as the X value in the HUD and multiplied
     * into the bonus when the chain is banked or the round ends.
     */
    static int chain = 0;
    /**
     * pendingBonus is the amount waiting to be added to score while the bonus animation runs.
     * selectedIndex is the backdrop.bubbles index of the spring chosen for a link.
     */
    private static int pendingBonus = 0,  selectedIndex;
    /**
     * Last state drawn by renderState. showNotify reads it to decide where to resume after the
     * screen was hidden.
     */
    private static int lastState = 0;
    /**
     * Screen centre of the play circle, before the drag offsets are applied.
     */
    private static int circleX = 0, circleY = 0;
    /**
     * Size of frame 0 of the white spring sheet of the loaded side; menus, hit tests and layouts
     * are measured in these cells. score is the round score.
     */
    static int cellWidth = 0, cellHeight = 0, score = 0;
    /**
     * Power-up lengths in milliseconds, plus the gap between yellow automatic links. renderState
     * raises the four timed durations to 10000 on devices without a pointer.
     */
    private int blueDuration = 5000, redDuration = 5000, autoLinkInterval = 400, purpleDuration = 5000, greenDuration = 5000;

    /**
     * spiralGrowth is passed to each female arc draw: 4 while green is taken, 1 otherwise.
     * currentColor colours the circle and new arcs, and falls back to white when no power-up is
     * active.
     */
    private int spiralGrowth, currentColor;
    /**
     * Size of a soft-key button, which is assembled from a left cap, buttonMiddleCount middle
     * pieces and a right cap.
     */
    private int buttonWidth = 0, buttonHeight = 0;
    /**
     * creditsScroll shifts the about text up, pointerY is the y where a menu drag began, and lineY
     * is the last credit line's position. menuPage selects the open submenu: 0 main, 6 sound, 10
     * help, 13 mode, 16 scores, 20 exit, 23 about, 26 starting a round. The two load steps count
     * loading progress per side.
     */
    private int creditsScroll = 10, pointerY = 0, lineY = 0, menuPage = 0, maleLoadStep = 0, femaleLoadStep = 0;

    /**
     * Side flags. The constructor starts with the female side, and mode selection sets exactly one
     * of the two. Nearly every draw picks the A or B sprites from them.
     */
    static boolean femaleMode = false;
    static boolean maleMode = false;
    /**
     * True while the view glides toward a slide or drag target; the menu grid and list hit tests
     * ignore touches meanwhile.
     */
    private static boolean sliding = false;
    /**
     * True while a submenu is open. It enables the back button and stops key navigation of the
     * main grid.
     */
    private boolean submenuOpen = false;
    /**
     * Power-up flags, set by applySpring (which turns one on and clears most of the others) and
     * cleared when they expire. canPress is false while a finger rests on the credits, which
     * pauses their automatic scroll.
     */
    private boolean redActive = false, blueActive = false, purpleActive = false, yellowActive = false, greenActive = false, canPress = true;
    /**
     * Set by hideNotify and cleared by showNotify. While it is set, run stops repainting and paint
     * skips all state logic.
     */
    private static boolean hidden = false;
    /**
     * Whether music and effects play. The main menu and pause toggles keep it as the inverse of
     * Audio flag 5.
     */
    private static boolean soundOn = true;
    /**
     * Press flags for the two soft-key buttons. They switch the button to its pressed images, and
     * the action runs on release only if the flag is still set.
     */
    private boolean backButtonPressed = false;
    private boolean confirmButtonPressed = false;
    /**
     * True from bankChain until drawScore has added the banked bonus to score. Meanwhile the HUD
     * shows the bonus animation, and key play cannot bank again.
     */
    private boolean banking = false;
    /**
     * Set by a female touch link so that the next paint jumps the circle straight to the target
     * size of the active power-up instead of growing toward it.
     */
    private boolean resetCircleSize = false;
    /**
     * Decided once from the pointer probe. It chooses between tap and key controls, the hint
     * texts, the shrink speeds and whether the selection pointers are always drawn.
     */
    private boolean touchScreen = false;
    /**
     * Static so that each side can be released and loaded separately; each side frees the other
     * side's images while it loads.
     */
    private static Image femaleDotBlur = null, maleDotBlur = null;
    private static Image pointerImageB = null;
    private static Image pointerImageA = null;
    /**
     * Shown in states 0 and 1; renderState drops each reference once its screen has passed.
     */
    private Image splashImage = null;
    private Image backgroundImage = null;
    /**
     * Pause menu item frame pieces, plain and highlighted.
     */
    private Image rightCapImage = null;
    private Image middleImage = null;
    private Image leftCapImage = null;
    /**
     * Soft-key button pieces; the *Pressed set replaces them while the button is held.
     */
    private Image buttonRight = null;
    private Image buttonMiddle = null;
    private Image buttonLeft = null;
    private Image rightCapSelImage = null;
    private Image middleSelImage = null;
    private Image leftCapSelImage = null;
    
    private Image buttonRightPressed = null;
    
    private Image buttonMiddlePressed = null;
    
    private Image buttonLeftPressed = null;
    /**
     * Drawn into all four corners, mirrored and rotated, during the miss flash.
     */
    private Image borderImage = null;
    /**
     * Pieces of the spring info popup frame.
     */
    private Image capImage = null, segmentImage = null, tailImage = null;
    /**
     * After-effect frames played at the newest trail point. springImagesA[5] == null tells
     * loadFemaleStage that the set is not yet loaded.
     */
    private Image[] springImagesA = new Image[6];

    /**
     * Male after-effect frames; springImagesB[5] serves as the loaded marker.
     */
    private Image[] springImagesB = new Image[6];
    /**
     * Up arrow for the spring help scroller. The down arrow is the same image rotated 180 degrees,
     * and helpImageLit is its pressed look.
     */
    private Image helpImage, helpImageLit;
    /**
     * The global score lists are drawn only once this is true and fetchCountdown has passed zero.
     * Every request for a new fetch sets it back to false.
     */
    public static  boolean scoresFetched = false;
    /**
     * Used by sendScore to submit finalScore.
     */
    private Network scoreService = null;
    /**
     * Field of spawned springs for the round, created by initField and dropped by resetState. Play
     * code reads backdrop.bubbles on every frame, so the backdrop must exist before state 3 is
     * drawn.
     */
    private static Backdrop backdrop=null ;

    private SplashCanvas exitScreen = null;
    
    /**
     * Clock for one countdown. A new TimerState is created for each countdown, and paint fills it
     * in.
     */
    private TimerState countdownClock;
    private PromotionCanvas promotion;
    private BitmapFont textRenderer;
    /**
     * Package-visible audio settings object, created in the constructor.
     */
    static Audio audio;
    /**
     * Labels of the two rows of the mode menu: row 0 female, row 1 male.
     */
    private String[] genderNames = {"Female", "Male"};
    /**
     * Labels of the 5 by 5 main menu grid, indexed [column][row]. Non-empty labels sit where
     * layoutMap is 1, except Sound at [0][1], which is drawn separately with a green or red
     * button.
     */
    private String[][] menuLabels = {{"", "Sound", "", "Score", ""}, {"", "", "", "", ""}, {"More", "", "Play", "", "About"}, {"", "", "", "", ""}, {"", "Help", "", "Exit", ""}};
    
    /**
     * A 1 marks a cell drawn as a white spring button. The hit tests use only the table's size and
     * compute codes as column + 1 + 5 * row, which give 3 More, 6 Sound, 10 Help, 13 Play, 16
     * Score, 20 Exit and 23 About.
     */
    private int[][] layoutMap = {{0, 0, 0, 1, 0}, {0, 0, 0, 0, 0}, {1, 0, 1, 0, 1}, {0, 0, 0, 0, 0}, {0, 1, 0, 1, 0}};
    
 

    /**
     * Background sprite sheets of the female (A) and male (B) sides, created by the load steps.
     */
    private MenuButton layerSpritesA = null, layerSpritesB = null;
    /**
     * countdownSprite supplies the 3, 2, 1 images through frame 3 - countdownStep. digitSprite
     * feeds digitRoll, the animation played over the score whenever points are added.
     */
    private MenuButton countdownSprite = null, digitSprite = null;
    /**
     * Shared by drawScore and drawResult; each waits for isDone and then calls reset before the
     * next use.
     */
    private Animator digitRoll = null;  
    /**
     * Each colour has a sheet (MenuButton) and a package-visible Animator wrapping it. The *A
     * statics belong to the female side and the *B statics to the male side.
     */
    private static MenuButton blueSheetA = null; 
    static Animator blueSpringA = null;
    private static MenuButton greenSheetA = null; 
    static Animator greenSpringA = null;
    private static MenuButton redSheetA = null; 
    static Animator redSpringA = null;
    private static MenuButton yellowSheetA = null; 
    static Animator yellowSpringA = null;
    static MenuButton whiteSheetA = null;
    static Animator whiteSpringA = null;
    private static MenuButton purpleSheetA = null;
    static Animator purpleSpringA = null;  
    private static MenuButton blueSheetB = null; 
    static Animator blueSpringB = null;
    private static MenuButton greenSheetB = null; 
    static Animator greenSpringB = null;
    private static MenuButton redSheetB = null; 
    static Animator redSpringB = null;
    private static MenuButton yellowSheetB = null; 
    static Animator yellowSpringB = null;
    private static MenuButton whiteSheetB = null;
    static Animator whiteSpringB = null;
    private static MenuButton purpleSheetB = null; 
    static Animator purpleSpringB = null; 

   
    /**
     * Pixel heights of one background row (two half-rows) and one strip, per side.
     */
    private int femaleRowHeight = 0, femaleStripHeight = 0, maleRowHeight = 0, maleStripHeight = 0;

    /**
     * Shows the second-step hint after the first spring has been taken, until the first link is
     * made.
     */
    private boolean showLinkHint = false;
    
    /**
     * Records which loading path came first. It is 1 after the background picture, so state 4
     * paints that picture behind the loading bar, and 2 once the menu has been shown.
     */
    private int menuSubState = -1;
    
    /**
     * musicPlayer plays the background track. The five effect players are created by
     * loadSoundEffects and dropped by releaseSoundEffects.
     */
    private SoundPlayer musicPlayer, blueClip, yellowClip, redClip, purpleClip, regularClip;
    /**
     * maxChain, springCount and powerSpringCount feed the result screen. levelStep and levelTaps
     * drive advanceStage. linkColor is the male arc colour computed in applySpring.
     */
    private int maxChain = 0, levelStep = 1, springCount = 0, powerSpringCount = 0, levelTaps = 0, linkColor = 0;
    
    /**
     * Background level, 0 to 3, passed to the layer sheet's setLevel. advanceStage raises it, and
     * a miss resets it to 0.
     */
    private static int backgroundLevel = 0;
    
    /**
     * multiplierPending lets the flying blue dot raise bonusFactor only once. animateLastSpring
     * plays the after-effect at the newest trail point.
     */
    private boolean multiplierPending = false, animateLastSpring = false;
    /**
     * Where the current touch began: the base for drag offsets and for telling a tap from a drag.
     */
    private int dragStartX = 0, dragStartY = 0;
    
    /**
     * Which score panels are open. buttonPressed shows the selection pointer on touch devices
     * while a finger rests on a menu button.
     */
    private boolean localScoresShown = false, globalScoresShown = false, scoreBoardShown = false, buttonPressed = false;
    /**
     * dirLeft and dirRight are the two values of spiralDirection passed to female arcs. lastPressX
     * and currentX compare successive tap positions.
     */
    private int dirLeft = 1, dirRight = 2, spiralDirection = 0, lastPressX = 0, currentX = 0;
    /**
     * menuActive highlights a touched pause item. menuPending and continueAllowed make paint run a
     * pause choice exactly once. countingDown freezes play while the 3, 2, 1 countdown runs.
     */
    private boolean menuActive = false, menuPending = true, continueAllowed = false, countingDown = false;
    /**
     * Latest drag position and the circle offset it produces (start minus current).
     */
    private int dragX = 0, dragY = 0, circleShiftX = 0, circleShiftY = 0;
    /**
     * dragged means a pan is easing back, dragOutside means the finger reached the screen edge,
     * and isDragging stops the circle shrinking while a finger drags.
     */
    private boolean dragged = false, dragOutside = false,isDragging  = false;
    /**
     * False after an edge drag until the next press, so further drag events no longer move the
     * circle.
     */
    private boolean canTrack = true;
    /**
     * Margin in pixels from the screen edge that counts as dragging outside. releaseX/Y hold the
     * last release point.
     */
    private int dragTolerance = 10, releaseX = 0, releaseY = 0;
    /**
     * True once a touch link has been made. A tap that misses banks the chain only when this and
     * missed are both set and the chain is not zero.
     */
    private boolean linkMade = false;
    /**
     * gameAction caches getGameAction of the last pressed key, and keyReleased reads it.
     * gridRow/gridCol is the selected main menu cell, 3,2 (Play) by default; keys use 1-based
     * columns and touch uses 0-based ones.
     */
    private int gameAction = 0, gridRow = 3, gridCol = 2;
    /**
     * missed is true when the last input hit no spring. The move flags pan the view by key until
     * the key is released.
     */
    private boolean missed = false, moveLeft = false, moveRight = false, moveUp = false, moveDown = false;
    /**
     * Soft-key button positions and the middle piece count. helpScroll is the spring help scroll
     * offset in pixels, kept between 0 and 624 by the arrows.
     */
    private int confirmX, confirmY, backX, backY, buttonMiddleCount = 11,helpScroll = 0;
    /**
     * springHelpShown is true on the second help page; the two pressed flags light the help
     * arrows.
     */
    private boolean springHelpShown = false, helpUpPressed = false, helpDownPressed = false;
    private int fontSize = 1;
    /**
     * Selected score board entry, 0 to 2: local list, global list, share.
     */
    private int menuIndex = 0;
    private String[] scoreMenuLabels = {"Local Score", "Global Score", "Share On Facebook"};
    /**
     * rankFound/rankIndex remember where the player's own entry appeared in the global list.
     * sendScore clears rankFound so that the next list is searched again.
     */
    private static boolean rankFound = false;
    private static int rankIndex = -2;
    private String[] soundMenuLabels = {"Sound On", "Sound Off"};
    /**
     * Selected row of the sound submenu: 0 on, 1 off.
     */
    private int soundMenuIndex = 0;
    /**
     * Miss flash switch and its frame counter; the flash ends after frame 6.
     */
    private boolean missFlash = false;
    private int missFlashFrames = 0;
    /**
     * Highlighted row of the mode menu: 0 female, 1 male.
     */
    private int modeSelectedRow = 0;
    /**
     * Set by drawSpringsOnCircle for key play. springOnCircle means a spring lies on the ring this
     * frame; selectedOnCircle means it is a coloured one whose index is in selectedIndex.
     */
    private boolean springOnCircle =false;
    private boolean selectedOnCircle=false;
    /**
     * Top of the score text in the play HUD, and the y the banked bonus flies toward.
     */
    private int scoreRowY = 5;
    /**
     * Pause item labels, in the order of pauseChoice 0 to 3. pauseMenu shows the Off list while
     * sound is on, so item 2 names the change a press would make.
     */
    private String[] pauseLabelsOn = {"Resume", "Restart", "Sound On", "Home"};
    private String[] pauseLabelsOff = { "Resume", "Restart", "Sound Off", "Home" };
    /**
     * Tells drawScore to compute the bonus text's per-frame step once, on the first frame after
     * banking.
     */
    private boolean bonusStepsPending=false; 
    public static String menuArrow = "=>";
    /**
     * True while the circle grows toward its target after a link; paint neither shrinks the circle
     * nor auto-links meanwhile.
     */
    private boolean circleGrowing = false;
    /**
     * Springs linked in the round, passed to backdrop.spawn each frame.
     */
    static int springsTaken = 0;
    
    /**
     * Lets startNextLevel raise Bounds.shrinkGrowth once per round.
     */
    private boolean levelTwoBonusPending = true;
    
    /**
     * speedStage indexes chainThresholds. bonusStage and scoreStage count the 500-point and
     * 1000-point steps already applied to the difficulty.
     */
    private int speedStage = 0;
    private int bonusStage = 1;
    private int scoreStage = 1;
    
    /**
     * Chain values whose crossing widens the spring gaps and speeds up scrolling, one step at a
     * time. Once the last entry is reached, it repeats.
     */
    private int[] chainThresholds = { 500, 1000, 2000, 4000, 8000, 12000, 20000, 25000, 30000, 40000 };
   
    /**
     * Pause item chosen: 0 resume, 1 restart, 2 sound, 3 home.
     */
    private int pauseChoice = 0; 
    /**
     * Countdown digit still to show, from 3 down to 0.
     */
    private int countdownStep = 0; 
    /**
     * Whole seconds of the countdown already turned into steps.
     */
    private int secondsCounted = 0; 
    /**
     * Target frame rate of run: 1000 / 30 gives a 33 ms frame.
     */
    private int fps = 30;      
    /**
     * Automatic links made by the current yellow power-up, limited to maxAutoLinks.
     */
    private int autoLinkCount = 0;
    private int  maxAutoLinks = 9;
    /**
     * Splash timing across a hide. hideNotify stores the hide time here, and showNotify turns it
     * into the hidden duration, which extends the three-second splash wait.
     */
    private double pauseElapsed = 0.0;
    /**
     * Scroll position when a pan key was pressed, so key panning stops after half a screen across
     * or a quarter down.
     */
    private double lastX = 0, lastY = 0;
    /**
     * Frames to wait before a global score fetch starts. Each request sets it to 5, the fetch
     * thread starts when it reaches 0, and it then stays at -1.
     */
    private int fetchCountdown = 0;
    /**
     * Result label animation: the current x of each label, and the x of each label's right end,
     * where its +value starts.
     */
    private int[] labelX = new int[3];
    private int[] labelCenterX = new int[3];
    /**
     * y of each label's +value while it flies; activeLabel is the label being animated.
     */
    private int[] labelY = new int[3];
    private int activeLabel = 0;
    /**
     * Distance the active +value, or the final score, still has to travel.
     */
    private int moveX = 0, moveY = 0;
    /**
     * labelRising is set while a label slides in, and labelSettling while its value flies to the
     * score.
     */
    private boolean labelRising = false;
    /**
     * showingScore is set while the final score moves to the centre row; scoreX/scoreY hold its
     * position.
     */
    private boolean showingScore = false;
    private int scoreX = 0, scoreY = 0;
    private boolean labelSettling=false;
    /**
     * resultReady enables the result buttons once the count-up is over. roundEnded makes
     * drawResult set up its animation on the first result frame.
     */
    private boolean resultReady = false , roundEnded = false;
    
    /**
     * countingUp stays set until the final score roll has finished. digitsVisible hides the plain
     * score text while the digit roll is drawn.
     */
    private boolean countingUp = false;
    private boolean countingPaused = false;
    private boolean digitsVisible = true;
    /**
     * Phase 0 to 3 of the Fetching Data dots, and the frame counter that advances it.
     */
    private static int fetchPhase = 0;
    private static int fetchTick = 0;
    /**
     * Score of the last round as shown on the result screen. sendScore submits it, and shareScore
     * appends it to the share request.
     */
    private int  finalScore = 0;
    /**
     * True for the first paint in state 8, so the popup is drawn once per entry.
     */
    private boolean infoPopupPending = false;
    /**
     * Package-visible index into drawSpringInfo's description texts, which by their wording are 0
     * purple, 1 red, 2 green, 3 blue and 4 yellow.
     */
    static int infoKind = 0;



    /**
     * Builds the canvas: records the screen size, loads shared images and music, sizes the
     * soft-key buttons, probes pointer support and starts the repaint thread. The thread is
     * started last, after every field it reads has been set.
     */
    public GameCanvas( MIDlet midlet) {
        // Full-screen mode is set before getWidth/getHeight so that Bounds records the whole
        // display.
        setFullScreenMode(true);
        this.midlet = midlet;
        // Bounds.width and height are the shared screen sizes from which all layout here is
        // derived.
        Bounds.width     =  getWidth();
        Bounds.height     =  getHeight();
        audio = new Audio();
        scoreService = new Network(midlet);
        
        countdownSprite = new MenuButton();
        
        digitSprite = new MenuButton();
        // Animator over the digit sheet, played over the score each time points are added.
        digitRoll = new Animator(digitSprite, 0);
        
        // Background music track. The second argument is 0, while the effect players pass 1.
        musicPlayer = new SoundPlayer("/sound/SpiralAffair_Bgm_SPMIDI.mid", 0);

        // The circle starts at the screen centre; a 240 by 320 display gives (120, 160).
        circleX = Bounds.width / 2;
        circleY = Bounds.height / 2;
        links = new Vector();
        trail = new Vector();
        scorePopups = new Vector();
        scorePopupPositions = new Vector();
        dots = new Vector();
        promotion = new PromotionCanvas(midlet);
        textRenderer = new BitmapFont();
        // A failing image or sheet load is caught here, and the loads after it are skipped,
        // leaving those images null.
        try {
            borderImage = Image.createImage("/low_health.png");
            splashImage = Image.createImage("/twistlogo.png");
            
            backgroundImage  = Image.createImage("/splash.png");
            
            helpImage = Image.createImage("/arrow_up.png");
            helpImageLit = Image.createImage("/arrow_up_focus.png");
           
            leftCapImage = Image.createImage("/pausemenu/Button_frame_left.png");
            middleImage = Image.createImage("/pausemenu/Button_frame_middle.png");
            rightCapImage = Image.createImage("/pausemenu/Button_frame_right.png");
            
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

            // Digit images used by the 3, 2, 1 countdown.
            countdownSprite.init(MenuButton.load("/font.GT"), true);
            digitSprite.init(MenuButton.load("/fontanim.GT"), true);
        }
        catch(Exception e) {
        }

        /*
		 * Probes device for pointer capabilties and stylus support
         */

        buttonWidth = (buttonLeft.getWidth() + (buttonMiddleCount * buttonMiddle.getWidth()) + buttonRight.getWidth());

        // With a 10-pixel cap, a 4-pixel middle piece and a 10-pixel cap, buttonWidth above is 10
        // + 11 * 4 + 10 = 64. The height comes from the left cap alone.
        buttonHeight = buttonLeft.getHeight();

        // Confirm sits 4 pixels from the bottom-left corner and back 4 pixels from the
        // bottom-right. On 240 by 320 with a 64 by 20 button, confirm is at (4, 296) and back at
        // (172, 296).
        confirmX = 4;
        confirmY = Bounds.height - 4 - buttonHeight;
        backX = Bounds.width - 4 - buttonWidth;
        backY = Bounds.height - 4 - buttonHeight;

        // A separate probe canvas answers the pointer questions.
        Canvas probeCanvas = new PointerProbe(this);

        boolean pointerSupported = probeCanvas.hasPointerEvents();
        boolean repeatSupported = probeCanvas.hasRepeatEvents();

        // Pointer support alone turns on touch controls.
        if (pointerSupported) {
            touchScreen = true;
        }
        if (repeatSupported && pointerSupported) {
            touchScreen = true;
        }

        // Audio flag 5 set means sound was turned off before, so the setting carries over to this
        // session.
        if (Audio.isSet(5)) {
            soundOn = false;
        } else {
            soundOn = true;
        }

        // Start of the three-second splash, measured by paint.
        startTime = System.currentTimeMillis();

        // Menus need one side's sprites, so the female side is used until a mode is chosen.
        femaleMode = true;

        /* dynamic bar height */
        Bounds.popupRise = (25 * Bounds.width) / 100;

        try {
            // Starts run, which repaints about 30 times a second from here on.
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
            if (femaleMode) {
                g.drawImage(femaleDotBlur, ((Bubble) dots.elementAt(i)).x - (int) scrollX, ((Bubble) dots.elementAt(i)).y - (int) scrollY, 0);
            } else if (maleMode) {
                g.drawImage(maleDotBlur, ((Bubble) dots.elementAt(i)).x - (int) scrollX, ((Bubble) dots.elementAt(i)).y - (int) scrollY, 0);
            }
        }
    }

    /**
     * Loads one step of the male stage resources per call.
     */
    private void loadMaleStage() {
        // Runs one step per paint in state 4. Steps 0 to 2 only advance the counter, which paces
        // the loading bar; step 3 loads the blur image, step 4 the sheets and background rows,
        // step 5 the pointer and after-effect frames. The counter advances only when a step
        // succeeds, so a failing step is tried again on the next frame.
        try {
            switch (maleLoadStep) {
                case 3:
                    // The null checks keep images already loaded when the same side is entered
                    // again.
                    if (maleDotBlur == null) {
                        maleDotBlur = Image.createImage("/male/male_point_blur.png");
                    }
                    break;

                case 4:
                    // The first sheet doubles as a marker: if it exists, all sheets of this side
                    // exist.
                    if (layerSpritesB == null) {
                    	
                    	layerSpritesB = new MenuButton();
                    	
                    	blueSheetB = new MenuButton();
                        blueSpringB = new Animator(blueSheetB, 0);
                        
                        whiteSheetB = new MenuButton();
                        whiteSpringB = new Animator(whiteSheetB, 0);
                        
                        purpleSheetB = new MenuButton();
                        purpleSpringB = new Animator(purpleSheetB, 0);
                        
                        greenSheetB = new MenuButton();
                        greenSpringB = new Animator(greenSheetB, 0);
                        
                        
                        redSheetB = new MenuButton();
                        redSpringB = new Animator(redSheetB, 0);
                        
                        yellowSheetB = new MenuButton();
                 		yellowSpringB = new Animator(yellowSheetB, 0);

                        layerSpritesB.init(MenuButton.load("/male/bg04.GT"), true);
                        
                        blueSheetB.init(MenuButton.load("/male/maledotblue01.GT"), true);
                        
                        whiteSheetB.init(MenuButton.load("/male/maledotwhite01.GT"), true);
                        
                        purpleSheetB.init(MenuButton.load("/male/maledotmegenta01.GT"), true);
                        
                        greenSheetB.init(MenuButton.load("/male/maledotgreen01.GT"), true);
                        
                        redSheetB.init(MenuButton.load("/male/maledotred01.GT"), true);
                        yellowSheetB.init(MenuButton.load("/male/maledotorange01.GT"), true);
                    }
                    // Measured from frame 0 of the white sheet, so menu and hit-test cells follow
                    // the loaded art.
                    cellWidth       = whiteSheetB.getWidth(0);
         
                    cellHeight      = whiteSheetB.getHeight(0);
                  
                    // Restores the background level kept in the static field.
                    layerSpritesB.setLevel(backgroundLevel);
                    // A row is two half-rows drawn from two sheet pieces. A 40-pixel piece gives
                    // an 80-pixel row, and a 320-pixel screen then needs 320 / 80 + 2 = 6 rows.
                    maleRowHeight = 2 * layerSpritesB.getHeight(0);
                    maleStripHeight= layerSpritesB.getHeight(4);
                    maleRowCount = (Bounds.height / maleRowHeight) + 2;
                    maleStripCount = (Bounds.height / maleStripHeight) + 2;

                    // The arrays are recreated on every visit, which also restarts the background
                    // scroll from the bottom.
                    maleRowY = new double[(int) maleRowCount];
                    maleStripY = new double[(int) maleStripCount];
                    
                    // Rows are stacked upward from the bottom. With 80-pixel rows on 320 pixels,
                    // row 0 starts at 240 and row 5 at -160.
                    for (int i = 0; i < maleRowCount; i++) {
                        maleRowY[i] = Bounds.height - ((i + 1) * maleRowHeight);
                    }
                    for (int i = 0; i < maleStripCount; i++) {
                        maleStripY[i] = Bounds.height - ((i + 1) * maleStripHeight);
                    }
                    break;
                case 5:
                    if (pointerImageB == null) {
                        pointerImageB = Image.createImage("/male/male_pointer_selection.png");
                    }
                    // The sixth frame is used as the marker for the whole set.
                    if (springImagesB[5] == null) {
                        for (int i = 0; i < springImagesB.length; i++) {
                            springImagesB[i] = Image.createImage("/after_effect/after_effect_frame0" + (i + 1) + ".png");
                        }
                    }
                    break;
            }
            maleLoadStep++;
        } catch (Exception e) {
        }
    }

    /**
     * Loads one step of the female stage resources per call.
     */
    private void loadFemaleStage() {
        // Same six-step sequence as the male loader, with the female resources. The counter
        // advances only after a step succeeds, and paint moves on once it reaches 6.
        try {
            switch (femaleLoadStep) {
                case 3:
                    // The null checks keep images loaded on an earlier visit.
                    if (femaleDotBlur == null) {
                        femaleDotBlur = Image.createImage("/ingamepng/player_dot_blur.png");
                    }
                    break;

                case 4:
                    // The first sheet marks all six colour sheets as present.
                    if (layerSpritesA == null) {
                        layerSpritesA = new MenuButton();
                        blueSheetA = new MenuButton();
                        blueSpringA = new Animator(blueSheetA, 0);
                        
                        whiteSheetA = new MenuButton();
                        whiteSpringA = new Animator(whiteSheetA, 0);
                        
                        purpleSheetA = new MenuButton();
                        purpleSpringA = new Animator(purpleSheetA, 0);
                        
                        greenSheetA = new MenuButton();
                        greenSpringA = new Animator(greenSheetA, 0);
                        
                        
                        redSheetA = new MenuButton();
                        redSpringA = new Animator(redSheetA, 0);
                        
                        yellowSheetA = new MenuButton();
                 		yellowSpringA = new Animator(yellowSheetA, 0);

                        layerSpritesA.init(MenuButton.load("/ingamepng/bg04.GT"), true);
                        blueSheetA.init(MenuButton.load("/ingamepng/femaledotblue01.GT"), true);
                        whiteSheetA.init(MenuButton.load("/ingamepng/femaledotwhite01.GT"), true);
                        purpleSheetA.init(MenuButton.load("/ingamepng/femaledotmegenta01.GT"), true);
                        greenSheetA.init(MenuButton.load("/ingamepng/femaledotgreen01.GT"), true);
                        redSheetA.init(MenuButton.load("/ingamepng/femaledotred01.GT"), true);
                        yellowSheetA.init(MenuButton.load("/ingamepng/femaledotorange01.GT"), true);
                    }
                    // The cell size follows the female white sheet, so switching sides also
                    // changes menu and hit-test sizes.
                    cellWidth       = whiteSheetA.getWidth(0);
                    cellHeight      = whiteSheetA.getHeight(0);
                    layerSpritesA.setLevel(backgroundLevel);
                    // Row height is two half-rows. A 40-pixel piece on a 320-pixel screen gives
                    // 80-pixel rows and 6 of them.
                    femaleRowHeight = 2 * layerSpritesA.getHeight(0);
                    femaleStripHeight= layerSpritesA.getHeight(4);
                    femaleRowCount = (Bounds.height / femaleRowHeight) + 2;
                    femaleStripCount = (Bounds.height / femaleStripHeight) + 2;

                    femaleRowY = new double[(int) femaleRowCount];
                    femaleStripY = new double[(int) femaleStripCount];
                    
                    // Stacked upward from the bottom: row i starts at height - (i + 1) *
                    // rowHeight.
                    for (int i = 0; i < femaleRowCount; i++) {
                        femaleRowY[i] = Bounds.height - ((i + 1) * femaleRowHeight);
                    }
                    for (int i = 0; i < femaleStripCount; i++) {
                        femaleStripY[i] = Bounds.height - ((i + 1) * femaleStripHeight);
                    }
                    break;
                case 5:
                    if (pointerImageA == null) {
                        pointerImageA = Image.createImage("/ingamepng/female_pointer_selection.png");
                    }
                    // springImagesA[5] marks the whole set as loaded.
                    if (springImagesA[5] == null) {
                        for (int i = 0; i < springImagesA.length; i++) {
                            springImagesA[i] = Image.createImage("/spiralclickeffect/dot_aftereffect_F_0" + (i + 1) + ".png");
                        }
                    }
                    break;
            }
            femaleLoadStep++;
        } catch (Exception e) {
        }
    }

    /**
     * Drops every male image, sheet and animator reference. Paint calls it on each female loading
     * frame, so once loading ends only one side's art is held.
     */
    private void releaseMaleStage() {
        pointerImageB = null;
        maleDotBlur = null;
        for (int i = 0; i < springImagesB.length; i++) {
            springImagesB[i] = null;
        }
        layerSpritesB = null;
        blueSpringB = null;
        redSpringB = null;
        greenSpringB = null;
        yellowSpringB = null;
        purpleSpringB = null;
        whiteSpringB = null;
        blueSheetB = null;
        redSheetB = null;
        greenSheetB = null;
        yellowSheetB = null;
        purpleSheetB = null;
        whiteSheetB = null;
    }

    /**
     * Drops every female reference; paint calls it on each male loading frame before the next step
     * loads.
     */
    private void releaseFemaleStage() {
        femaleDotBlur = null;
        pointerImageA = null;
        for (int i = 0; i < springImagesA.length; i++) {
            springImagesA[i] = null;
        }
        layerSpritesA = null;
        blueSpringA = null;
        redSpringA = null;
        greenSpringA = null;
        yellowSpringA = null;
        purpleSpringA = null;
        whiteSpringA = null;
        blueSheetA = null;
        redSheetA = null;
        greenSheetA = null; 
        yellowSheetA = null;
        purpleSheetA = null;
        whiteSheetA = null; 
    }

    /**
     * Creates only the missing effect players, so calling it again after a release refills just
     * the gaps.
     */
    private void loadSoundEffects() {
        if (blueClip == null) {
            blueClip = new SoundPlayer("/sound/spiral_sfx_pu_blue.wav", 1);
        }
        if (yellowClip == null) {
            yellowClip = new SoundPlayer("/sound/spiral_sfx_pu_yellow.wav", 1);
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

    /**
     * Nulls the effect players at round end, when leaving for the menu and when sound is turned
     * off in the pause menu; loadSoundEffects restores them.
     */
    private void releaseSoundEffects() {
        blueClip = null;
        redClip = null;
        yellowClip = null;
        purpleClip = null;
        regularClip = null;
    }

    /**
     * Prepares a round: effect players, a fresh Backdrop of springs and a centred circle. Every
     * path into play calls this after resetState, which nulls the backdrop.
     */
    private void initField(int mode) {
        loadSoundEffects();
        backdrop = new Backdrop();
        circleX = Bounds.width / 2;
    }

    /**
     * Adds points for a hit, weighted by the active power-up, and queues a rising score popup.
     */
    private void putScore(int x, int y, int delay) {
        // Only the first active flag counts, in the order purple, green, yellow, red. Purple adds
        // 4, green 2, yellow 10, red 30 and no power-up 1, so a chain of 12 with red becomes 42.
        if (purpleActive) {
            chainLength += 4;
        } else if (greenActive) {
            chainLength += 2;
        } else if (yellowActive) {
            chainLength += 10;
        } else if (redActive) {
            chainLength += 30;
        } else {
            chainLength++;
        }
        // maxChain keeps the largest chain value reached this round, for the result screen.
        if (maxChain < chainLength) {
            maxChain = chainLength;
        }
        chain = chainLength;
        // The popup stores its stop line y - delay and the chain value, while the position entry
        // starts at y and rises. A 60-pixel rise at 2 pixels a frame lasts 30 frames.
        scorePopups.addElement(new Bubble(x, y - delay, chain));
        scorePopupPositions.addElement(new Bubble(x, y));
    }

    /**
     * Counts taken springs and raises the background level when the count reaches 10 times
     * levelStep, up to level 3. The count is cumulative, so levels change at 10, 20 and 30
     * springs; bankChain resets all three values.
     */
    private void advanceStage() {
        levelTaps++;
        if (levelTaps >= 10 * levelStep && backgroundLevel < 3) {
            backgroundLevel++;
            levelStep++;
            // Only the sheet of the current side is updated; the male sheet is used whenever the
            // female flag is clear.
            if (femaleMode) {
                layerSpritesA.setLevel(backgroundLevel);
                return;
            }
            layerSpritesB.setLevel(backgroundLevel);
        }
    }

    /**
     * Moves each popup up 2 pixels a frame while it is still below its stop line, drawing "+" and
     * the chain value. Once it arrives, both parallel entries are deleted together, which keeps
     * their indexes aligned.
     */
    private void drawScorePopups(Graphics g, int centerX) {
        for (int i = 0; i < scorePopups.size(); i++) {
            if (((Bubble) scorePopupPositions.elementAt(i)).y - ((Bubble) scorePopups.elementAt(i)).y > 0) {
                ((Bubble) scorePopupPositions.elementAt(i)).y = ((Bubble) scorePopupPositions.elementAt(i)).y - 2;
                textRenderer.drawText(g, "+" + ((Bubble) scorePopups.elementAt(i)).color, ((Bubble) scorePopupPositions.elementAt(i)).x, ((Bubble) scorePopupPositions.elementAt(i)).y, 1);
            } else {
                scorePopups.removeElementAt(i);
                scorePopupPositions.removeElementAt(i);
            }
        }
    }

    /**
     * Applies the effect of the spring at backdrop index index, so callers must call it while the
     * element is still in the list. It sets power-up flags, start times, circle growth and sound
     * by the spring's colour value, and counts the spring.
     */
    private void applySpring(int index) {
        // With no power-up active, the circle takes the colour of the taken spring. An active
        // power-up keeps its colour unless a case below changes it.
        if (!blueActive && !greenActive && !yellowActive && !purpleActive && !redActive) {
            currentColor = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(index)).color];
        }

        // vary the brightness of a random base color
        if (maleMode) {
            // Male arcs get linkColor: a random base colour brightened or darkened by the same
            // amount relative to green, so the hue stays. For example, (200, 100, 50) with
            // mixFactor 20 gives ratios 2 and 0.5 and the colour (240, 120, 60).
            int randomColor = 0;
            try {
                // A failing random call leaves index 0, the first base colour.
                randomColor = backdrop.randomInt(0, 2);
            } catch (Exception e) {
            }

            float red = Bounds.baseColors[randomColor][0];
            float green = Bounds.baseColors[randomColor][1];
            float blue = Bounds.baseColors[randomColor][2];

            // A zero green would divide by zero in the ratios below, so it is treated as 1.
            if (green == 0.0F)
                green = 1.0F;

            float redRatio = red / green;
            float blueRatio = blue / green;

            int mixFactor = 0;
            try {
                mixFactor = backdrop.randomInt(-30, 30);
            } catch (Exception e) {

            }

            green += mixFactor;
            red += mixFactor * redRatio;
            blue += mixFactor * blueRatio;

            // Each channel is clamped to 0..255 before packing.
            if (red > 255.0F)
                red = 255.0F;
            if (blue > 255.0F)
                blue = 255.0F;
            if (green > 255.0F)
                green = 255.0F;

            if (red < 0.0F)
                red = 0.0F;
            if (blue < 0.0F)
                blue = 0.0F;
            if (green < 0.0F)
                green = 0.0F;

            // Packs the colour as (red << 16) | (green << 8) | blue through two shifts; (240, 120,
            // 60) gives 0xF0783C.
            int redByte = (int) red;
            int blueByte = (int) blue;
            int greenByte = (int) green;
            linkColor = redByte << 8;
            linkColor = (linkColor + greenByte) << 8;
            linkColor += blueByte;
        }

        // The cases below match colour values from Bounds.colors. A value that matches none of
        // them changes no flag but still counts as a power spring.
        int color = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(index)).color];
        switch (color) {
            // Red clears blue, green and purple, restarts its own timer and sets growth to 1. Its
            // sound plays only when sound is on, and a missing player costs only the sound.
            case 16711680: // red
                currentColor = 16711680;
                redStartTime = System.currentTimeMillis();
                spiralGrowth = 1;
                redActive = true;
                blueActive = false;
                greenActive = false;
                purpleActive = false;
                try {
                    if (soundOn)
                        redClip.play(0, 1);
                } catch (Exception e) {
                }
                break;

            // White keeps green's faster growth of 4 while green runs and otherwise sets 1; it
            // changes no timer.
            case 16777215: // white
                if (!greenActive) {
                    spiralGrowth = 1;
                }
                try {
                    if (soundOn)
                        regularClip.play(0, 1);
                } catch (Exception e) {
                }
                break;

            // Blue starts the multiplier dot at the spring's screen position, with a travel
            // distance of that position minus 4 pixels. renderState therefore flies the dot to
            // about (4, 4) and raises bonusFactor when it arrives. Blue also ends every other
            // power-up.
            case 232179: // blue
                currentColor = 232179;
                blueStartTime = System.currentTimeMillis();
                multiplierPending = true;
                multiplierTravelX = ((Bubble) backdrop.bubbles.elementAt(index)).x - scrollX - 4.0D;
                multiplierTravelY = ((Bubble) backdrop.bubbles.elementAt(index)).y - scrollY - 4.0D;
                multiplierDotX = ((Bubble) backdrop.bubbles.elementAt(index)).x - scrollX;
                multiplierDotY = ((Bubble) backdrop.bubbles.elementAt(index)).y - scrollY;
                spiralGrowth = 1;
                blueActive = true;
                redActive = false;
                purpleActive = false;
                greenActive = false;
                yellowActive = false;
                try {
                    if (soundOn)
                        blueClip.play(0, 1);
                } catch (Exception e) {
                }
                break;

            // Yellow starts the free run. Setting lastAutoLinkTime makes autoLink wait one
            // interval before its first automatic link.
            case 15790855: // yellow
                currentColor = 15790855;
                lastAutoLinkTime = System.currentTimeMillis();
                spiralGrowth = 1;
                blueActive = false;
                redActive = false;
                purpleActive = false;
                greenActive = false;
                yellowActive = true;
                try {
                    if (soundOn)
                        yellowClip.play(0, 1);
                } catch (Exception e) {
                }
                break;

            // Green sets growth to 4, which speeds up the female arc animation, and plays the same
            // clip as purple.
            case 3603968: // green
                currentColor = 3603968;
                greenStartTime = System.currentTimeMillis();
                spiralGrowth = 4;
                blueActive = false;
                redActive = false;
                purpleActive = false;
                greenActive = true;
                yellowActive = false;
                try {
                    if (soundOn)
                        purpleClip.play(0, 1);
                } catch (Exception e) {
                }
                break;

            // Purple makes paint use the wider Bounds.purpleCircleSize as the circle's target.
            case 13791743: // purple like
                currentColor = 13791743;
                purpleStartTime = System.currentTimeMillis();
                spiralGrowth = 1;
                blueActive = false;
                redActive = false;
                purpleActive = true;
                greenActive = false;
                yellowActive = false;
                try {
                    if (soundOn)
                        purpleClip.play(0, 1);
                } catch (Exception e) {
                }
                break;

        }

        // Any non-white spring counts as a power spring for the result screen, and every call
        // counts toward the total springs.
        if (color != 16777215) // if not white then
            powerSpringCount++;

        springCount++;

    }

    /**
     * Draws the HUD at the top left: one 10-pixel white dot per bonus factor, 15 pixels apart,
     * then the chain as "X" plus the number. With bonusFactor 3 the dots start at x = 5, 20 and
     * 35, and the text at x = 50.
     */
    private void paintIndicators(Graphics graphics) {
        int x = 5;

        graphics.setColor(0x00FFFFFF);
        for (int i = 0; i < Bounds.bonusFactor; i++) {
            graphics.fillArc(x, 7, 10, 10, 0, 360);
            x += 10 + 5;
        }

        textRenderer.drawText(graphics, new StringBuffer().append("X").append(chain).toString(), x, 5, 2);
    }

    /**
     * Dispatches a touch press by state. In menus it mostly records what is under the finger
     * (gridRow/gridCol, list indexes, pressed flags) and leaves the action to pointerReleased,
     * which acts only if the release lands on the same control. In play, the press itself takes
     * springs.
     */
    public final void pointerPressed(int x, int y) {
        switch (Bounds.state) {
            case 2: {
                // Credits page: remembers where the drag starts and pauses the automatic scroll
                // while the page is touched.
                if (this.menuPage == 23) {
                    this.pointerY = y;
                    this.canPress = false;
                } else if (this.menuPage == 10) {
                    this.pointerY = y;
                }
                // only some cells of the layout grid react to taps
                int rowCode = 1;
                // The cell code is outer index + 1 + 5 * inner index. The outer loop variable,
                // named row, sets the horizontal position, and the inner one, named col, the
                // vertical position.
                int colCode = 0;
                this.menuGridY = Bounds.height / 2 - 2 * GameCanvas.cellHeight;
                this.menuGridX = Bounds.width / 2 - 2 * GameCanvas.cellWidth;
                for (int row = 0; row < this.layoutMap.length; ++row) {
                    for (int col = 0; col < this.layoutMap[row].length; ++col) {
                        // A cell spans one cellWidth centred on row * cellWidth + menuGridX, and
                        // one cellHeight starting a text line above col * cellHeight + menuGridY,
                        // both shifted by the scroll. No cell reacts while the view slides.
                        if (!sliding && x > row * GameCanvas.cellWidth + (int)this.menuGridX - (int)scrollX - GameCanvas.cellWidth / 2 && x < row * GameCanvas.cellWidth + (int)this.menuGridX - (int)scrollX - GameCanvas.cellWidth / 2 + GameCanvas.cellWidth && y > col * GameCanvas.cellHeight + (int)this.menuGridY - this.textRenderer.getHeight(1) - (int)scrollY && y < col * GameCanvas.cellHeight + (int)this.menuGridY - this.textRenderer.getHeight(1) - (int)scrollY + GameCanvas.cellHeight) {
                            // Only the seven button codes record the press: 3 More, 6 Sound, 10
                            // Help, 13 Play, 16 Score, 20 Exit, 23 About. The recorded 0-based
                            // gridRow/gridCol lets the release confirm the same cell.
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
                // Mode menu anchor two screens to the right; these are the same values that
                // drawModeMenu computes.
                this.modeMenuX = 2 * Bounds.width + Bounds.width / 2 - GameCanvas.cellWidth / 2;
                this.modeMenuY = (Bounds.height - 2 * (GameCanvas.cellHeight + this.textRenderer.getHeight(1))) / 2;
                // The two mode rows are tested cellWidth apart, each one cellHeight tall.
                for (int index = 0; index < 2; ++index) {
                    if (sliding || !(x > this.modeMenuX - scrollX) || !(x < this.modeMenuX + GameCanvas.cellWidth - scrollX) || !(y > (int)this.modeMenuY + index * GameCanvas.cellWidth - (int)scrollY) || !(y < (int)this.modeMenuY + index * GameCanvas.cellWidth - (int)scrollY + GameCanvas.cellHeight)) continue;
                    this.modeSelectedRow = index;
                    this.buttonPressed = true;
                }
                // The sound rows use the anchor last set by soundMenuScreen.
                for (int index = 0; index < 2; ++index) {
                    if (sliding || !(x > this.soundMenuX - scrollX) || !(x < this.soundMenuX + GameCanvas.cellWidth - scrollX) || !(y > (int)this.soundMenuY + index * GameCanvas.cellWidth - (int)scrollY) || !(y < (int)this.soundMenuY + index * GameCanvas.cellWidth - (int)scrollY + GameCanvas.cellHeight)) continue;
                    this.soundMenuIndex = index;
                    this.buttonPressed = true;
                }
                // Score board entries are cellHeight + 10 tall and spaced that far apart, starting
                // at boardY.
                for (int index = 0; index < 3; ++index) {
                    if (sliding || !(x > this.boardX - scrollX) || !(x < this.boardX + GameCanvas.cellWidth - scrollX) || !(y > (int)this.boardY + index * (GameCanvas.cellHeight + 10) - (int)scrollY) || !(y < (int)this.boardY + index * (GameCanvas.cellHeight + 10) - (int)scrollY + (GameCanvas.cellHeight + 10))) continue;
                    this.menuIndex = index;
                    this.buttonPressed = true;
                }
                // Back reacts only while a submenu is open and the view is at rest.
                if (x > this.backX && x < this.backX + this.buttonWidth && y > this.backY && y < this.backY + this.buttonHeight && this.submenuOpen && (int)this.slideX == 0 && (int)this.slideY == 0) {
                    this.backButtonPressed = true;
                }
                // Confirm reacts on the exit page, on the first help page, and on the scores page
                // after a connection error.
                if (x > this.confirmX && x < this.confirmX + this.buttonWidth && y > this.confirmY && y < this.confirmY + this.buttonHeight && (this.menuPage == 20 || this.menuPage == 10 || this.menuPage == 16 && Network.connectionError) && this.submenuOpen && !this.springHelpShown && (int)this.slideX == 0 && (int)this.slideY == 0) {
                    this.confirmButtonPressed = true;
                }
                // Help arrows work only on the spring help page, with the view at rest and the
                // press within the arrow's centred column; any other press stops here.
                if (this.menuPage != 10 || !this.springHelpShown || (int)this.slideX != 0 || (int)this.slideY != 0 || x <= (Bounds.width - this.helpImage.getWidth()) / 2 || x >= (Bounds.width - this.helpImage.getWidth()) / 2 + this.helpImage.getWidth()) break;
                // The up arrow sits a text line below the top and works only when the text is
                // scrolled.
                if (y > 5 + this.textRenderer.getHeight(1) && y < 5 + this.textRenderer.getHeight(1) + this.helpImage.getHeight() && this.helpScroll > 0) {
                    this.helpUpPressed = true;
                    break;
                }
                // The down arrow sits just above the bottom button.
                if (y <= 5 + Bounds.height - this.buttonHeight - this.helpImage.getHeight() || y >= 5 + Bounds.height - this.buttonHeight) break;
                this.helpDownPressed = true;
                break;
            }
            // Play press: ignored while hidden or during the countdown. Each press re-enables drag
            // tracking and records the drag start.
            case 3: {
                if (!hidden && !this.countingDown) {
                    this.canTrack = true;
                    this.dragStartX = x;
                    this.dragStartY = y;
                    // Male touch play has three stages. With no anchor yet, any tapped spring
                    // starts the chain. With no next point, a spring tapped inside the circle
                    // becomes next. Otherwise, outside free run, a spring tapped inside the circle
                    // builds a four-point arc.
                    if (GameCanvas.maleMode && !this.countingDown) {
                        if (currentSpring == null) {
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                // A tap hits a spring when it falls inside the spring's cellWidth
                                // by cellHeight box at its world position minus the scroll.
                                if (!(x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX) || !(x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) || !(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight)) continue;
                                try {
                                    if (soundOn) {
                                        this.regularClip.play(0, 1);
                                    }
                                }
                                catch (Exception e) {
                                    // a failing sound does not stop the game
                                }
                                // The view glides until the tapped point reaches the screen
                                // centre; a tap at x = 200 on a 240-wide screen slides 80 pixels
                                // right.
                                this.slideX = x - this.getWidth() / 2;
                                this.slideY = y - this.getHeight() / 2;
                                this.advanceStage();
                                this.putScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.popupRise);
                                ++this.springCount;
                                this.circleGrowing = true;
                                this.animateLastSpring = true;
                                // The male anchor is the spring's top-left corner in world space.
                                currentSpring = new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y);
                                this.currentColor = Bounds.colors[((Bubble)backdrop.bubbles.elementAt(idx)).color];
                                sliding = true;
                                GameCanvas.circleY = this.getHeight() / 2;
                                this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                // The taken spring leaves the field, and its colour stays on the
                                // trail entry.
                                backdrop.bubbles.removeElementAt(idx);
                                this.showLinkHint = true;
                            }
                        } else if (nextSpring == null) {
                            // Distance from the tap to the circle centre as drawn, that is,
                            // shifted back by circleShift and dragPan. A tap counts only inside
                            // circleSize / 2, within 96 pixels for a 192-pixel circle.
                            double len = Math.sqrt((GameCanvas.circleX - x - this.circleShiftX - this.dragPanX) * (GameCanvas.circleX - x - this.circleShiftX - this.dragPanX) + (GameCanvas.circleY - this.circleShiftY - this.dragPanY - y) * (GameCanvas.circleY - this.circleShiftY - this.dragPanY - y));
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (!(x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX) || !(x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) || !(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight) || !(len < GameCanvas.circleSize / 2.0)) continue;
                                try {
                                    if (soundOn) {
                                        this.regularClip.play(0, 1);
                                    }
                                }
                                catch (Exception e) {
                                    // a failing sound does not stop the game
                                }
                                this.showLinkHint = false;
                                this.linkMade = false;
                                this.circleGrowing = true;
                                this.animateLastSpring = true;
                                this.animFrame = 0.0;
                                this.slideX = x - this.getWidth() / 2;
                                this.slideY = y - this.getHeight() / 2;
                                // The tapped spring becomes the second chain point; no arc is
                                // built until a third point exists.
                                nextSpring = new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y);
                                this.currentColor = Bounds.colors[((Bubble)backdrop.bubbles.elementAt(idx)).color];
                                this.advanceStage();
                                this.putScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.popupRise);
                                ++this.springCount;
                                sliding = true;
                                GameCanvas.circleY = this.getHeight() / 2;
                                this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                backdrop.bubbles.removeElementAt(idx);
                            }
                        } else if (!this.yellowActive) {
                            // Third stage: the same inside-circle rule, plus applySpring and an
                            // arc. Free run is excluded because autoLink links by itself then.
                            double len = Math.sqrt((GameCanvas.circleX - x - this.circleShiftX - this.dragPanX) * (GameCanvas.circleX - x - this.circleShiftX - this.dragPanX) + (GameCanvas.circleY - this.circleShiftY - this.dragPanY - y) * (GameCanvas.circleY - this.circleShiftY - this.dragPanY - y));
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                // missed is set for a spring whose horizontal span misses the tap.
                                // A hit sets it back to false and leaves the loop, so when nothing
                                // is hit it stays true for pointerReleased.
                                if (x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX && x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) {
                                    if (!(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight) || !(len < GameCanvas.circleSize / 2.0)) continue;
                                    this.linkMade = true;
                                    this.missed = false;
                                    this.circleGrowing = true;
                                    this.animateLastSpring = true;
                                    this.animFrame = 0.0;
                                    // Here the view glides toward the spring itself rather than
                                    // the tap point.
                                    this.slideX = ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX - this.getWidth() / 2;
                                    this.slideY = ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY - this.getHeight() / 2;
                                    // applySpring reads the spring before it is removed below.
                                    this.applySpring(idx);
                                    this.advanceStage();
                                    this.putScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.popupRise);
                                    sliding = true;
                                    // Each link resets the circle to normal size.
                                    GameCanvas.circleSize = Bounds.normalCircleSize;
                                    GameCanvas.circleY = this.getHeight() / 2;
                                    newSpring = new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y);
                                    selectedIndex = idx;
                                    this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x, ((Bubble)backdrop.bubbles.elementAt(idx)).y, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                    springsTaken = 1 + springsTaken;
                                    if (sliding) {
                                        // The arc spans the four-point window and uses the
                                        // brightness-varied linkColor that applySpring has just
                                        // computed.
                                        SpiralArc arc = new SpiralArc(previousSpring, currentSpring, nextSpring, newSpring, this.linkColor);
                                        this.links.addElement(arc);
                                        // shift the chain of selected bubbles by one
                                        previousSpring = currentSpring;
                                        currentSpring = nextSpring;
                                        nextSpring = newSpring;
                                        newSpring = null;
                                    }
                                    // Only one spring is linked per press.
                                    backdrop.bubbles.removeElementAt(idx);
                                    break;
                                }
                                this.missed = true;
                            }
                        }
                    } else if (GameCanvas.femaleMode && !this.countingDown) {
                        // Female touch play has two stages. The first tap starts the chain at the
                        // tapped point; later taps inside the circle draw an arc from the anchor
                        // to the new spring.
                        if (currentSpring == null) {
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
                                // lastPressX is the reference for the spiral direction of the next
                                // link.
                                this.lastPressX = x;
                                this.slideX = x - this.getWidth() / 2;
                                this.slideY = y - this.getHeight() / 2;
                                this.circleGrowing = true;
                                this.animateLastSpring = true;
                                this.advanceStage();
                                this.putScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.popupRise);
                                ++this.springCount;
                                // The female anchor is the tap point in world space, not the
                                // spring's corner.
                                currentSpring = new Bubble(x + (int)scrollX, y + (int)scrollY);
                                this.currentColor = Bounds.colors[((Bubble)backdrop.bubbles.elementAt(idx)).color];
                                sliding = true;
                                GameCanvas.circleSize = Bounds.normalCircleSize;
                                GameCanvas.circleY = this.getHeight() / 2;
                                // The trail dot of the first spring sits 10 pixels into its cell.
                                this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x + 10, ((Bubble)backdrop.bubbles.elementAt(idx)).y + 10, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                backdrop.bubbles.removeElementAt(idx);
                                this.showLinkHint = true;
                            }
                        } else if (!this.yellowActive) {
                            // Tap-to-circle distance as drawn; taps outside circleSize / 2 are
                            // ignored.
                            double len = Math.sqrt((GameCanvas.circleX - x - this.circleShiftX - this.dragPanX) * (GameCanvas.circleX - x - this.circleShiftX - this.dragPanX) + (GameCanvas.circleY - this.circleShiftY - this.dragPanY - y) * (GameCanvas.circleY - this.circleShiftY - this.dragPanY - y));
                            for (int idx = 0; idx < backdrop.bubbles.size(); ++idx) {
                                if (x > ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX && x < ((Bubble)backdrop.bubbles.elementAt(idx)).x - scrollX + GameCanvas.cellWidth) {
                                    if (!(y > ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY) || !(y < ((Bubble)backdrop.bubbles.elementAt(idx)).y - scrollY + GameCanvas.cellHeight) || !(len < GameCanvas.circleSize / 2.0)) continue;
                                    this.currentX = x;
                                    // Tapping to the right of the previous tap gives dirRight (2),
                                    // to the left gives dirLeft (1), and an equal x keeps the last
                                    // direction. With last 100 and now 150, the direction is
                                    // right.
                                    if (this.lastPressX - this.currentX < 0) {
                                        this.spiralDirection = this.dirRight;
                                    }
                                    if (this.lastPressX - this.currentX > 0) {
                                        this.spiralDirection = this.dirLeft;
                                    }
                                    this.lastPressX = x;
                                    this.showLinkHint = false;
                                    this.linkMade = true;
                                    this.missed = false;
                                    // The next paint jumps the circle to the target size of
                                    // whatever power-up applySpring sets.
                                    this.resetCircleSize = true;
                                    this.circleGrowing = true;
                                    this.animateLastSpring = true;
                                    this.animFrame = 0.0;
                                    this.slideX = x - this.getWidth() / 2;
                                    this.slideY = y - this.getHeight() / 2;
                                    selectedIndex = idx;
                                    ++springsTaken;
                                    this.applySpring(idx);
                                    this.advanceStage();
                                    this.putScore(((Bubble)backdrop.bubbles.elementAt(idx)).x - (int)scrollX, ((Bubble)backdrop.bubbles.elementAt(idx)).y - (int)scrollY, Bounds.popupRise);
                                    sliding = true;
                                    GameCanvas.circleY = this.getHeight() / 2;
                                    // The trail point sits 20 pixels into the spring's cell, and
                                    // nextSpring is copied from it so that the arc ends there.
                                    this.trail.addElement(new Bubble(((Bubble)backdrop.bubbles.elementAt(idx)).x + 20, ((Bubble)backdrop.bubbles.elementAt(idx)).y + 20, ((Bubble)backdrop.bubbles.elementAt(idx)).color));
                                    backdrop.bubbles.removeElementAt(idx);
                                    nextSpring = new Bubble(((Bubble)this.trail.lastElement()).x, ((Bubble)this.trail.lastElement()).y);
                                    // Two-point arc from the anchor to the new point, coloured by
                                    // currentColor and turning by spiralDirection; the anchor then
                                    // moves on to the new point.
                                    SpiralArc arc = new SpiralArc(currentSpring, nextSpring, currentSpring, 0, 0, this.currentColor, this.spiralDirection);
                                    this.links.addElement(arc);
                                    currentSpring = nextSpring;
                                    nextSpring = null;
                                    break;
                                }
                                this.missed = true;
                            }
                        }
                    }
                }
                // The Pause button is tested after play handling, so a press on it is recorded in
                // every case.
                if (x <= this.backX || x >= this.backX + this.buttonWidth || y <= this.backY || y >= this.backY + this.buttonHeight) break;
                this.backButtonPressed = true;
                break;
            }
            // Result screen: confirm shows the live rank board, or retries after a connection
            // error, but only once resultReady. Back also needs the view at rest.
            case 5: {
                if (x > this.confirmX && x < this.confirmX + this.buttonWidth && y > this.confirmY && y < this.confirmY + this.buttonHeight && (!this.scoreBoardShown || Network.connectionError) && this.resultReady && (int)this.slideX == 0 && (int)this.slideY == 0) {
                    this.confirmButtonPressed = true;
                }
                if (x > this.backX && x < this.backX + this.buttonWidth && y > this.backY && y < this.backY + this.buttonHeight && (int)this.slideX == 0 && (int)this.slideY == 0 && this.resultReady) {
                    this.backButtonPressed = true;
                }
                // Score board entries on the result screen, with the same layout as the menu
                // version.
                for (int index = 0; index < 3; ++index) {
                    if (sliding || !(x > this.boardX - scrollX) || !(x < this.boardX + GameCanvas.cellWidth - scrollX) || !(y > (int)this.boardY + index * (GameCanvas.cellHeight + 10) - (int)scrollY) || !(y < (int)this.boardY + index * (GameCanvas.cellHeight + 10) - (int)scrollY + (GameCanvas.cellHeight + 10))) continue;
                    this.menuIndex = index;
                    this.buttonPressed = true;
                }
                break;
            }
            // Pause items are stacked one frame height apart and centred. On a 320-pixel screen
            // with 40-pixel items, menuCenterY is 80 and item 1 spans 120 + itemPadding to 160 -
            // itemPadding; w is half the item width.
            case 6: {
                int w = (this.leftCapImage.getWidth() + Bounds.middleCount * this.middleImage.getWidth() + this.rightCapImage.getWidth()) / 2;
                this.menuCenterX = Bounds.width / 2;
                this.menuCenterY = (Bounds.height - 4 * this.leftCapImage.getHeight()) / 2;
                for (int index = 0; index < this.pauseLabelsOn.length; ++index) {
                    if (!(x > this.menuCenterX - w) || !(x < this.menuCenterX + w) || !(y > this.menuCenterY + index * this.leftCapImage.getHeight() + Bounds.itemPadding) || !(y < this.menuCenterY + index * this.leftCapImage.getHeight() + (this.leftCapImage.getHeight() - Bounds.itemPadding))) continue;
                    this.pauseChoice = index;
                    this.menuActive = true;
                }
                break;
            }
            // Restart/home confirmation; here the edges count as inside.
            case 7: {
                if (x >= this.confirmX && x <= this.confirmX + this.buttonWidth && y >= this.confirmY && y <= this.confirmY + this.buttonHeight) {
                    this.confirmButtonPressed = true;
                }
                if (!(x >= this.backX) || !(x <= this.backX + this.buttonWidth) || !(y >= this.backY) || !(y <= this.backY + this.buttonHeight)) break;
                this.backButtonPressed = true;
                break;
            }
            // Spring info popup: only the Ok button reacts.
            case 8: {
                if (x <= this.confirmX || x >= this.confirmX + this.buttonWidth || !(y > this.confirmY) || !(y < this.confirmY + this.buttonHeight)) break;
                this.confirmButtonPressed = true;
            }
        }
    }

    /**
     * On the credits page, dragging down from the press point scrolls back 4 pixels while
     * creditsScroll is positive, and dragging up scrolls on by 3. pointerY is not updated, so the
     * direction is always measured from the press point.
     */
    protected final void pointerDragged(int x, int y) {
        if (Bounds.state == 2 && !hidden && !this.backButtonPressed) {
            switch (this.menuPage) {
                case 23: {
                    // Dragging resumes the automatic credit scroll that the press had paused.
                    this.canPress = true;
                    if (this.pointerY - y < 0) {
                        if (this.creditsScroll <= 0) break;
                        this.creditsScroll -= 4;
                        break;
                    }
                    this.creditsScroll += 3;
                }
            }
        }
        // A play drag works only once the chain has an anchor, and not during free run or the
        // countdown. While it runs, paint stops shrinking the circle.
        if (Bounds.state == 3 && !this.yellowActive && !this.countingDown && GameCanvas.currentSpring != null) {
            this.isDragging = true;
            // While tracking, the circle moves with the finger: dragging 30 pixels right gives
            // circleShiftX = -30 and draws the circle 30 pixels further right.
            if (this.canTrack) {
                this.dragX = x;
                this.dragY = y;
                this.circleShiftX = this.dragStartX - this.dragX;
                this.circleShiftY = this.dragStartY - this.dragY;
            }
            // Reaching within dragTolerance of an edge turns the offset into a view pan that paint
            // eases back, and stops tracking until the next press. && binds tighter than ||, so
            // !dragOutside only guards the bottom-edge comparison.
            if (this.dragX < this.dragTolerance || this.dragX > Bounds.width - this.dragTolerance || this.dragY < this.dragTolerance || this.dragY > Bounds.height - this.dragTolerance && !this.dragOutside) {
                this.dragOutside = true;
                this.dragged = true;
                this.circleShiftX = 0;
                this.circleShiftY = 0;
                if (this.canTrack) {
                    // The pan equals the full drag distance at the moment the edge was reached.
                    this.dragPanX = this.dragStartX - this.dragX;
                    this.dragPanY = this.dragStartY - this.dragY;
                    sliding = true;
                }
                this.canTrack = false;
            }
        }
    }

    // Handles a pointer release according to the current screen state.
    protected final void pointerReleased(int x, int y) {
        switch (Bounds.state) {
        // Menu release: the pressed highlight goes away, then each control acts only if the
        // release lies inside it and it matches the control recorded on press.
        case 2:
            buttonPressed = false;
            // Same cell codes as pointerPressed (column + 1 + 5 * row). gridRow/gridCol must match
            // as well, so sliding onto another cell cancels.
            for (int column = 0, columnCode = 1, rowCode = 0; column < layoutMap.length; column++, columnCode++, rowCode = 0) {
                for (int row = 0; row < layoutMap[column].length; row++, rowCode += 5) {
                    if (!sliding && x > column * cellWidth + (int) menuGridX - (int) scrollX - cellWidth / 2 && x < column * cellWidth + (int) menuGridX - (int) scrollX - cellWidth / 2 + cellWidth && gridRow == column && y > row * cellHeight + (int) menuGridY - textRenderer.getHeight(1) - (int) scrollY && y < row * cellHeight + (int) menuGridY - textRenderer.getHeight(1) - (int) scrollY + cellHeight && gridCol == row) {
                        switch (columnCode + rowCode) {
                        case 3:
                            // The promotion banner colours follow the side in use.
                            if (femaleMode) {
                                promotion.bannerColor = 0x790a1c;
                                promotion.textColor = 0xb0171f;
                            } else if (maleMode) {
                                promotion.bannerColor = 0x183c7a;
                                promotion.textColor = 0x191970;
                            }
                            promotion.backgroundColor = 0xffffff;
                            promotion.showPromo(this, midlet, "Arcade", "English", "3", "138");
                            break;

                        // Toggles sound, keeping Audio flag 5 in step (true means off) and
                        // starting or stopping the music.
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
                        // Submenus live in neighbouring screens of one scrolled world, and
                        // slideX/slideY is the jump from the main screen: help (+W, -H), mode
                        // (+2W, 0), scores (-W, +H), exit (+W, +H), about (0, +2H).
                        case 10:
                            slideX = Bounds.width;
                            slideY = -Bounds.height;
                            sliding = true;
                            menuPage = 10;
                            submenuOpen = true;
                            break;

                        case 13:
                            menuPage = 13;
                            submenuOpen = true;
                            slideX = 2 * Bounds.width;
                            slideY = 0;
                            sliding = true;
                            break;

                        case 16:
                            menuPage = 16;
                            menuIndex = 0;
                            slideX = -Bounds.width;
                            slideY = Bounds.height;
                            sliding = true;
                            submenuOpen = true;
                            break;

                        case 20:
                            menuPage = 20;
                            submenuOpen = true;
                            slideX = Bounds.width;
                            slideY = Bounds.height;
                            sliding = true;
                            break;

                        case 23:
                            menuPage = 23;
                            slideX = 0;
                            slideY = 2 * Bounds.height;
                            sliding = true;
                            submenuOpen = true;
                            break;
                        }
                    }
                }
            }
            // Mode rows: female 0 and male 1. Either sets the circle targets (on a 240-wide screen
            // normal 192, purple 216, red 153), resets the view and field, and goes to state 4
            // with menuPage 26, which makes loading end in play.
            for (int mode = 0; mode < 2; mode++) {
                if (!sliding && x > modeMenuX - scrollX && x < modeMenuX + cellWidth - scrollX && y > (int) modeMenuY + mode * cellWidth - (int) scrollY && y < (int) modeMenuY + mode * cellWidth - (int) scrollY + cellHeight && modeSelectedRow == mode) {
                    switch (mode) {
                    case 0:
                        Bounds.normalCircleSize = 80 * Bounds.width / 100;
                        Bounds.purpleCircleSize = 90 * Bounds.width / 100;
                        Bounds.redCircleSize = 80 * Bounds.normalCircleSize / 100;
                        menuPage = 26;
                        femaleMode = true;
                        maleMode = false;
                        circleSize = 0;
                        sliding = true;
                        femaleLoadStep = 0;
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
                        menuPage = 26;
                        femaleMode = false;
                        maleMode = true;
                        circleSize = 0;
                        sliding = true;
                        startTime = System.currentTimeMillis();
                        scrollX = 0;
                        scrollY = 0;
                        initField(0);
                        Bounds.state = 4;
                        break;
                    }
                }
            }

            // Score board entries: the local and global lists sit one more screen to the left, the
            // global list also restarts the fetch countdown, and entry 2 shares the score.
            for (int option = 0; option < 3; option++) {
                if (!sliding && x > boardX - scrollX && x < boardX + cellWidth - scrollX && y > (int) boardY + option * (cellHeight + 10) - (int) scrollY && y < (int) boardY + option * (cellHeight + 10) - (int) scrollY + (cellHeight + 10) && menuIndex == option) {
                    switch (option) {
                    case 0:
                        localScoresShown = true;
                        sliding = true;
                        submenuOpen = true;
                        slideX = -Bounds.width;
                        break;

                    case 1:
                        globalScoresShown = true;
                        sliding = true;
                        submenuOpen = true;
                        scoresFetched = false;
                        fetchCountdown = 5;
                        slideX = -Bounds.width;
                        break;

                    case 2:
                        shareScore();
                        break;
                    }
                }
            }

            // Help arrows scroll by one text line within 0..624; both arrow highlights are cleared
            // afterwards.
            if (menuPage == 10 && springHelpShown && (int) slideX == 0 && (int) slideY == 0 && x > (Bounds.width - helpImage.getWidth()) / 2 && x < (Bounds.width - helpImage.getWidth()) / 2 + helpImage.getWidth()) {
                if (y > 5 + textRenderer.getHeight(1) && y < 5 + textRenderer.getHeight(1) + helpImage.getHeight() && helpScroll > 0) {
                    helpScroll -= textRenderer.getHeight(1);
                } else if (y > 5 + Bounds.height - buttonHeight - helpImage.getHeight() && y < 5 + Bounds.height - buttonHeight && helpScroll < 624) {
                    helpScroll += textRenderer.getHeight(1);
                }
            }
            helpDownPressed = false;
            helpUpPressed = false;
            // Back: each page slides back by the inverse of the offset that opened it, so help
            // (+W, -H) returns by (-W, +H).
            if (x >= backX && x <= backX + buttonWidth && y >= backY && y <= backY + buttonHeight && backButtonPressed) {
                switch (menuPage) {
                case 3:
                    menuPage = 0;
                    slideX = 0;
                    slideY = 2 * Bounds.height;
                    sliding = true;
                    break;

                case 6:
                    menuPage = 0;
                    slideX = Bounds.width;
                    slideY = Bounds.height;
                    sliding = true;
                    break;

                case 10:
                    // On the spring help page, back only returns to the first help page.
                    if (springHelpShown) {
                        slideX = -Bounds.width;
                        slideY = 0;
                        helpScroll = 0;
                        sliding = true;
                    } else {
                        menuPage = 0;
                        slideX = -Bounds.width;
                        slideY = Bounds.height;
                        sliding = true;
                    }
                    break;

                case 13:
                    menuPage = 0;
                    slideX = -2 * Bounds.width;
                    slideY = 0;
                    sliding = true;
                    break;

                // Scores page: with no list open, back returns to the main screen. With a list
                // open, it closes the list, clears any connection error and returns one screen
                // right to the board, leaving menuPage at 16.
                case 16:
                    if (!localScoresShown && !globalScoresShown) {
                        menuPage = 0;
                        submenuOpen = true;
                        slideX = Bounds.width;
                        slideY = -Bounds.height;
                        sliding = true;
                    }
                    if (localScoresShown || globalScoresShown) {
                        localScoresShown = false;
                        if (globalScoresShown) {
                            globalScoresShown = false;
                            Network.connectionError = false;
                        }
                        slideX = Bounds.width;
                        slideY = 0;
                        submenuOpen = true;
                        sliding = true;
                    }
                    break;

                case 20:
                    menuPage = 0;
                    slideX = -Bounds.width;
                    slideY = -Bounds.height;
                    sliding = true;
                    break;

                case 23:
                    menuPage = 0;
                    creditsScroll = 10;
                    slideX = 0;
                    slideY = -2 * Bounds.height;
                    sliding = true;
                    break;
                }
                // Leaving any page but scores closes the submenu; coming back from spring help
                // keeps the help page open.
                if (menuPage != 16) {
                    submenuOpen = false;
                }
                if (springHelpShown) {
                    submenuOpen = true;
                    springHelpShown = false;
                }
            }
            backButtonPressed = false;
            // Confirm: page 10 opens spring help one screen to the right, page 16 retries the
            // fetch after an error, and page 20 stops the music and hands over to the exit screen.
            if (x >= confirmX && x <= confirmX + buttonWidth && y >= confirmY && y <= confirmY + buttonHeight && confirmButtonPressed) {
                switch (menuPage) {
                case 10:
                    if (!springHelpShown) {
                        springHelpShown = true;
                        slideX = Bounds.width;
                        slideY = 0;
                        helpScroll = 0;
                        sliding = true;
                    }
                    break;

                case 16:
                    if (Network.connectionError) {
                        Network.connectionError = false;
                        fetchCountdown = 5;
                        scoresFetched = false;
                    }
                    break;

                case 20:
                    try {
                        musicPlayer.player.stop();
                    } catch (Exception _ex) {
                    }
                    soundOn = false;

                    // The exit screen runs its own thread and is made current through
                    // SplashCanvas.showScreen.
                    exitScreen = new SplashCanvas(midlet);
                    try {
                        new Thread(exitScreen).start();
                    } catch (Exception _ex) {
                    }
                    exitScreen.openUrl(0, "", this);
                    SplashCanvas.showScreen(midlet, exitScreen);
                    break;
                }
            }
            confirmButtonPressed = false;
            // A touched credits page resumes automatic scrolling on release.
            if (!canPress) {
                canPress = true;
                break;
            }
            break;

        // Play release: the Pause button opens the pause menu with Resume selected. Otherwise, a
        // release within 5 pixels of the press is a tap, and one farther away is a drag that paint
        // eases back.
        case 3:
            isDragging = false;
            if (x >= backX && x <= backX + buttonWidth && y >= backY && y <= backY + buttonHeight && backButtonPressed) {
                pauseChoice = 0;
                Bounds.state = 6;
            } else if (currentSpring != null) {
                if (!yellowActive && !countingDown) {
                    releaseX = x;
                    releaseY = y;
                    int deltaX = Math.abs(dragStartX - releaseX);
                    int deltaY = Math.abs(dragStartY - releaseY);
                    if (dragX > dragTolerance || dragX < Bounds.width - dragTolerance || dragY > dragTolerance || dragY < Bounds.height - dragTolerance) {
                        // A tap that missed every spring while a chain exists, after at least one
                        // touch link, banks the chain and resets the difficulty. An edge drag was
                        // already handled in pointerDragged.
                        if (deltaX <= 5 && deltaY <= 5 || dragOutside) {
                            if (currentSpring != null && !dragOutside) {
                                circleShiftX = 0;
                                circleShiftY = 0;
                                if (missed && chain != 0 && linkMade) {
                                    bankChain();
                                    startNextLevel();
                                }
                            }
                        } else {
                            // A drag: the view pans back over the distance dragged while the
                            // circle offset resets.
                            dragged = true;
                            circleShiftX = 0;
                            circleShiftY = 0;
                            dragPanX = dragStartX - releaseX;
                            dragPanY = dragStartY - releaseY;
                            sliding = true;
                        }
                    }
                    dragOutside = false;
                }
            }
            backButtonPressed = false;
            break;

        // Result release: handles the board entries first, then confirm, then back.
        case 5:
            buttonPressed = false;
            // On the result screen, the lists sit one screen to the right of the board.
            for (int option = 0; option < 3; option++) {
                if (!sliding && x > boardX - scrollX && x < boardX + cellWidth - scrollX && y > (int) boardY + option * (cellHeight + 10) - (int) scrollY && y < (int) boardY + option * (cellHeight + 10) - (int) scrollY + (cellHeight + 10) && menuIndex == option) {
                    switch (option) {
                    case 0:
                        localScoresShown = true;
                        sliding = true;
                        submenuOpen = true;
                        slideX = Bounds.width;
                        break;

                    case 1:
                        globalScoresShown = true;
                        sliding = true;
                        submenuOpen = true;
                        scoresFetched = false;
                        fetchCountdown = 5;
                        slideX = Bounds.width;
                        break;

                    case 2:
                        shareScore();
                        break;
                    }
                }
            }
            // The first confirm slides to the score board; after a connection error, confirm
            // retries the fetch.
            if (x >= confirmX && x <= confirmX + buttonWidth && y >= confirmY && y <= confirmY + buttonHeight && (!scoreBoardShown || Network.connectionError) && confirmButtonPressed) {
                if (!scoreBoardShown) {
                    sliding = true;
                    slideX = Bounds.width;
                    slideY = 0;
                    scoreBoardShown = true;
                } else if (Network.connectionError) {
                    fetchCountdown = 5;
                    scoresFetched = false;
                    Network.connectionError = false;
                }
            }
            confirmButtonPressed = false;
            // Back peels off one layer at a time: first an open list, then the board. With neither
            // open, it replays: music, reset, a fresh field and straight into play, since the
            // side's art is still loaded.
            if (x >= backX && x <= backX + buttonWidth && y >= backY && y <= backY + buttonHeight && backButtonPressed) {
                if (globalScoresShown || localScoresShown) {
                    globalScoresShown = false;
                    localScoresShown = false;
                    Network.connectionError = false;
                    sliding = true;
                    slideX = -Bounds.width;
                    slideY = 0;
                } else if (scoreBoardShown) {
                    scoreBoardShown = false;
                    sliding = true;
                    slideX = -Bounds.width;
                    slideY = 0;
                } else {
                    digitRoll.reset();
                    if (soundOn) {
                        musicPlayer.play(0, 0);
                    }
                    resetState();
                    startTime = System.currentTimeMillis();
                    scrollX = 0;
                    scrollY = 0;
                    slideX = 0;
                    slideY = 0;
                    dragPanX = 0;
                    dragPanY = 0;
                    initField(0);
                    Bounds.state = 3;
                }
            }
            backButtonPressed = false;
            break;

        // Pause release: records the choice and sets continueAllowed, and paint carries out the
        // choice on the following frames. Resume also recentres the drag state so that the circle
        // is not left offset.
        case 6:
            menuActive = false;
            int halfWidth = (leftCapImage.getWidth() + Bounds.middleCount * middleImage.getWidth() + rightCapImage.getWidth()) / 2;
            menuCenterX = Bounds.width / 2;
            menuCenterY = (Bounds.height - 4 * leftCapImage.getHeight()) / 2;
            for (int item = 0; item < pauseLabelsOn.length; item++) {
                if (x > menuCenterX - halfWidth && x < menuCenterX + halfWidth && y > menuCenterY + item * leftCapImage.getHeight() + Bounds.itemPadding && y < menuCenterY + item * leftCapImage.getHeight() + (leftCapImage.getHeight() - Bounds.itemPadding) && pauseChoice == item) {
                    switch (item) {
                    case 0:
                        isDragging = false;
                        circleShiftX = 0;
                        circleShiftY = 0;
                        continueAllowed = true;
                        pauseChoice = 0;
                        dragStartX = Bounds.width / 2;
                        dragStartY = Bounds.height / 2;
                        dragX = Bounds.width / 2;
                        dragY = Bounds.height / 2;
                        break;

                    case 1:
                        continueAllowed = true;
                        pauseChoice = 1;
                        break;

                    case 2:
                        continueAllowed = true;
                        pauseChoice = 2;
                        break;

                    case 3:
                        continueAllowed = true;
                        submenuOpen = false;
                        pauseChoice = 3;
                        break;
                    }
                }
            }

            break;

        // Confirmation release: Yes restarts or goes home depending on pauseChoice, and No returns
        // to the pause menu.
        case 7:
            confirmButtonPressed = false;
            if (x >= confirmX && x <= confirmX + buttonWidth && y >= confirmY && y <= confirmY + buttonHeight) {
                switch (pauseChoice) {
                case 1:
                    resetState();
                    initField(0);
                    Bounds.state = 3;
                    break;

                // Home resets the round, reopens the main menu page and frees the effect players.
                case 3:
                    resetState();
                    menuPage = 0;
                    submenuOpen = false;
                    releaseSoundEffects();
                    Bounds.state = 2;
                    break;
                }
            }
            backButtonPressed = false;
            if (x >= backX && x <= backX + buttonWidth && y >= backY && y <= backY + buttonHeight) {
                switch (pauseChoice) {
                case 3:
                    Bounds.state = 6;
                    break;

                // Returning from a declined restart clears continueAllowed.
                case 1:
                    continueAllowed = false;
                    Bounds.state = 6;

                    break;
                }
            }
            break;

        // Ok on the info popup starts a fresh 3-second countdown and recentres the drag state. It
        // clears only the first pending info flag, in the order blue, red, green, yellow, purple,
        // so any other pending popup shows next.
        case 8:
            if (x > confirmX && x < confirmX + buttonWidth && y > confirmY && y < confirmY + buttonHeight && confirmButtonPressed) {
                confirmButtonPressed = false;
                countdownStep = 3;
                countingDown = true;
                countdownClock = new TimerState();
                circleGrowing = false;
                isDragging = false;
                circleShiftX = 0;
                circleShiftY = 0;
                dragStartX = Bounds.width / 2;
                dragStartY = Bounds.height / 2;
                dragX = Bounds.width / 2;
                dragY = Bounds.height / 2;
                if (Backdrop.blueInfoPending) {
                    Backdrop.blueInfoPending = false;
                } else if (Backdrop.redInfoPending) {
                    Backdrop.redInfoPending = false;
                } else if (Backdrop.greenInfoPending) {
                    Backdrop.greenInfoPending = false;
                } else if (Backdrop.yellowInfoPending) {
                    Backdrop.yellowInfoPending = false;
                } else if (Backdrop.purpleInfoPending) {
                    Backdrop.purpleInfoPending = false;
                }
                Bounds.state = 3;
            }
            break;
        }
    }

   /**
    * Key control. Maps letter keys to keypad codes when needed, then, on devices without a
    * pointer, moves selections, sets pressed flags or takes springs, by state. Most menu actions
    * fire here on press, while back, confirm and help scrolling wait for keyReleased.
    */
   protected final void keyPressed(int key) {
      boolean convertedT9 = false;

      // On QWERTY keypads without numeric game actions, letter keys stand in for the phone keypad
      if (!(getGameAction(KEY_NUM0) != 0 || getGameAction(KEY_NUM1) != 0
              || getGameAction(KEY_NUM2) != 0 || getGameAction(KEY_NUM3) != 0
              || getGameAction(KEY_NUM4) != 0 || getGameAction(KEY_NUM5) != 0
              || getGameAction(KEY_NUM6) != 0 || getGameAction(KEY_NUM7) != 0
              || getGameAction(KEY_NUM8) != 0 || getGameAction(KEY_NUM9) != 0)) {
         // Each letter is replaced by its keypad code. From 'y' on, the tests also check
         // convertedT9, so a key already converted is not matched again.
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

      // Stored in the field because keyReleased reuses this value.
      gameAction = getGameAction(key);

      if (!hidden) {
         // Pointer devices ignore keys entirely.
         if (!touchScreen) {

            switch (Bounds.state) {

               case 2:
                  // Menu keys act only while the view is at rest.
                  if (((int) slideX) == 0
                          && (((int) slideY) == 0)) {
                     switch (menuPage) {

                        case 0:
                           // Moves to the next item in the fixed order Play, Help, More, Sound,
                           // Score, About, Exit and back to Play, using 1-based columns (Play is
                           // 3,2).
                           if (key == KEY_NUM6
                                   || gameAction == RIGHT
                                   || key == KEY_NUM8
                                   || gameAction == DOWN) {
                              if (!submenuOpen) {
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
                           // Moves to the previous item, following the same cycle in reverse.
                           if (key == KEY_NUM4
                                   || gameAction == LEFT
                                   || key == KEY_NUM2
                                   || gameAction == UP) {
                              if (!submenuOpen) {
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
                                   || gameAction == FIRE
                                   || key == KeyMap.leftSoftKey(this))) {
                              if (!submenuOpen) {
                                 // gridRow + gridCol is unique for the seven items: 2 Sound, 3
                                 // More, 4 Score, 5 Play, 6 Help, 7 About, 8 Exit.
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
                                       if (femaleMode) {
                                          promotion.bannerColor = 0x790A1C;
                                          promotion.textColor = 0xB0171F;
                                       } else if (maleMode) {
                                          promotion.bannerColor = 0x183C7A;
                                          promotion.textColor = 0x191970;
                                       }
                                       promotion.backgroundColor = 0xFFFFFF;
                                       promotion.showPromo(this, midlet, "Arcade", "English", "3", "138");
                                       break;

                                    case 4:
                                       menuPage = 16;
                                       menuIndex = 0;
                                       slideX = -Bounds.width;
                                       slideY = Bounds.height;
                                       sliding = true;
                                       submenuOpen = true;
                                       break;

                                    case 5:
                                       menuPage = 13;
                                       modeSelectedRow = 0;
                                       submenuOpen = true;

                                       slideX = 2 * Bounds.width;
                                       slideY = 0;
                                       sliding = true;
                                       break;

                                    case 6:
                                       slideX = Bounds.width;
                                       slideY = -Bounds.height;
                                       sliding = true;
                                       menuPage = 10;
                                       submenuOpen = true;
                                       break;

                                    case 7:
                                       menuPage = 23;
                                       slideX = 0;
                                       slideY = 2 * Bounds.height;
                                       sliding = true;
                                       submenuOpen = true;
                                       break;

                                    case 8:
                                       menuPage = 20;
                                       submenuOpen = true;
                                       slideX = Bounds.width;
                                       slideY = Bounds.height;
                                       sliding = true;
                                       break;

                                    default:
                                       break;
                                 }
                              }
                           }
                           break;

                        // Sound submenu: up and down both toggle between the two rows, and select
                        // turns sound on or off and returns to the main screen.
                        case 6:
                           if (key == KEY_NUM8
                                   || gameAction == DOWN) {
                              if (soundMenuIndex == 0) {
                                 soundMenuIndex = 1;
                              } else {
                                 soundMenuIndex = 0;
                              }
                           }
                           if (key == KEY_NUM2
                                   || gameAction == UP) {
                              if (soundMenuIndex == 0) {
                                 soundMenuIndex = 1;
                              } else {
                                 soundMenuIndex = 0;
                              }
                           }
                           if (key == KEY_NUM5
                                   || gameAction == FIRE
                                   || key == KeyMap.leftSoftKey(this)) {
                              switch (soundMenuIndex) {

                                 case 0:
                                    soundOn = true;
                                    menuPage = 0;
                                    slideX = Bounds.width;
                                    slideY = Bounds.height;
                                    sliding = true;
                                    submenuOpen = false;
                                    try {
                                       musicPlayer.player.start();
                                    } catch (Exception e) {
                                    }
                                    break;

                                 case 1:
                                    menuPage = 0;
                                    slideX = Bounds.width;
                                    slideY = Bounds.height;
                                    sliding = true;
                                    submenuOpen = false;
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

                        // A key press only lights a help arrow; keyReleased does the scrolling.
                        case 10:
                           if (springHelpShown && !touchScreen) {
                              if (key == KEY_NUM2
                                      || gameAction == UP) {
                                 if (helpScroll > 0) {
                                    helpUpPressed = true;
                                 }
                              } else if (key == KEY_NUM8
                                      || gameAction == DOWN) {
                                 helpDownPressed = true;
                              }
                           }
                           break;

                        // Mode menu: up and down toggle the rows, and select starts loading that
                        // side exactly as a tap does.
                        case 13:
                           if (key == KEY_NUM8
                                   || gameAction == DOWN) {
                              if (modeSelectedRow == 0) {
                                 modeSelectedRow = 1;
                              } else {
                                 modeSelectedRow = 0;
                              }
                           }
                           if (key == KEY_NUM2
                                   || gameAction == UP) {
                              if (modeSelectedRow == 0) {
                                 modeSelectedRow = 1;
                              } else {
                                 modeSelectedRow = 0;
                              }
                           }
                           if (key == KEY_NUM5
                                   || gameAction == FIRE
                                   || key == KeyMap.leftSoftKey(this)) {
                              switch (modeSelectedRow) {

                                 case 0:
                                    Bounds.normalCircleSize = ((Bounds.width * 80) / 100);
                                    Bounds.purpleCircleSize = (90 * Bounds.width) / 100;
                                    Bounds.redCircleSize = (Bounds.normalCircleSize * 80) / 100;
                                    menuPage = 26;
                                    femaleMode = true;
                                    maleMode = false;
                                    circleSize = 0;
                                    sliding = true;
                                    femaleLoadStep = 0;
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
                                    menuPage = 26;
                                    femaleMode = false;
                                    maleMode = true;
                                    circleSize = 0;
                                    sliding = true;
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

                        // Score board: up and down wrap around the three entries.
                        case 16:
                           if (key == KEY_NUM8
                                   || gameAction == DOWN) {
                              if (menuIndex < 2) {
                                 menuIndex++;
                              } else {
                                 menuIndex = 0;
                              }
                           }
                           if (key == KEY_NUM2
                                   || gameAction == UP) {
                              if (menuIndex > 0) {
                                 menuIndex--;
                              } else {
                                 menuIndex = 2;
                              }
                           }
                           if (key == KEY_NUM5
                                   || gameAction == FIRE
                                   || key == KeyMap.leftSoftKey(this)) {
                              switch (menuIndex) {
                                 case 0:
                                    if (!localScoresShown) {
                                       localScoresShown = true;
                                       sliding = true;
                                       submenuOpen = true;
                                       slideX = -Bounds.width;
                                    }
                                    break;

                                 case 1:
                                    if (!globalScoresShown) {
                                       globalScoresShown = true;
                                       sliding = true;
                                       submenuOpen = true;
                                       scoresFetched = false;
                                       fetchCountdown = 5;
                                       slideX = -Bounds.width;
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

                  // Back and confirm are only flagged here; keyReleased acts on them.
                  if (key == KeyMap.rightSoftKey(this) && submenuOpen
                          && ((int) slideX) == 0 && ((int) slideY) == 0) {
                     backButtonPressed = true;
                  }
                  if ((key == KeyMap.leftSoftKey(this)
                          || gameAction == FIRE
                          || key == KEY_NUM5)
                          && ((int) slideX) == 0
                          && ((int) slideY) == 0
                          && (menuPage == 20 || menuPage == 10 || (menuPage == 16 && Network.connectionError))
                          && submenuOpen) {
                     confirmButtonPressed = true;
                     return;
                  }
                  break;

               case 3:
                  // Female key play: with no chain, 5/fire takes the first spring in the field;
                  // later it takes a spring lying on the circle's ring.
                  if (femaleMode) {

                     if ((key == KEY_NUM5
                             || gameAction == FIRE)
                             && !countingDown) {
                        // The first press takes element 0 whatever its position, so the field must
                        // not be empty at this point.
                        if (currentSpring == null) {
                           try {
                              if (soundOn) {
                                 regularClip.play(0, 1);
                              }
                           } catch (Exception e) {
                           }
                           showLinkHint = true;

                           // The view glides to bring the first spring to the screen centre.
                           slideX = ((Bubble) backdrop.bubbles.elementAt(0)).x - (getWidth() / 2);
                           slideY = ((Bubble) backdrop.bubbles.elementAt(0)).y - (getHeight() / 2);
                           advanceStage();
                           putScore(((Bubble) backdrop.bubbles.elementAt(0)).x - (int) scrollX,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y - (int) scrollY,
                                   Bounds.popupRise);
                           springCount++;
                           circleGrowing = true;
                           animateLastSpring = true;
                           animFrame = 0;

                           currentSpring = new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y);
                           currentColor = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(0)).color];
                           sliding = true;
                           circleY = getHeight()
                                   / 2;
                           trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).color));
                           backdrop.bubbles.removeElementAt(0);
                        } else if (!yellowActive) {
                           for (int i = 0; i < backdrop.bubbles.size(); ++i) {
                              // Only springs at least partly on screen are tested.
                              if ((((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight) > scrollY
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).y < (scrollY + Bounds.height)
                                      && (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth) > scrollX
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).x < (scrollX + Bounds.width)) {
                                 // Distance from the circle centre to a point 20 pixels into the
                                 // spring's cell.
                                 double dist = Math.sqrt((circleX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX))
                                         * (circleX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX)) + (circleY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)) * (circleY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)));

                                 // The spring counts when that distance is within 10 pixels of
                                 // circleRadius; a radius of 96 accepts 86 to 106.
                                 if (((int) dist) <= (int) (circleRadius + 10.0)
                                         && ((int) dist) >= (int) circleRadius - 10) {
                                    missed = false;
                                    showLinkHint = false;
                                    circleGrowing = true;
                                    animateLastSpring = true;
                                    animFrame = 0;
                                    springsTaken++;
                                    sliding = true;
                                    circleSize = Bounds.normalCircleSize;
                                    circleY = getHeight()
                                            / 2;
                                    // If drawSpringsOnCircle highlighted a coloured spring on the
                                    // ring this frame, that spring is taken instead of the one
                                    // found by the scan.
                                    if (selectedOnCircle) {
                                       slideX = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x
                                               - scrollX - circleX;
                                       slideY = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y
                                               - scrollY - circleY;
                                       applySpring(selectedIndex);
                                       advanceStage();
                                       putScore(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x
                                               - (int) scrollX,
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y
                                               - (int) scrollY, Bounds.popupRise);
                                       nextSpring = new Bubble(
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x
                                               + 20, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y
                                               + 20);

                                       // Key links always pass direction 1, the dirLeft value,
                                       // where touch links follow the tap direction.
                                       SpiralArc spiral = new SpiralArc(
                                               currentSpring, nextSpring,
                                               currentSpring, 0, 0,
                                               currentColor, 1);

                                       links.addElement(spiral);

                                       trail.addElement(new Bubble(
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x + 20,
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y + 20,
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).color));
                                       backdrop.bubbles.removeElementAt(selectedIndex);
                                       currentSpring = nextSpring;
                                       nextSpring = null;
                                    } else {
                                       slideX = ((Bubble) backdrop.bubbles.elementAt(i)).x
                                               - scrollX - circleX;
                                       slideY = ((Bubble) backdrop.bubbles.elementAt(i)).y
                                               - scrollY - circleY;
                                       applySpring(i);
                                       advanceStage();
                                       putScore(((Bubble) backdrop.bubbles.elementAt(i)).x
                                               - (int) scrollX,
                                               ((Bubble) backdrop.bubbles.elementAt(i)).y
                                               - (int) scrollY, Bounds.popupRise);
                                       nextSpring = new Bubble(
                                               ((Bubble) backdrop.bubbles.elementAt(i)).x
                                               + 20, ((Bubble) backdrop.bubbles.elementAt(i)).y
                                               + 20);
                                       SpiralArc spiral = new SpiralArc(
                                               currentSpring, nextSpring,
                                               currentSpring, 0, 0,
                                               currentColor, 1);

                                       links.addElement(spiral);
                                       trail.addElement(new Bubble(
                                               ((Bubble) backdrop.bubbles.elementAt(i)).x + 20,
                                               ((Bubble) backdrop.bubbles.elementAt(i)).y + 20,
                                               ((Bubble) backdrop.bubbles.elementAt(i)).color));
                                       backdrop.bubbles.removeElementAt(i);
                                       currentSpring = nextSpring;
                                       nextSpring = null;
                                    }
                                    selectedOnCircle = false;
                                    break;
                                 }
                                 // Any visible spring off the ring marks a miss until a hit breaks
                                 // the loop.
                                 missed = true;
                              }
                           }
                           // A miss banks the chain only when no spring lay on the ring this frame
                           // and no banking is already running.
                           if (missed && !banking && chain != 0 && !springOnCircle) {
                              bankChain();
                              startNextLevel();
                           }
                        }
                     }
                  } else {
                     // Male key play follows the touch stages: the first spring, then a second
                     // point on the ring, then four-point arcs.
                     if (maleMode
                             && (key == KEY_NUM5
                             || gameAction == FIRE)
                             && !countingDown) {
                        // The first male key press also takes the first spring in the field.
                        if (currentSpring == null) {
                           try {
                              if (soundOn) {
                                 regularClip.play(0, 1);
                              }
                           } catch (Exception e) {
                           }
                           showLinkHint = true;

                           slideX = ((Bubble) backdrop.bubbles.elementAt(0)).x - (getWidth() / 2);
                           slideY = ((Bubble) backdrop.bubbles.elementAt(0)).y - (getHeight() / 2);
                           advanceStage();
                           putScore(((Bubble) backdrop.bubbles.elementAt(0)).x - (int) scrollX,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y - (int) scrollY,
                                   Bounds.popupRise);
                           springCount++;
                           circleGrowing = true;
                           animateLastSpring = true;
                           animFrame = 0;

                           currentSpring = new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y);
                           currentColor = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(0)).color];
                           sliding = true;
                           circleSize = Bounds.normalCircleSize;
                           circleY = getHeight()
                                   / 2;
                           trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).color));
                           backdrop.bubbles.removeElementAt(0);
                        } else if (nextSpring == null) {
                           // Second point: a visible spring on the ring becomes nextSpring and
                           // leaves the field; this stage sets no miss flag.
                           for (int i = 0; i < backdrop.bubbles.size(); ++i) {
                              if ((((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight) > scrollY
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).y < (scrollY + Bounds.height)
                                      && (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth) > scrollX
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).x < (scrollX + Bounds.width)) {
                                 double dist = Math.sqrt((circleX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX))
                                         * (circleX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX)) + (circleY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)) * (circleY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)));
                                 if (((int) dist) <= (int) (circleRadius + 10.0)
                                         && ((int) dist) >= (int) circleRadius - 10) {
                                    try {
                                       if (soundOn) {
                                          regularClip.play(0, 1);
                                       }
                                    } catch (Exception e) {
                                    }
                                    missed = false;
                                    showLinkHint = false;
                                    circleGrowing = true;
                                    animateLastSpring = true;
                                    animFrame = 0;

                                    slideX = ((Bubble) backdrop.bubbles.elementAt(i)).x
                                            - scrollX - (getWidth() / 2);
                                    slideY = ((Bubble) backdrop.bubbles.elementAt(i)).y
                                            - scrollY - (getHeight() / 2);
                                    advanceStage();
                                    putScore(((Bubble) backdrop.bubbles.elementAt(i)).x
                                            - (int) scrollX,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y
                                            - (int) scrollY, Bounds.popupRise);

                                    springCount++;
                                    // The spring becomes the second chain point; no arc exists
                                    // until a third point does.
                                    nextSpring = new Bubble(
                                            ((Bubble) backdrop.bubbles.elementAt(i)).x,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y);
                                    currentColor = Bounds.colors[((Bubble) backdrop.bubbles.elementAt(i)).color];
                                    sliding = true;
                                    circleSize = Bounds.normalCircleSize;
                                    circleY = getHeight()
                                            / 2;
                                    trail.addElement(new Bubble(
                                            ((Bubble) backdrop.bubbles.elementAt(i)).x,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).color));
                                    backdrop.bubbles.removeElementAt(i);
                                 }
                              }
                           }
                        } else if (!yellowActive) {
                           // Third stage: the first visible spring on the ring extends the window
                           // by one and builds an arc, and a scan without a hit may bank the
                           // chain.
                           for (int i = 0; i < backdrop.bubbles.size(); ++i) {
                              if ((((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight) > scrollY
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).y < (scrollY + Bounds.height)
                                      && (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth) > scrollX
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).x < (scrollX + Bounds.width)) {
                                 double dist = Math.sqrt((circleX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX))
                                         * (circleX - (((Bubble) backdrop.bubbles.elementAt(i)).x
                                         + 20 - scrollX)) + (circleY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)) * (circleY - (((Bubble) backdrop.bubbles.elementAt(i)).y
                                         + 20 - scrollY)));

                                 if (((int) dist) <= (int) (circleRadius + 10.0)
                                         && ((int) dist) >= (int) circleRadius - 10) {
                                    missed = false;
                                    circleGrowing = true;
                                    animateLastSpring = true;
                                    animFrame = 0;
                                    slideX = ((Bubble) backdrop.bubbles.elementAt(i)).x - scrollX
                                            - (getWidth() / 2);
                                    slideY = ((Bubble) backdrop.bubbles.elementAt(i)).y - scrollY
                                            - (getHeight() / 2);
                                    springsTaken++;
                                    selectedIndex = i;
                                    applySpring(i);
                                    advanceStage();
                                    putScore(((Bubble) backdrop.bubbles.elementAt(i)).x
                                            - (int) scrollX,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y
                                            - (int) scrollY, Bounds.popupRise);
                                    sliding = true;
                                    circleSize = Bounds.normalCircleSize;
                                    circleY = getHeight()
                                            / 2;
                                    trail.addElement(new Bubble(
                                            ((Bubble) backdrop.bubbles.elementAt(i)).x,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).color));
                                    // newSpring takes the spring's corner before the spring is
                                    // removed; the window then shifts.
                                    newSpring = new Bubble(
                                            ((Bubble) backdrop.bubbles.elementAt(i)).x,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y);
                                    backdrop.bubbles.removeElementAt(i);

                                    SpiralArc repSpiral = new SpiralArc(
                                            previousSpring, currentSpring,
                                            nextSpring, newSpring, linkColor);

                                    links.addElement(repSpiral);
                                    previousSpring = currentSpring;
                                    currentSpring = nextSpring;
                                    nextSpring = newSpring;
                                    newSpring = null;
                                    break;
                                 }
                                 missed = true;
                              }
                           }
                           if (missed && !banking && chain != 0 && !springOnCircle) {
                              bankChain();
                              startNextLevel();
                           }
                        }
                     }
                  }
                  // Direction keys pan the view once the chain has started. Paint moves 10 pixels
                  // a frame from the scroll position saved here until the key is released.
                  if (currentSpring != null) {
                     if (key == KEY_NUM4
                             || gameAction == LEFT) {

                        moveLeft = true;
                        lastX = scrollX;
                        lastY = scrollY;
                     } else if (key == KEY_NUM6
                             || gameAction == RIGHT) {

                        moveRight = true;
                        lastX = scrollX;
                        lastY = scrollY;
                     } else if (key == KEY_NUM2
                             || gameAction == UP) {

                        moveUp = true;
                        lastX = scrollX;
                        lastY = scrollY;
                     } else if (key == KEY_NUM8
                             || gameAction == DOWN) {

                        moveDown = true;
                        lastX = scrollX;
                        lastY = scrollY;
                     }
                  }
                  // The right soft key opens the pause menu on release.
                  if (key == KeyMap.rightSoftKey(this)) {
                     backButtonPressed = true;
                     return;
                  }
                  break;

               case 5:
                  // Result keys: confirm works once the result is ready, and back only at rest and
                  // when ready.
                  if ((key == KeyMap.leftSoftKey(this)
                          || gameAction == FIRE) && resultReady) {
                     confirmButtonPressed = true;
                  } else if (key == KeyMap.rightSoftKey(this)) {
                     if (((int) slideX) == 0
                             && (((int) slideY) == 0)) {
                        if (resultReady) {
                           backButtonPressed = true;
                        }
                     }
                  }
                  // Board navigation wraps over the three entries while the board is open and at
                  // rest.
                  if (scoreBoardShown) {
                     if (((int) slideX) == 0
                             && (((int) slideY) == 0)) {
                        if (key == KEY_NUM8
                                || gameAction == DOWN) {
                           if (menuIndex < 2) {
                              menuIndex++;
                           } else {
                              menuIndex = 0;
                           }
                        }
                        if (key == KEY_NUM2
                                || gameAction == UP) {
                           if (menuIndex > 0) {
                              menuIndex--;
                           } else {
                              menuIndex = 2;
                           }
                        }
                        if (key == KEY_NUM5
                                || gameAction == FIRE
                                || key == KeyMap.leftSoftKey(this)) {
                           switch (menuIndex) {

                              case 0:
                                 if (!localScoresShown) {
                                    localScoresShown = true;
                                    sliding = true;
                                    slideX = Bounds.width;
                                 }
                                 break;

                              case 1:
                                 if (!globalScoresShown) {
                                    globalScoresShown = true;
                                    sliding = true;
                                    scoresFetched = false;
                                    fetchCountdown = 5;
                                    slideX = Bounds.width;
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

               // Pause menu: up and down wrap over the four items, select sets continueAllowed,
               // and paint then carries out pauseChoice.
               case 6:
                  if (key == KEY_NUM8
                          || gameAction == DOWN) {
                     pauseChoice++;
                     if (pauseChoice == 4) {
                        pauseChoice = 0;
                     }
                  }
                  if (key == KEY_NUM2
                          || gameAction == UP) {
                     pauseChoice--;
                     if (pauseChoice == -1) {
                        pauseChoice = 3;
                     }
                  }
                  if (key == KEY_NUM5
                          || gameAction == FIRE
                          || key == KeyMap.leftSoftKey(this)) {
                     switch (pauseChoice) {

                        case 0:
                           continueAllowed = true;
                           // Returns at once; paint acts on pauseChoice.
                           return;
                        case 1:
                           continueAllowed = true;
                           return;
                        case 2:
                           continueAllowed = true;
                           return;
                        case 3:
                           continueAllowed = true;
                           submenuOpen = false;
                           break;
                        default:
                           break;
                     }
                  }
                  break;

               case 7:
                  if (key == KeyMap.leftSoftKey(this)
                          || gameAction == FIRE
                          || key == KEY_NUM5) {
                     confirmButtonPressed = true;
                  }
                  if (key == KeyMap.rightSoftKey(this)) {
                     backButtonPressed = true;
                     return;
                  }
                  break;

               case 8:
                  if (key == KeyMap.leftSoftKey(this)) {
                     confirmButtonPressed = true;
                     return;
                  }
                  break;

               default:
                  break;
            }
         }
      }
   }

	/**
	 * Ends a chain after a miss. The background drops to level 0, the miss flash starts, and
	 * pendingBonus = bonusFactor * chain (for example 4 * 50 = 200) starts flying from (10, 0)
	 * toward the score at the top right. bonusFactor goes back to 3 and the chain to 0.
	 */
	private void bankChain()
	{
		backgroundLevel = 0;
		levelStep = 1;
		levelTaps = 0;
		
		if (femaleMode) 
		{
			layerSpritesA.setLevel(backgroundLevel);
		} 
		else 
		{
			layerSpritesB.setLevel(backgroundLevel);
		}
		
		// banking stays set until drawScore adds the bonus, which stops key play from banking
		// again meanwhile.
		banking = true;
		missFlash = true;
		missFlashFrames = 0;
		bonusStepsPending = true;
		
		pendingBonus = Bounds.bonusFactor * chain;
		Bounds.bonusFactor = 3;
		// Distance the bonus text must travel; drawScore splits it into 15 equal steps.
		bonusTravelX = Bounds.width - 10 - 20;
		bonusTravelY = scoreRowY;
		chainLength = 0;
		chain = 0;
	}
	
	/**
	 * Key release finishes the actions flagged by keyPressed: help scrolling, back, confirm, the
	 * info popup's Ok, pause back and the result buttons all run here.
	 */
	protected final void keyReleased(int key)
	{
		switch (Bounds.state)
		{
			case 2:
			{
				// Scrolls one text line per release, within 0..624; both arrow highlights are
				// cleared afterwards.
				if (springHelpShown && !touchScreen) 
				{
					if ((key == KEY_NUM2) || (gameAction == UP)) 
					{
						if (helpScroll > 0) 
						{
							helpScroll -= textRenderer.getHeight(1);
						}
					}
					else if (((key == KEY_NUM8) || (gameAction == DOWN)) && 
						(helpScroll < 624)) 
					{				
						helpScroll += textRenderer.getHeight(1);
					}   
				}
				helpUpPressed = false;
				helpDownPressed = false;
				// Back on the menu mirrors the touch version, and also returns the key selection
				// to Play (3,2).
				if ((key == KeyMap.rightSoftKey(this)) && (backButtonPressed)) 
				{				
					backButtonPressed = false;
					switch (menuPage) 
					{
						case 3:
						{
							menuPage = 0;
							gridRow = 3;
							gridCol = 2;
							slideX = 0;
							slideY = 2 * Bounds.height;
							sliding = true;
							break;
						}
						case 6:
						{
							menuPage = 0;
							slideX = Bounds.width;
							slideY = Bounds.height;
							sliding = true;
							break;
						}
						case 10:
						{
							if (springHelpShown) 
							{
								slideX = -Bounds.width;
								slideY = 0;
								helpScroll = 0;
								sliding = true;
								break;
							}
							
							gridRow = 3;
							gridCol = 2;
							menuPage = 0;
							slideX = -Bounds.width;
							slideY = Bounds.height;
							sliding = true;
							break;
						}
						case 13:
						{
							menuPage = 0;
							gridRow = 3;
							gridCol = 2;
							slideX = -2 * Bounds.width;
							slideY = 0;
							sliding = true;
							break;
						}
						case 16:
						{
							// Scores page: with no list open, back goes to the main screen;
							// otherwise it closes the list and returns to the board.
							if ((!localScoresShown) && (!globalScoresShown)) 
							{
								menuPage = 0;
								gridRow = 3;
								gridCol = 2;
								submenuOpen = true;
								slideX = Bounds.width;
								slideY = -Bounds.height;
								sliding = true;
							}
							
							if ((!localScoresShown) && (!globalScoresShown))
							{
								break;
							}
							
							menuIndex = 0;
							localScoresShown = false;
							globalScoresShown = false;
							Network.connectionError = false;
							slideX = Bounds.width;
							slideY = 0;
							submenuOpen = true;
							sliding = true;
							break;
						}
						case 20:
						{
							menuPage = 0;
							gridRow = 3;
							gridCol = 2;
							slideX = -Bounds.width;
							slideY = -Bounds.height;
							sliding = true;
							break;
						}
						case 23:
						{
							menuPage = 0;
							gridRow = 3;
							gridCol = 2;
							creditsScroll = 10;
							slideX = 0;
							slideY = -2 * Bounds.height;
							sliding = true;
						}
					}
					if (menuPage != 16) 
					{
						submenuOpen = false;
					}
					if (springHelpShown) 
					{
						submenuOpen = true;
						springHelpShown = false;
					}
				}
				// Confirm on the help, scores-after-error and exit pages; each case clears the
				// flag before acting.
				if (((key == KeyMap.leftSoftKey(this)) || (gameAction == FIRE) || (key == KEY_NUM5)) && 
					(confirmButtonPressed)) 
				{				
					switch (menuPage) 
					{
						case 10:
						{
							confirmButtonPressed = false;
							if (!springHelpShown) 
							{
								springHelpShown = true;
								slideX = Bounds.width;
								slideY = 0;
								sliding = true;
								return;
							} 
							else 
							{
								break;
							}
						}
						case 16:
						{				
							confirmButtonPressed = false;

							if (Network.connectionError)
							{
								Network.connectionError = false;
								scoresFetched = false;
								fetchCountdown = 5;
								return;
							}
							
						} break;
						case 20: 
						{
							confirmButtonPressed = false;

							try 
							{
								musicPlayer.player.stop();
							} 
							catch (Exception exc) {}

							soundOn = false;
							exitScreen = new SplashCanvas(midlet);
							
							try 
							{
								new Thread(exitScreen).start();
							} 
							catch (Exception exc) {}
							
							exitScreen.openUrl(0, "", this);
							SplashCanvas.showScreen(midlet, exitScreen);
							return;
						}
					}
				}
			} break;
			case 8: {
				// Ok on the info popup starts the countdown, clears every pending info flag and
				// resumes play.
				if ((key == KeyMap.leftSoftKey(this)) && (confirmButtonPressed)) 
				{ 
					confirmButtonPressed = false;
					countdownStep = 3;
					countingDown = true;
					countdownClock = new TimerState();
					circleGrowing = false;
					if (Backdrop.blueInfoPending) 
					{
						Backdrop.blueInfoPending = false;
					}
					if (Backdrop.redInfoPending) 
					{
						Backdrop.redInfoPending = false;
					}
					if (Backdrop.greenInfoPending) 
					{
						Backdrop.greenInfoPending = false;
					}
					if (Backdrop.yellowInfoPending) 
					{
						Backdrop.yellowInfoPending = false;
					}
					if (Backdrop.purpleInfoPending) 
					{
						Backdrop.purpleInfoPending = false;
					}
					Bounds.state = 3;
				}
			} break;
			// Any key release stops key panning, and the back key opens the pause menu.
			case 3: {
				moveLeft = false;
				moveUp = false;
				moveDown = false;
				moveRight = false;
				if ((key == KeyMap.rightSoftKey(this)) && (backButtonPressed)) 
				{
					backButtonPressed = false;
					pauseChoice = 0;
					Bounds.state = 6;
				}
			} break;
			
			case 5:
			{
				
				// Result confirm: first shows the score board, and later retries a failed fetch.
				if ((confirmButtonPressed) && ((key == KeyMap.leftSoftKey(this)) || (gameAction == FIRE))) 
				{
					confirmButtonPressed = false;
					if (!scoreBoardShown) 
					{
						menuIndex = 0;
						sliding = true;
						slideX = Bounds.width;
						slideY = 0;
						scoreBoardShown = true;
						
					} 
					else if (Network.connectionError) 
					{
						Network.connectionError = false;
						scoresFetched = false;
						fetchCountdown = 5;
						
					} 
				}
					// Result back: closes an open list, otherwise closes the board, otherwise
					// replays straight into play.
					if ((backButtonPressed) && (key == KeyMap.rightSoftKey(this))) 
					{
						if (!globalScoresShown && !localScoresShown)
						{
							if (!scoreBoardShown)
							{
								digitRoll.reset();
								backButtonPressed = false;
								resetState();
								startTime = System.currentTimeMillis();
								scrollX = 0;
								scrollY = 0;
								slideX = 0;
								slideY = 0;
								dragPanX = 0;
								dragPanY = 0;
								initField(0);
								Bounds.state = 3;
								return;
							} 
							else 
							{
								scoreBoardShown = false;
								backButtonPressed = false;
								sliding = true;
								slideX = -Bounds.width;
								slideY = 0;
								return;
							}
						}
						menuIndex = 0;
						globalScoresShown = false;
						Network.connectionError = false;
						localScoresShown = false;
						backButtonPressed = false;
					sliding = true;
					slideX = -Bounds.width;
					slideY = 0;
					return;
				}
			} break;
			
			case 7: {
				
				// Yes on the confirmation dialog: choice 1 restarts, choice 3 goes home.
				if (((key == KeyMap.leftSoftKey(this)) || (key == KEY_NUM5) || (gameAction == FIRE)) && confirmButtonPressed)
				{ 
					confirmButtonPressed = false;
					switch (pauseChoice) 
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
							menuPage = 0;
							submenuOpen = false;
							releaseSoundEffects();
							Bounds.state = 2;
						} break;
					}
				}
				// No returns to pause; for restart it also clears continueAllowed, then falls
				// through to the shared state change.
				if ((key == KeyMap.rightSoftKey(this)) && (backButtonPressed)) 
				{
					backButtonPressed = false;	
					switch (pauseChoice)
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
	
	/**
	 * Draws the left soft-key button from its three pieces, pressed or plain, then a label chosen
	 * by state and page. The label is centred: x = confirmX + buttonWidth / 2 - textWidth / 2,
	 * with y lowered by Bounds.textOffset / 2.
	 */
	private void drawConfirmButton(Graphics graphics)
	{
		if (!confirmButtonPressed) 
		{
			graphics.drawImage(buttonLeft, confirmX, confirmY, 0);
			// Middle pieces follow the left cap, one piece width apart.
			for (int segment = 0; segment < buttonMiddleCount;
					segment++) 
			{
				graphics.drawImage(buttonMiddle, 
						confirmX + buttonLeft.getWidth() + segment * 
						buttonMiddle.getWidth(), confirmY, 0);
			}
			graphics.drawImage(buttonRight, 
					confirmX + buttonLeft.getWidth() + buttonMiddleCount * 
					buttonMiddle.getWidth(), confirmY, 0);
		} 
		else 
		{
			graphics.drawImage(buttonLeftPressed, confirmX, confirmY, 0);
			for (int segment = 0; segment < buttonMiddleCount;
					segment++) 
			{
				graphics.drawImage(buttonMiddlePressed, 
						confirmX + buttonLeft.getWidth() + segment * 
						buttonMiddle.getWidth(), confirmY, 0);
			}
			graphics.drawImage(buttonRightPressed, 
					confirmX + buttonLeft.getWidth() + buttonMiddleCount * 
					buttonMiddle.getWidth(), confirmY, 0);
		}
		
		switch (Bounds.state) 
		{
			case 2:
			{
				// Menu labels: Yes on the exit page, Next on help, Retry after a score fetch
				// error, Select otherwise.
				if ((menuPage == 20) && (submenuOpen) && ((int) slideX == 0) && 
								((int) slideY == 0)) 
				{
					textRenderer.drawText(graphics, "Yes", confirmX + buttonWidth / 2 - 
						       BitmapFont.measureText("Yes", 1) / 2, confirmY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
					
				}
				else if ((menuPage == 10) && (submenuOpen) && ((int) slideX == 0) && 
							 ((int) slideY == 0)) 
				{
					textRenderer.drawText(graphics, "Next", confirmX + buttonWidth / 2 - 
						       BitmapFont.measureText("Next", 1) / 2, confirmY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
					
				}
				else if ( (menuPage == 16) && ((int) slideX == 0) && 
						 ((int) slideY == 0) && Network.connectionError) 
				{
					textRenderer.drawText(graphics, "Retry", confirmX + buttonWidth / 2 - 
						       BitmapFont.measureText("Retry", 1) / 2, confirmY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
				} 
				else 
				{
					textRenderer.drawText(graphics, "Select", confirmX + buttonWidth / 2 - 
						       BitmapFont.measureText("Select", 1) / 2, confirmY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
				}
			}
			break;
			
			case 5:
			{
				// Result labels: Live Rank before the board is open, then Retry or Select.
				if (!scoreBoardShown) 
				{
					textRenderer.drawText(graphics, "Live Rank", confirmX + buttonWidth / 2 - 
						       BitmapFont.measureText("Live Rank", 1) / 2, confirmY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
				} 
				else if (scoreBoardShown) 
				{
					if (Network.connectionError) 
					{
						textRenderer.drawText(graphics, "Retry", confirmX + buttonWidth / 2 - 
							       BitmapFont.measureText("Retry", 1) / 2, confirmY + 
							       buttonHeight / 2 - 
							       textRenderer.getHeight(1) / 2 + 
							       Bounds.textOffset / 2, 1);
					} 
					else
					{
						textRenderer.drawText(graphics, "Select", confirmX + buttonWidth / 2 - 
							       BitmapFont.measureText("Select", 1) / 2, confirmY + 
							       buttonHeight / 2 - 
							       textRenderer.getHeight(1) / 2 + 
							       Bounds.textOffset / 2, 1);
					}
				}
			} break;
			
			case 6: 
			{
				// The pause screen shows Select only on key devices.
				if (!touchScreen) 
				{
					textRenderer.drawText(graphics, "Select", confirmX + buttonWidth / 2 - 
						       BitmapFont.measureText("Select", 1) / 2, confirmY + 
						       buttonHeight / 2 - 
						       textRenderer.getHeight(1) / 2 + 
						       Bounds.textOffset / 2, 1);
				}
			} break;
			case 7: 
			{
				textRenderer.drawText(graphics, "Yes", confirmX + buttonWidth / 2 - 
					       BitmapFont.measureText("Yes", 1) / 2, confirmY + 
					       buttonHeight / 2 - 
					       textRenderer.getHeight(1) / 2 + 
					       Bounds.textOffset / 2, 1);
			} break;
			case 8: 
			{
				textRenderer.drawText(graphics, "Ok", confirmX + buttonWidth / 2 - 
					       BitmapFont.measureText("Ok", 1) / 2, confirmY + 
					       buttonHeight / 2 - textRenderer.getHeight(1) / 2 + 
					       Bounds.textOffset / 2, 1);
			} break;
		}
	}

	/**
	 * Draws the same three-piece button at the bottom right. Its label reads No, Back, Pause or
	 * Replay, depending on the state and which panels are open.
	 */
	private void drawBackButton(Graphics graphics) 
	{
		if (!backButtonPressed) 
		{
			graphics.drawImage(buttonLeft, backX, backY, 0);
			for(int segment = 0; segment < buttonMiddleCount; segment++) 
			{
				graphics.drawImage(buttonMiddle, backX + buttonLeft.getWidth() + 
					segment * buttonMiddle.getWidth(), backY, 0);
			}
			graphics.drawImage(buttonRight, backX + buttonLeft.getWidth() + 
					buttonMiddleCount * buttonMiddle.getWidth(), backY, 0);
				
		} 
		else 
		{
			graphics.drawImage(buttonLeftPressed, backX, backY, 0);
			for (int segment = 0; segment < buttonMiddleCount; segment++) 
			{
				graphics.drawImage(buttonMiddlePressed, backX + buttonLeft.getWidth() + 
					segment * buttonMiddle.getWidth(), backY, 0);
			}
			graphics.drawImage(buttonRightPressed, 
					backX + buttonLeft.getWidth() + buttonMiddleCount * 
					buttonMiddle.getWidth(), backY, 0);
		}
		
		switch (Bounds.state) 
		{
			case 2:
			{
				if ((menuPage == 20) && (submenuOpen) && ((int) slideX == 0) && 
							 ((int) slideY == 0)) 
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
				// Replay shows only while no board or list is open; otherwise the button steps
				// back.
				if ((!globalScoresShown) && (!localScoresShown) && !scoreBoardShown) 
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

	/**
	 * Draws the about page at world (0, 2 * height): the title, then scrolling credit lines
	 * clipped to a band from three text lines below the page top to just above the back button.
	 */
	private void drawAboutCredits(Graphics graphics) 
	{		
		int titleY;
		// Drawn only while the title lies in view.
		if ((titleY = 2 * Bounds.height + 5) >= scrollY &&
						 titleY <= scrollY + Bounds.height) 
		{
			textRenderer.drawText(graphics, "ABOUT", Bounds.width / 2 - (int)scrollX - BitmapFont.measureText("ABOUT", 1) / 2, titleY - (int)scrollY, 1);
			
			// Credit and legal text, one entry per line, with empty strings for spacing.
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

			for (int line = 0; line < message.length; line++)
			{
				// Line y = 3 * height + line * textHeight - creditsScroll - buttonHeight, so the
				// text moves up as creditsScroll grows. lineY is assigned before the test, so
				// after the loop it holds the last line's position even when that line is not
				// drawn.
				if ((lineY = 3 * Bounds.height + line * textRenderer.getHeight(1) - 
								 creditsScroll - buttonLeft.getHeight()) + 
								 textRenderer.getHeight(1) >= 
						scrollY + 5.0D + 3 * textRenderer.getHeight(1) && 
						lineY <= scrollY + 
						getHeight() - 2 * 
						textRenderer.getHeight(1) - 
						buttonLeft.getHeight() / 2) 
				{
					textRenderer.drawText(graphics, message[line], 
							Bounds.width / 2 - (int)scrollX - 
							BitmapFont.measureText(message[line], 1) / 2, 
							lineY - (int)scrollY, 1);
				}
			}
			
			// Scroll the credits upward; restart once the last line has passed the top
			if ((submenuOpen) && (menuPage == 23) && (canPress) && (!hidden)) 
			{
				// Two pixels per frame while the page is open and untouched.
				creditsScroll += 2;
			}
			
			// The test uses the lineY left by the loop above, which is the last line; 10 is also
			// the value set when leaving the page.
			if ((lineY + textRenderer.getHeight(1) <= 
					scrollY + 5.0D + 3 * textRenderer.getHeight(1))) 
			{
				creditsScroll = 10;
			}
		}
	}
	
	/**
	 * Menu version of the global list, at world (-2 * width, height): title, ten ranked entries
	 * from Network.getScores and the player's rank line. The first entry equal to
	 * Network.scores[1] is taken as the player's.
	 */
	private void drawGlobalScores(Graphics graphics)
	{
		if (femaleMode) 
		{
			drawLayerRowsA(graphics);
		} 
		else if (maleMode) 
		{
			drawLayerRowsB(graphics);
		}
		
		textRenderer.drawText(graphics, "GLOBAL SCORE", -2 * Bounds.width + (Bounds.width - 
						     BitmapFont.measureText("GLOBAL SCORE", 1)) / 2 - 
						     (int)scrollX, Bounds.height + 5 - (int)scrollY, 1);
						    
		String[] topScores = Network.getScores();
						    
		menuScoreListX = -2 * Bounds.width + Bounds.width / 2 - BitmapFont.measureText(topScores[0], fontSize) / 2;
		menuScoreListY = Bounds.height + 
						      (Bounds.height - 10 * textRenderer.getHeight(fontSize)) / 2;
		
		// Assumes that getScores returns at least ten entries.
		for (int rank = 0; rank < 10; rank++) 
		{
			// Null slots in Network.scores become empty strings, so compareTo and parseInt below
			// get text.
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
			
			// Only the first match is remembered, and rankFound stays set until sendScore clears
			// it.
			if ((topScores[rank].compareTo(Network.scores[1])) == 0 && 
							 !rankFound) 
			{
				rankFound = true;
				rankIndex = rank;
			}
			
			String gap;
			// Ranks 1 to 9 get five spaces and #10 gets four, so the values line up.
			if (rank != 9) 
			{
				gap = "     ";
			} 
			else 
			{
				gap = "    ";
			}
			
			// x is the list anchor minus half the width of the "#n" prefix with its spaces.
			textRenderer.drawText(graphics, new StringBuffer().append("#").append(rank + 1).append(gap).append(topScores[rank]).toString(), (int)(menuScoreListX - scrollX) - 
					       BitmapFont.measureText(new StringBuffer().append("#").append(rank + 1).append(gap).toString(), fontSize) / 2, (int)(menuScoreListY - scrollY) + 
					       rank * textRenderer.getHeight(fontSize), fontSize); 
		}
		
		if (Network.scores != null) 
		{
 			int playerRank;
			if (Network.scores[0] == null) 
			{
				Network.scores[0] = "";
			}
			try 
			{
				playerRank = Integer.parseInt(Network.scores[0]);
			}
			catch (Exception exc) 
			{
				playerRank = 0;
			}
			// The rank text is rewritten on every frame. A found entry gives its position;
			// otherwise a parsed rank of 10 or less is raised by 10, so "3" becomes "13", which
			// the next frame leaves alone. Text that is not a number parses as 0 and becomes "10".
			if (rankFound) 
			{
				Network.scores[0] = new StringBuffer().append("").append(rankIndex + 1).toString();
			} 
			else if (playerRank <= 10) 
			{
				Network.scores[0] = new StringBuffer().append("").append(playerRank + 10).toString();
			}
			// Without a score this round, the rank shows as dashes.
			if (finalScore != 0) 
			{
				textRenderer.drawText(graphics, new StringBuffer().append("Your Rank #").append(Network.scores[0]).toString(), 
									-2 * Bounds.width + 
										 (Bounds.width - 
										  BitmapFont.measureText(new StringBuffer().
													 append("Your Rank #").
													 append(Network.scores[0]).
													 toString(), 1)) / 2 - 
										 (int)scrollX, (int)(menuScoreListY - 
												     scrollY) + 11 * 
										 textRenderer.getHeight(fontSize), 1);
			} 
			else 
			{
				textRenderer.drawText(graphics, "Your Rank --", 
									   -2 * Bounds.width + 
										    (Bounds.width - BitmapFont.measureText("Your Rank #--", 1)) / 2 - 
										    (int)scrollX, (int)(menuScoreListY - scrollY) + 
										    11 * textRenderer.getHeight(fontSize), 1);
			}
		}
	}
	
	/**
	 * Result-screen twin of drawGlobalScores, placed at world (2 * width, 0), with the same
	 * matching and rank text rules.
	 */
	private void drawGlobalScoresRight(Graphics graphics)
	{
		if (femaleMode) 
		{
			drawLayerRowsA(graphics);
		} 
		else if(maleMode) 
		{
			drawLayerRowsB(graphics);
		}
		
		textRenderer.drawText(graphics, "GLOBAL SCORE", 2 * Bounds.width + 
						     (Bounds.width - BitmapFont.measureText("GLOBAL SCORE", 1)) / 2 - (int)scrollX, 5 - (int)scrollY, 1);
		
		String[] topScores = Network.getScores();
		
		resultScoreListX = 2 * Bounds.width + Bounds.width / 2 - 
						      BitmapFont.measureText(topScores[0], fontSize) / 2;
		resultScoreListY = (Bounds.height - 10 * 
						      textRenderer.getHeight(fontSize)) / 2;
		for (int rank = 0; rank < 10; rank++) 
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
			
			// Shares rankFound and rankIndex with the menu version, so a match found on either
			// screen holds for both.
			if ((topScores[rank].compareTo(Network.scores[1])) == 0 && !rankFound)
			{
				rankFound = true;
				rankIndex = rank;
			}
			
			String gap;
			if (rank != 9) 
			{
				gap = "     ";
			} 
			else 
			{
				gap = "    ";
			}
			
			textRenderer.drawText(graphics, new StringBuffer().append("#").append(rank + 1).append(gap).append(topScores[rank]).toString(), (int)(resultScoreListX - scrollX) - 
					       BitmapFont.measureText(new StringBuffer().append("#").append(rank + 1).append(gap).toString(), fontSize) / 2, (int)(resultScoreListY - scrollY) + 
					       rank * textRenderer.getHeight(fontSize), fontSize);
		}
		
		if (Network.scores != null) 
		{
 			int playerRank;
			if (Network.scores[0] == null) 
			{
				Network.scores[0] = "";
			}
			try 
			{
				playerRank = Integer.parseInt(Network.scores[0]);
			}
			catch (Exception exc) 
			{
				playerRank = 0;
			}
			// Same rewrite of the rank text as the menu version, including the +10 for a rank of
			// 10 or less.
			if (rankFound) 
			{
				Network.scores[0] = new StringBuffer().append("").append(rankIndex + 1).toString();
			} 
			else if (playerRank <= 10) 
			{
				Network.scores[0] = new StringBuffer().append("").append(playerRank + 10).toString();
			}
			if (finalScore != 0)
			{
				textRenderer.drawText(graphics, new StringBuffer().append("Your Rank #").append(Network.scores[0]).toString(), 
									 2 * Bounds.width + 
										  (Bounds.width - 
										   BitmapFont.measureText(new StringBuffer().
													  append("Your Rank #").
													  append(Network.scores[0]).
													  toString(), 1)) / 2 - 
										  (int)scrollX, (int)(resultScoreListY - 
												      scrollY) + 11 * 
										  textRenderer.getHeight(fontSize), 1);
			} 
			else 
			{
				textRenderer.drawText(graphics, "Your Rank --", 
										   2 * Bounds.width + 
										    (Bounds.width - BitmapFont.measureText("Your Rank #--", 1)) / 2
										    - (int)scrollX, (int)(resultScoreListY - scrollY) + 
										    11 * textRenderer.getHeight(fontSize), 1);
			}
		}
	}

    /**
     * Draws the result-screen board one screen to the right: three white spring buttons spaced
     * cellHeight + 10 apart with their labels, plus the selection pointer for a pressed entry or,
     * on key devices, always.
     */
    private void drawScoreBoard(Graphics g) {
        textRenderer.drawText(g, "SCORE BOARD", Bounds.width + (Bounds.width - BitmapFont.measureText("SCORE BOARD", 1)) / 2 - (int) scrollX, 5 - (int) scrollY, 1);
        boardX = Bounds.width + Bounds.width / 2 - cellWidth / 2;
        // Vertically centres the three entries; at 320 pixels high with 40-pixel cells this gives
        // 160 - 75 = 85.
        boardY = Bounds.height / 2 - 3 * (cellHeight + 10) / 2;
        for (int i = 0; i < 3; i++) {
            if (femaleMode) {
                whiteSheetA.draw(g, 0, (int) (boardX - scrollX), (int) (boardY - scrollY) + i * (cellHeight + 10), 0);
            } else if (maleMode) {
                whiteSheetB.draw(g, 0, (int) (boardX - scrollX), (int) (boardY - scrollY) + i * (cellHeight + 10), 0);
            }
            textRenderer.drawText(g, scoreMenuLabels[i], Bounds.width + (Bounds.width - BitmapFont.measureText(scoreMenuLabels[i], 1)) / 2 - (int) scrollX, (int) (boardY - scrollY) + i * (cellHeight + 10) + 2 * textRenderer.getHeight(1), 1);
        }
        if (buttonPressed) {
            if (femaleMode) {
                g.drawImage(pointerImageA, (int) (boardX - scrollX) + Bounds.indent, (int) (boardY - scrollY) + menuIndex * (cellHeight + 10) + Bounds.indent, 0);
            } else if (maleMode) {
                g.drawImage(pointerImageB, (int) (boardX - scrollX) + (Bounds.indent - 1), (int) (boardY - scrollY) + menuIndex * (cellHeight + 10) + Bounds.indent, 0);
            }
        }
        if (!touchScreen) {
            if (femaleMode) {
                g.drawImage(pointerImageA, (int) (boardX - scrollX) + Bounds.indent, (int) (boardY - scrollY) + menuIndex * (cellHeight + 10) + Bounds.indent, 0);
            } else if (maleMode) {
                g.drawImage(pointerImageB, (int) (boardX - scrollX) + (Bounds.indent - 1), (int) (boardY - scrollY) + menuIndex * (cellHeight + 10) + Bounds.indent, 0);
            }
        }
    }

    /**
     * *********************************Result Score
     * Lists*************************************
     */
    private void drawResultScoreLists(Graphics g) {
        // Draws the result-screen lists two screens to the right: the local list from ScoreBoard,
        // or the global list with its fetch countdown, fetching message and error state.
        if (localScoresShown) {
            if (femaleMode) {
                drawLayerRowsA(g);
            } else if (maleMode) {
                drawLayerRowsB(g);
            }
            textRenderer.drawText(g, "LOCAL SCORE", 2 * Bounds.width + (Bounds.width - BitmapFont.measureText("LOCAL SCORE", 1)) / 2 - (int) scrollX, 5 - (int) scrollY, 1);
            String loc[] = ScoreBoard.getScores();
            // The list anchor is the screen centre minus half the first entry's width.
            resultScoreListX = 2 * Bounds.width + Bounds.width / 2 - BitmapFont.measureText(loc[0], fontSize) / 2;
            resultScoreListY = (Bounds.height - 10 * textRenderer.getHeight(fontSize)) / 2;
            for (int i = 0; i < 10; i++) {
                String space;
                if (i != 9) {
                    space = "     ";
                } else {
                    space = "    ";
                }
                textRenderer.drawText(g, "#" + (i + 1) + space + loc[i], (int) (resultScoreListX - scrollX) - BitmapFont.measureText("#" + (i + 1) + space, fontSize) / 2, (int) (resultScoreListY - scrollY) + i * textRenderer.getHeight(fontSize), fontSize);
            }
        }
        if (globalScoresShown) {
            // The global list shows only after the countdown has passed and scoresFetched is set;
            // an error shows the message and the Retry button instead.
            if (fetchCountdown < 0 && scoresFetched) {
                if (Network.connectionError) {
                    drawConnectionError(g, (Bounds.width - BitmapFont.measureText("Connection Error", 1)) / 2 + 2 * Bounds.width - (int) scrollX, Bounds.height / 2 - (int) scrollY);
                    if ((int) slideX == 0 && (int) slideY == 0) {
                        drawConfirmButton(g);
                    }
                } else {
                    drawGlobalScoresRight(g);
                }
            } else {
                drawFetching(g, 2 * Bounds.width + (Bounds.width - BitmapFont.measureText("Fetching Data..", 1)) / 2 - (int) scrollX, Bounds.height / 2 - (int) scrollY);
            }
            // the fetch thread is started once when the countdown reaches zero
            if (fetchCountdown == 0) {
                // LoaderThread gets this canvas, and fetchCountdown becomes -1, so the thread
                // starts only once per request.
                new LoaderThread(this).start();
                fetchCountdown--;
            } else if (fetchCountdown > 0) {
                fetchCountdown--;
            }
        }
    }

    /**
     * *************************SOUND MENU****************************************
     */
    private void soundMenuScreen(Graphics g) {
        // Draws the sound page at world (-width, -height): two rows with the green sheet on the
        // row matching the current setting and red on the other, plus the labels and the selection
        // pointer.
        textRenderer.drawText(g, "SOUND", -Bounds.width + (Bounds.width - BitmapFont.measureText("SOUND", 1)) / 2 - (int) scrollX, 5 - Bounds.height - (int) scrollY, 1);
        soundMenuX = -Bounds.width + Bounds.width / 2 - cellWidth / 2;
        soundMenuY = (Bounds.height - 2 * (cellHeight + 10)) / 2 - Bounds.height;
        // Drawn only while the anchor lies in view.
        if (soundMenuX >= scrollX && soundMenuX <= scrollX + Bounds.width && soundMenuY >= scrollY && soundMenuY <= scrollY + Bounds.height) {
            for (int i = 0; i < soundMenuLabels.length; i++) {
                if (femaleMode) {
                    if (soundOn) {
                        greenSheetA.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + 0 * (cellHeight + 10) - (int) scrollY, 0);
                        redSheetA.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + (cellHeight + 10) - (int) scrollY, 0);
                    } else {
                        redSheetA.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + 0 * (cellHeight + 10) - (int) scrollY, 0);
                        greenSheetA.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + (cellHeight + 10) - (int) scrollY, 0);
                    }
                } else if (maleMode) {
                    if (soundOn) {
                        greenSheetB.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + 0 * (cellHeight + 10) - (int) scrollY, 0);
                        redSheetB.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + (cellHeight + 10) - (int) scrollY, 0);
                    } else {
                        redSheetB.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + 0 * (cellHeight + 10) - (int) scrollY, 0);
                        greenSheetB.drawShadow(g, 0, (int) soundMenuX - (int) scrollX, (int) soundMenuY + (cellHeight + 10) - (int) scrollY, 0);
                    }
                }

                textRenderer.drawText(g, soundMenuLabels[i], (int) (soundMenuX + cellWidth / 2 - BitmapFont.measureText(soundMenuLabels[i], 1) / 2 - scrollX), (int) soundMenuY + i * (cellHeight + 10) - (int) scrollY + 2 * textRenderer.getHeight(1), 1);
            }
            // Pointer for a touch press; key devices always show it.
            if (buttonPressed) {
                if (femaleMode) {
                    g.drawImage(pointerImageA, (int) soundMenuX - (int) scrollX + (Bounds.indent + 1), (int) soundMenuY + soundMenuIndex * (cellHeight + 10) - (int) scrollY + (Bounds.indent + 1), 0);
                } else {
                    if (maleMode) {
                        g.drawImage(pointerImageB, (int) soundMenuX - (int) scrollX + Bounds.indent, (int) soundMenuY + soundMenuIndex * (cellHeight + 10) - (int) scrollY + Bounds.indent, 0);
                    }
                }
            }
            if (!touchScreen) {
                if (femaleMode) {
                    g.drawImage(pointerImageA, (int) soundMenuX - (int) scrollX + (Bounds.indent + 1), (int) soundMenuY + soundMenuIndex * (cellHeight + 10) - (int) scrollY + (Bounds.indent + 1), 0);
                } else {
                    if (maleMode) {
                        g.drawImage(pointerImageB, (int) soundMenuX - (int) scrollX + Bounds.indent, (int) soundMenuY + soundMenuIndex * (cellHeight + 10) - (int) scrollY + Bounds.indent, 0);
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

    /**
     * Each row draws four pieces: piece 0 at the left and FRAME_OFFSET_A at the right of the top
     * half, B and C in the bottom half. The strips run down the right edge.
     */
    private void drawLayerRowsA(Graphics g) {
        for (int i = 0; i < femaleRowY.length; i++) {
            layerSpritesA.draw(g, 0, 0, (int) femaleRowY[i], 0);
            layerSpritesA.draw(g, Bounds.FRAME_OFFSET_A, Bounds.width / 2, (int) femaleRowY[i], 0);
            layerSpritesA.draw(g, Bounds.FRAME_OFFSET_B, 0, (int) femaleRowY[i] + femaleRowHeight / 2, 0);
            layerSpritesA.draw(g, Bounds.FRAME_OFFSET_C, Bounds.width / 2, (int) femaleRowY[i] + femaleRowHeight / 2, 0);
        }
        for (int b = 0; b < femaleStripY.length; b++) {
            layerSpritesA.draw(g, Bounds.FRAME_OFFSET_D, Bounds.width - layerSpritesA.getWidth(Bounds.FRAME_OFFSET_D), (int) femaleStripY[b], 0);
        }
    }

    /**
     * Male rows use the same four-piece layout with the 1A to 1D pieces, and strips at the right
     * edge.
     */
    private void drawLayerRowsB(Graphics g) {
        for (int i = 0; i < maleRowY.length; i++) {
            layerSpritesB.draw(g, 0, 0, (int) maleRowY[i], 0);
            layerSpritesB.draw(g, Bounds.FRAME_OFFSET_1A, Bounds.width / 2, (int) maleRowY[i], 0);
            layerSpritesB.draw(g, Bounds.FRAME_OFFSET_1B, 0, (int) maleRowY[i] + maleRowHeight / 2, 0);
            layerSpritesB.draw(g, Bounds.FRAME_OFFSET_1C, Bounds.width / 2, (int) maleRowY[i] + maleRowHeight / 2, 0);
        }
        for (int b = 0; b < maleStripY.length; b++) {
            layerSpritesB.draw(g, Bounds.FRAME_OFFSET_1D, Bounds.width - layerSpritesB.getWidth(Bounds.FRAME_OFFSET_1D), (int) maleStripY[b], 0);
        }
    }

    /**
     * *************************SELECT MODE MENU***********************************
     */
    private void drawModeMenu(Graphics g) {
        // Draws the mode page two screens to the right: female and male rows spaced cellHeight +
        // 10 apart, the pointer and the title, but only while its anchor is in view.
        modeMenuX = 2 * Bounds.width + Bounds.width / 2 - cellWidth / 2;
        // Vertically centres two rows, each one cell plus a text line high.
        modeMenuY = (Bounds.height - 2 * (cellHeight + textRenderer.getHeight(1))) / 2;
        if (modeMenuX >= scrollX && modeMenuX <= scrollX + Bounds.width && modeMenuY >= scrollY && modeMenuY <= scrollY + Bounds.height) {
            for (int i = 0; i < genderNames.length; i++) {
                if (femaleMode) {
                    whiteSheetA.drawShadow(g, 0, (int) modeMenuX - (int) scrollX, (int) modeMenuY + i * (cellHeight + 10) - (int) scrollY, 0);
                } else if (maleMode) {
                    whiteSheetB.drawShadow(g, 0, (int) modeMenuX - (int) scrollX, (int) modeMenuY + i * (cellHeight + 10) - (int) scrollY, 0);
                }
                textRenderer.drawText(g, genderNames[i], (int) (modeMenuX + cellWidth / 2 - BitmapFont.measureText(genderNames[i], 1) / 2 - scrollX), (int) modeMenuY + i * (cellHeight + 10) - (int) scrollY + 2 * textRenderer.getHeight(1), 1);
            }
            if (buttonPressed) {
                if (femaleMode) {
                    g.drawImage(pointerImageA, (int) modeMenuX - (int) scrollX + (Bounds.indent + 1), (int) modeMenuY + modeSelectedRow * (cellHeight + 10) - (int) scrollY + (Bounds.indent + 1), 0);
                } else if (maleMode) {
                    g.drawImage(pointerImageB, (int) modeMenuX - (int) scrollX + Bounds.indent, (int) modeMenuY + modeSelectedRow * (cellHeight + 10) - (int) scrollY + Bounds.indent, 0);
                }
            }
            if (!touchScreen) {
                if (femaleMode) {
                    g.drawImage(pointerImageA, (int) modeMenuX - (int) scrollX + (Bounds.indent + 1), (int) modeMenuY + modeSelectedRow * (cellHeight + 10) - (int) scrollY + (Bounds.indent + 1), 0);
                } else if (maleMode) {
                    g.drawImage(pointerImageB, (int) modeMenuX - (int) scrollX + Bounds.indent, (int) modeMenuY + modeSelectedRow * (cellHeight + 10) - (int) scrollY + Bounds.indent, 0);
                }
            }
            textRenderer.drawText(g, "SELECT MODE", 2 * Bounds.width + Bounds.width / 2 - BitmapFont.measureText("SELECT MODE", 1) / 2 - (int) scrollX, 5 - (int) scrollY, 1);
        }
    }

    /**
     * Key-control helper called on each play frame. It finds springs on the circle's ring,
     * highlights them with piece 2 and a Press 5 hint, and records a coloured one for the next key
     * press.
     */
    private void drawSpringsOnCircle(Graphics g) {
        if (currentSpring != null) {
            for (int i = 0; i < backdrop.bubbles.size(); i++) {
                // Only springs whose corner is on screen count.
                if (((Bubble) backdrop.bubbles.elementAt(i)).y > scrollY && ((Bubble) backdrop.bubbles.elementAt(i)).y < scrollY + Bounds.height && ((Bubble) backdrop.bubbles.elementAt(i)).x > scrollX && ((Bubble) backdrop.bubbles.elementAt(i)).x < scrollX + Bounds.width) {
                    // The square root of a square is just circleSize / 2, so 192 gives 96.
                    circleRadius = Math.sqrt((Bounds.height / 2 - (Bounds.height / 2 + circleSize / 2.0)) * (Bounds.height / 2 - (Bounds.height / 2 + circleSize / 2.0)));
                    // Distance from the circle centre, lowered by the pending slideY, to the
                    // spring's centre.
                    double pointerDistance = Math.sqrt((circleX - (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth / 2 - scrollX)) * (circleX - (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth / 2 - scrollX)) + (circleY + slideY - (((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight / 2 - scrollY)) * (circleY + slideY - (((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight / 2 - scrollY)));
                    // the spring can be taken when it lies on the ring of radius circleRadius around the circle's centre
                    if ((int) pointerDistance <= (int) (circleRadius + cellWidth / 4) && (int) pointerDistance >= (int) circleRadius - cellWidth / 4) {
                        // The tolerance is a quarter cell; with 40-pixel cells and radius 96,
                        // distances from 86 to 106 count.
                        springOnCircle = true;
                        textRenderer.drawText(g, "Press 5", Bounds.width / 2 - BitmapFont.measureText("Press 5", 1) / 2, Bounds.height / 2 - textRenderer.getHeight(1) / 2, 1);
                        if (femaleMode) {
                            // Colour index to sheet: 0 purple, 1 red, 2 green, 3 blue, 4 yellow, 5
                            // white.
                            switch (((Bubble) backdrop.bubbles.elementAt(i)).color) {
                                case 0:
                                    purpleSheetA.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 1:
                                    redSheetA.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 2:
                                    greenSheetA.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 3:
                                    blueSheetA.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 4:
                                    yellowSheetA.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 5:
                                    whiteSheetA.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                            }
                        } else if (maleMode) {
                            switch (((Bubble) backdrop.bubbles.elementAt(i)).color) {
                                case 0:
                                    purpleSheetB.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 1:
                                    redSheetB.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 2:
                                    greenSheetB.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 3:
                                    blueSheetB.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 4:
                                    yellowSheetB.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                                case 5:
                                    whiteSheetB.draw(g, 2, ((Bubble) backdrop.bubbles.elementAt(i)).x - (int) scrollX, ((Bubble) backdrop.bubbles.elementAt(i)).y - (int) scrollY, 0);
                                    break;
                            }
                        }
                        // A coloured spring stops the scan and becomes the preferred target. A
                        // white one lets the scan go on, so a later coloured spring can take over.
                        if (((Bubble) backdrop.bubbles.elementAt(i)).color != 5) {
                            selectedOnCircle = true;
                            selectedIndex = i;
                            return;
                        }

                    } else {
                        // A visible spring off the ring clears both flags, so when nothing returns
                        // early they reflect the last spring tested.
                        springOnCircle = false;
                        selectedOnCircle = false;
                    }
                }
            }
        }
    }

    /**
     * Draws the pause screen: four framed items centred on screen, the label set picked by the
     * sound setting, and the highlighted frame over pauseChoice when touched or on key devices.
     */
    private void pauseMenu(Graphics g) {
        int leftWidth = leftCapImage.getWidth();
        int itemHeight = leftCapImage.getHeight();
        int middleWidth = middleImage.getWidth();
        int rightWidth = rightCapImage.getWidth();
        menuCenterX = Bounds.width / 2;
        // Centres the four items at (height - 4 * itemHeight) / 2, which is 80 on 320 pixels with
        // 40-pixel items.
        menuCenterY = (Bounds.height - 4 * leftCapImage.getHeight()) / 2;
        for (int a = 0; a < pauseLabelsOn.length; a++) {
            g.drawImage(leftCapImage, (int) menuCenterX - (leftWidth + Bounds.middleCount * middleWidth + rightWidth) / 2, a * itemHeight + (int) menuCenterY, 0);
            for (int b = 0; b < Bounds.middleCount; b++) {
                g.drawImage(middleImage, (int) menuCenterX - (leftWidth + Bounds.middleCount * middleWidth + rightWidth) / 2 + leftWidth + b * middleWidth, a * itemHeight + (int) menuCenterY, 0);
            }
            g.drawImage(rightCapImage, (int) menuCenterX - (leftWidth + Bounds.middleCount * middleWidth + rightWidth) / 2 + leftWidth + Bounds.middleCount * middleWidth, a * itemHeight + (int) menuCenterY, 0);
            // The labels name the change, so while sound is on item 2 reads Sound Off.
            if (soundOn) {
                textRenderer.drawText(g, pauseLabelsOff[a], (int) (menuCenterX - BitmapFont.measureText(pauseLabelsOff[a], 1) / 2), a * itemHeight + (int) menuCenterY + itemHeight / 2 - textRenderer.getHeight(1) / 4 + 1 - Bounds.textCorrectionY, 1);
            } else {
                textRenderer.drawText(g, pauseLabelsOn[a], (int) (menuCenterX - BitmapFont.measureText(pauseLabelsOn[a], 1) / 2), a * itemHeight + (int) menuCenterY + itemHeight / 2 - textRenderer.getHeight(1) / 4 + 1 - Bounds.textCorrectionY, 1);
            }
        }
        if (menuActive || !touchScreen) {
            g.drawImage(leftCapSelImage, (int) menuCenterX - (leftWidth + Bounds.middleCount * middleWidth + rightWidth) / 2, pauseChoice * itemHeight + (int) menuCenterY, 0);
            for (int r = 0; r < Bounds.middleCount; r++) {
                g.drawImage(middleSelImage, (int) menuCenterX - (leftWidth + Bounds.middleCount * middleWidth + rightWidth) / 2 + leftWidth + r * middleWidth, pauseChoice * itemHeight + (int) menuCenterY, 0);
            }
            g.drawImage(rightCapSelImage, (int) menuCenterX - (leftWidth + Bounds.middleCount * middleWidth + rightWidth) / 2 + leftWidth + Bounds.middleCount * middleWidth, pauseChoice * itemHeight + (int) menuCenterY, 0);
        }
        textRenderer.drawText(g, "PAUSE", Bounds.width / 2 - BitmapFont.measureText("PAUSE", 1) / 2, 5, 1);
    }

    /**
     * Banked bonus animation. The bonus text travels in 15 equal steps toward the score, then the
     * digit roll plays over the score; when the roll ends, the bonus is added and banking stops. A
     * 210-pixel travel moves 14 pixels a frame.
     */
    private void drawScore(Graphics g, int value) {
        if (bonusStepsPending) {
            bonusStepX = bonusTravelX / 15.0;
            bonusStepY = bonusTravelY / 15.0;
            bonusStepsPending = false;
        }
        textRenderer.drawText(g, "" + pendingBonus, (int) bonusTextX, (int) bonusTextY, 1);
        bonusTextX += bonusStepX;
        bonusTextY += bonusStepY;
        bonusTravelX -= bonusStepX;
        bonusTravelY -= bonusStepY;
        // Both remaining distances at or below zero means the text has arrived.
        if ((int) bonusTravelX <= 0 && (int) bonusTravelY <= 0) {
            String text = "" + score;
            // Digits are right-aligned at startX = width - digits * digit width, so 4 digits of 12
            // pixels on 240 give 192; each digit is drawn 6 pixels further left.
            int startX = Bounds.width - text.length() * digitSprite.getWidth(0);
            for (int b = 0; b < text.length(); b++) {
                digitRoll.draw(g, startX + b * digitSprite.getWidth(0) - 6, scoreRowY + 2, 0, false);
            }
            // The score changes only after the roll, so the plain score shown meanwhile is the old
            // value.
            if (digitRoll.isDone()) {
                score += pendingBonus;
                bonusTextX = 10.0;
                bonusTextY = 0.0;
                pendingBonus = 0;
                banking = false;
                digitRoll.reset();
            }
        }
    }

    /**
     * Advances the logic for the current state, then scrolls the background and draws. While
     * hidden, no state logic runs, but the background update and the drawing still do.
     */
    public final void paint(Graphics graphics) {
        if (!hidden) {
            switch (Bounds.state) {
                // Splash lasts three seconds plus any hidden time, then the background picture
                // follows.
                case 0:
                    if (this.startTime + 3000.0d + this.pauseElapsed > System.currentTimeMillis()) {
                        break;
                    } else {
                        this.startTime = System.currentTimeMillis();
                        this.pauseElapsed = 0.0d;
                        Bounds.state = 1;
                        break;
                    }
                // The background picture stays three seconds from the same start, then loading
                // begins. menuPage is not 26 at this point, so loading ends in the menu.
                case 1:
                    if (this.startTime + 3000.0d + this.pauseElapsed > System.currentTimeMillis()) {
                        break;
                    } else {
                        Bounds.state = 4;
                        break;
                    }
                // Menu: keeps the music going and glides the view.
                case 2:
                    if (!hidden) {
                        if (soundOn) {
                            try {
                                this.musicPlayer.play(1, 1);
                            } catch (Exception e) {
                            }
                        }
                        slide();
                        break;
                    } else {
                        break;
                    }
                case 3:
                    if (!hidden) {
                        // Countdown: freezes play and turns wall-clock seconds into steps of
                        // countdownStep.
                        if (this.countingDown) {
                            TimerState clock = this.countdownClock;
                            clock.currentTime = System.currentTimeMillis();
                            clock.currentSecond = ((int) (clock.currentTime / 1000L)) % 60;
                            clock.currentMinute = (int) ((clock.currentTime / 60000L) % 60L);
                            // The first tick records the starting second and how many seconds
                            // remain until the next minute.
                            if (clock.firstTick) {
                                clock.startedAt = clock.currentTime;
                                clock.startSecond = clock.currentSecond;
                                clock.secondsToMinute = 59 - clock.startSecond;
                                clock.secondsToMinute++;
                                clock.startMinute = clock.currentMinute;
                                clock.firstTick = false;
                            }
                            // Seconds since the start within the minute. Across a minute boundary,
                            // such as start 58 and now 1, elapsed is (60 - 58) + 1 = 3.
                            if (clock.currentSecond >= clock.startSecond) {
                                clock.elapsedSeconds = clock.currentSecond - clock.startSecond;
                            } else {
                                clock.elapsedSeconds = clock.secondsToMinute + clock.currentSecond;
                            }
                            // Each newly passed second drops one digit, and at 0 play resumes.
                            if (this.countdownClock.elapsedSeconds > this.secondsCounted) {
                                this.secondsCounted++;
                                this.countdownStep--;
                            }
                            if (this.countdownStep <= 0) {
                                this.countingDown = false;
                                this.secondsCounted = 0;
                            }
                            break;
                        }
                        // Key panning: one direction per frame in the order left, right, up, down,
                        // 10 pixels each, limited to half a screen across or a quarter down from
                        // where the key was pressed. Up has no limit.
                        int panDistanceX = (int) Math.abs(this.lastX - scrollX);
                        int panDistanceY = (int) Math.abs(this.lastY - scrollY);
                        if (this.moveLeft && panDistanceX < Bounds.width / 2) {
                            scrollX -= 10.0d;
                        } else {
                            if (this.moveRight && panDistanceX < Bounds.width / 2) {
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
                        slide();
                        // ease the view back by a seventh of the remaining offset each frame
                        if (this.dragged) {
                            // A 70-pixel pan returns 10 pixels this frame, then 60 / 7, and so on;
                            // it ends once both remainders truncate to zero.
                            double stepX = this.dragPanX / 7.0d;
                            double stepY = this.dragPanY / 7.0d;
                            scrollX -= stepX;
                            scrollY -= stepY;
                            this.dragPanX -= stepX;
                            this.dragPanY -= stepY;
                            if ((int) this.dragPanX == 0 && (int) this.dragPanY == 0) {
                                sliding = false;
                                this.dragged = false;
                            }
                        }
                        // Keeps the field topped up: spawn is called whenever fewer than 21
                        // springs remain.
                        if (backdrop.bubbles.size() < 21) {
                            backdrop.spawn(springsTaken);
                        }
                        // A chain beyond the current threshold widens the spring gaps and speeds
                        // up scrolling within their limits, then moves to the next threshold. A
                        // chain of 501 passes 500, and the next test is against 1000.
                        if (chain > this.chainThresholds[this.speedStage]) {
                            if (Bounds.springGapMax < Bounds.springGapMaxLimit) {
                                Bounds.springGapMax += 5;
                            }
                            if (Bounds.springGapMin < Bounds.springGapMinLimit) {
                                Bounds.springGapMin += 3;
                            }
                            if (Bounds.scrollStep < Bounds.scrollStepMax) {
                                Bounds.scrollStep += Bounds.scrollStepGrowth;
                            }
                            if (this.speedStage < this.chainThresholds.length - 1) {
                                this.speedStage++;
                            }
                        }
                        // Every 500 points, up to the maximum, both shrink rates rise by
                        // shrinkGrowth. At 2000 points bonusStage reaches 5, which startNextLevel
                        // checks.
                        if (score >= 500 * this.bonusStage && Bounds.shrinkRate < Bounds.shrinkRateMax) {
                            Bounds.shrinkRate += Bounds.shrinkGrowth;
                            Bounds.purpleShrinkRate += Bounds.shrinkGrowth;
                            this.bonusStage++;
                        }
                        // Every 1000 points, the base scroll speed that is restored after each
                        // miss rises by 0.5.
                        if (score >= 1000 * this.scoreStage && Bounds.scrollStepBase < Bounds.scrollStepMax) {
                            Bounds.scrollStepBase += 0.5d;
                            this.scoreStage++;
                        }
                        // Music is stopped on every play frame while sound is on.
                        try {
                            if (soundOn) {
                                this.musicPlayer.player.stop();
                            }
                        } catch (Exception e) {
                        }
                        // Timed power-ups end once their duration has passed since their start.
                        if (this.redActive && this.redStartTime + this.redDuration < System.currentTimeMillis()) {
                            this.redActive = false;
                        }
                        if (this.greenActive && this.greenStartTime + this.greenDuration < System.currentTimeMillis()) {
                            this.greenActive = false;
                        }
                        if (this.purpleActive && this.purpleStartTime + this.purpleDuration < System.currentTimeMillis()) {
                            this.purpleActive = false;
                        }
                        if (this.blueActive && this.blueStartTime + this.blueDuration < System.currentTimeMillis()) {
                            this.blueActive = false;
                        }
                        if (!this.blueActive && !this.yellowActive && !this.purpleActive && !this.greenActive && !this.redActive) {
                            this.currentColor = 16777215;
                        }
                        // Jumps straight to the power-up's target size when a female link asked
                        // for it.
                        if (this.resetCircleSize) {
                            if (this.purpleActive) {
                                circleSize = Bounds.purpleCircleSize;
                            } else if (this.redActive) {
                                circleSize = Bounds.redCircleSize;
                            } else {
                                circleSize = Bounds.normalCircleSize;
                            }
                            this.resetCircleSize = false;
                        }
                        // Growing: purple grows by 5 * purpleShrinkRate per frame toward its
                        // larger target, red and normal by 6 * shrinkRate. With shrinkRate 3, a
                        // circle grows 18 pixels a frame and reaches 192 from 0 in 11 frames.
                        if (this.circleGrowing) {
                            if (this.purpleActive) {
                                if (circleSize < Bounds.purpleCircleSize) {
                                    circleSize += 5.0d * Bounds.purpleShrinkRate;
                                } else {
                                    this.circleGrowing = false;
                                }
                            } else if (this.redActive) {
                                if (circleSize < Bounds.redCircleSize) {
                                    circleSize += 6.0d * Bounds.shrinkRate;
                                } else {
                                    this.circleGrowing = false;
                                }
                            } else if (circleSize < Bounds.normalCircleSize) {
                                circleSize += 6.0d * Bounds.shrinkRate;
                            } else {
                                this.circleGrowing = false;
                            }
                        } else if (circleSize > 0.0d) {
                            // Shrinking waits while an info popup is pending or a finger drags.
                            // Touch devices shrink at the full rate above 80% of normal size and
                            // slower below it, and key devices use half those rates. While blue
                            // runs within its time, or yellow runs without purple, no branch fires
                            // and the circle keeps its size.
                            if (!Backdrop.blueInfoPending && !Backdrop.redInfoPending && !Backdrop.greenInfoPending && !Backdrop.yellowInfoPending && !Backdrop.purpleInfoPending) {
                                if (!this.isDragging) {
                                    if (this.touchScreen) {
                                        // With a normal size of 192, below 153 pixels the touch
                                        // rate halves, from 3 to 1.5 per frame with shrinkRate 3.
                                        if (circleSize < (80 * Bounds.normalCircleSize) / 100) {
                                            if (this.purpleActive && !this.blueActive) {
                                                circleSize -= Bounds.purpleShrinkRate / 2.5d;
                                            } else {
                                                if (this.blueActive && this.blueStartTime + this.blueDuration <= System.currentTimeMillis()) {
                                                    circleSize -= Bounds.shrinkRate / 4.0d;
                                                } else if (!this.blueActive && !this.yellowActive) {
                                                    circleSize -= Bounds.shrinkRate / 2.0d;
                                                }
                                            }
                                        } else if (this.purpleActive && !this.blueActive) {
                                            circleSize -= Bounds.purpleShrinkRate;
                                        } else if (this.blueActive && this.blueStartTime + this.blueDuration <= System.currentTimeMillis()) {
                                            circleSize -= Bounds.shrinkRate / 2.0d;
                                        } else if (!this.blueActive && !this.yellowActive) {
                                            circleSize -= Bounds.shrinkRate;
                                        }
                                    } else {
                                        if (circleSize < (80 * Bounds.normalCircleSize) / 100) {
                                            if (this.purpleActive && !this.blueActive) {
                                                circleSize -= Bounds.purpleShrinkRate / 5.0d;
                                            } else if (this.blueActive && this.blueStartTime + this.blueDuration <= System.currentTimeMillis()) {
                                                circleSize -= Bounds.shrinkRate / 8.0d;
                                            } else if (!this.blueActive && !this.yellowActive) {
                                                circleSize -= Bounds.shrinkRate / 4.0d;
                                            }
                                        } else if (this.purpleActive && !this.blueActive) {
                                            circleSize -= Bounds.purpleShrinkRate / 2.0d;
                                        } else if (this.blueActive && this.blueStartTime + this.blueDuration <= System.currentTimeMillis()) {
                                            circleSize -= Bounds.shrinkRate / 4.0d;
                                        } else if (!this.blueActive && !this.yellowActive) {
                                            circleSize -= Bounds.shrinkRate / 2.0d;
                                        }
                                    }
                                }
                                // Free-run linking is checked on every frame in which the circle
                                // is not growing.
                                autoLink();
                            }
                        }
                        pruneObjects();
                        // Round over: the view, panels and effect players are reset and the result
                        // screen starts; roundEnded makes drawResult set up its animation.
                        if (circleSize <= 0.0d && currentSpring != null) {
                            this.roundEnded = true;
                            scrollX = 0.0d;
                            scrollY = 0.0d;
                            this.slideX = 0.0d;
                            this.slideY = 0.0d;
                            this.scoreBoardShown = false;
                            this.localScoresShown = false;
                            this.globalScoresShown = false;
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
                // Loading: each frame frees the other side's art and runs one load step. After six
                // successful steps, it enters play if a mode was chosen (menuPage 26), otherwise
                // the menu.
                case 4:
                    if (!hidden) {
                        if (femaleMode) {
                            releaseMaleStage();
                            loadFemaleStage();
                        } else if (maleMode) {
                            releaseFemaleStage();
                            loadMaleStage();
                        }
                        // Either counter reaching 6 ends loading, and both are reset for the next
                        // visit.
                        if (this.maleLoadStep >= 6 || this.femaleLoadStep >= 6) {
                            this.maleLoadStep = 0;
                            this.femaleLoadStep = 0;
                            if (this.menuPage == 26) {
                                Bounds.state = 3;
                            } else {
                                Bounds.state = 2;
                            }
                        }
                    }
                    break;
                // The result screen keeps the music going and glides between its panels.
                case 5:
                    if (!hidden) {
                        if (soundOn) {
                            try {
                                this.musicPlayer.play(1, 1);
                            } catch (Exception e) {
                            }
                        }
                        slide();
                        break;
                    } else {
                        break;
                    }
                // Pause runs a selected choice exactly once. The selection sets continueAllowed,
                // which this frame turns into menuPending = false; the next frame executes
                // pauseChoice and sets menuPending back.
                case 6:
                    if (!this.menuPending) {
                        switch (this.pauseChoice) {
                            // Resume restarts the 3-second countdown before play continues.
                            case 0:
                                this.countingDown = true;
                                this.countdownStep = 3;
                                this.countdownClock = new TimerState();
                                Bounds.state = 3;
                                break;
                            case 1:
                                Bounds.state = 7;
                                break;
                            // Sound toggles here and stays in pause, loading or freeing the effect
                            // players to match.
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
                        // Clearing menuPending here lets the next frame run the switch above.
                        this.continueAllowed = false;
                        this.menuPending = false;
                        break;
                    }
                    break;
                default:
                    break;
            }
        }
        // These run in every state, even while hidden.
        updateLayers();
        renderState(graphics);
    }

    /**
     * Background scroll, outside the splash, picture and loading states: rows move 1 pixel and
     * strips 2 pixels down per frame. Any row or strip that reaches the bottom jumps above the
     * topmost by the full stack height, so 6 rows of 80 on 320 pixels wrap to -160.
     */
    private void updateLayers() {
        if (Bounds.state != 0 && Bounds.state != 1 && Bounds.state != 4) {
            if (femaleMode) {
                for (int index = 0; index < this.femaleRowY.length; index++) {
                    this.femaleRowY[index] += 1.0d;
                }
                for (int index = 0; index < this.femaleStripY.length; index++) {
                    this.femaleStripY[index] += 2.0d;
                }
                for (int index = 0; index < this.femaleRowY.length; index++) {
                    if (this.femaleRowY[index] >= Bounds.height) {
                        this.femaleRowY[index] = Bounds.height - (this.femaleRowCount * this.femaleRowHeight);
                    }
                }
                for (int index = 0; index < this.femaleStripY.length; index++) {
                    if (this.femaleStripY[index] >= Bounds.height) {
                        this.femaleStripY[index] = Bounds.height - (this.femaleStripCount * this.femaleStripHeight);
                    }
                }
                // Only the female arrays move while the female flag is set.
                return;
            }
            if (maleMode) {
                for (int index = 0; index < this.maleRowY.length; index++) {
                    this.maleRowY[index] += 1.0d;
                }
                for (int index = 0; index < this.maleStripY.length; index++) {
                    this.maleStripY[index] += 2.0d;
                }
                for (int index = 0; index < this.maleRowY.length; index++) {
                    if (this.maleRowY[index] >= Bounds.height) {
                        this.maleRowY[index] = Bounds.height - (this.maleRowCount * this.maleRowHeight);
                    }
                }
                for (int index = 0; index < this.maleStripY.length; index++) {
                    if (this.maleStripY[index] >= Bounds.height) {
                        this.maleStripY[index] = Bounds.height - (this.maleStripCount * this.maleStripHeight);
                    }
                }
            }
        }
    }

    /**
     * Puts the round back to its start: score, chain, power-ups, chain points, vectors,
     * statistics, background level and the difficulty values in Bounds. The backdrop is nulled, so
     * each caller that returns to play calls initField next.
     */
    private void resetState() {
        this.buttonPressed = false;
        circleX = Bounds.width / 2;
        score = 0;
        chainLength = 0;
        chain = 0;
        pendingBonus = 0;
        Bounds.bonusFactor = 3;
        zoom = 1.0d;
        circleSize = 0.0d;
        circleY = Bounds.height / 2;
        sliding = false;
        this.redActive = false;
        this.blueActive = false;
        this.purpleActive = false;
        this.yellowActive = false;
        this.autoLinkCount = 0;
        this.greenActive = false;
        scrollX = 0.0d;
        scrollY = 0.0d;
        this.links.removeAllElements();
        this.dots.removeAllElements();
        previousSpring = null;
        currentSpring = null;
        nextSpring = null;
        newSpring = null;
        backdrop = null;
        this.trail.removeAllElements();
        this.scorePopups.removeAllElements();
        this.scorePopupPositions.removeAllElements();
        this.animateLastSpring = false;
        this.animFrame = 0.0d;
        this.missFlash = false;
        this.countingDown = false;
        this.countdownStep = 3;
        this.maxChain = 0;
        this.springCount = 0;
        this.powerSpringCount = 0;
        // Starting difficulty: shrink rate 3 (purple 3.5), scroll 5, spring gaps 90 to 120.
        Bounds.shrinkRate = 3.0d;
        Bounds.purpleShrinkRate = 3.5d;
        Bounds.scrollStep = 5.0d;
        Bounds.scrollStepBase = 5.0d;
        Bounds.springGapMax = 120;
        Bounds.springGapMin = 90;
        backgroundLevel = 0;
        this.levelStep = 1;
        this.levelTaps = 0;
        if (femaleMode) {
            this.layerSpritesA.setLevel(backgroundLevel);
        } else if (maleMode) {
            this.layerSpritesB.setLevel(backgroundLevel);
        }
        this.linkMade = false;
        // Allows startNextLevel's one-time shrink increase again in the new round.
        this.levelTwoBonusPending = true;
    }

    /**
     * Glides the view by a seventh of the remaining offset each frame, so 240 pixels moves 34.3,
     * then 29.4, and so on. sliding ends once both remainders truncate to 0, that is, under one
     * pixel.
     */
    private void slide() {
        if (sliding) {
            double stepX = this.slideX / 7.0d;
            double stepY = this.slideY / 7.0d;
            scrollX += stepX;
            scrollY += stepY;
            this.slideX -= stepX;
            this.slideY -= stepY;
        }
        if ((int) this.slideX == 0 && (int) this.slideY == 0) {
            sliding = false;
        }
    }

    /**
     * Resumes after the screen returns. The splash states add the hidden time to their wait, the
     * menu and result screens restart music, play goes to the pause menu, and an info popup
     * returns to play, where the pending flag sends it back to state 8. Loading and other states
     * keep the current state.
     */
    public final void showNotify() {
        switch (lastState) {
            case 0:
                if (hidden) {
                    // pauseElapsed held the hide time, and now becomes the length of the absence.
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
                    } catch (Exception e) {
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

    /**
     * Records the hide time during the splash, calls the music player's play(0, 0) in the menu,
     * loading, play and result states while sound is on, and sets hidden so that run and paint
     * idle.
     */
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

    /**
     * Called after a chain is banked: the scroll speed returns to its current base, the maximum
     * spring gap to 120 and the threshold index to 0. Once the score has passed 2000 (bonusStage
     * 5), the first such call also raises shrinkGrowth by 0.5 for the rest of the round.
     */
    private void startNextLevel() {
        if (this.bonusStage == 5 && this.levelTwoBonusPending) {
            this.levelTwoBonusPending = false;
            Bounds.shrinkGrowth += 0.5d;
        }
        Bounds.scrollStep = Bounds.scrollStepBase;
        Bounds.springGapMax = 120;
        this.speedStage = 0;
    }

    /**
     * Once play has started, moves springs more than half a screen below the view top into dots.
     * It also drops dots below the screen and trail points two screens down, and removes arcs
     * whose end point (female) or apex point (male) is below the screen. Any exception, such as a
     * missing backdrop, skips the rest.
     */
    private void pruneObjects() {
        try {
            for (int i = 0; i < backdrop.bubbles.size(); i++) {
                Bubble bubble = (Bubble) backdrop.bubbles.elementAt(i);
                if (bubble.y > scrollY + (Bounds.height / 2) && currentSpring != null) {
                    this.dots.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(i)).x, ((Bubble) backdrop.bubbles.elementAt(i)).y));
                    backdrop.bubbles.removeElementAt(i);
                }
            }
            for (int i = 0; i < this.dots.size(); i++) {
                Bubble dot = (Bubble) this.dots.elementAt(i);
                if (dot.y > scrollY + Bounds.height) {
                    this.dots.removeElementAt(i);
                }
            }
            for (int i = 0; i < this.trail.size(); i++) {
                Bubble point = (Bubble) this.trail.elementAt(i);
                if (point.y > scrollY + (2 * Bounds.height)) {
                    this.trail.removeElementAt(i);
                }
            }
            // Walks backwards so that removals do not shift entries still to be visited.
            for (int i = this.links.size() - 1; i >= 0; i--) {
                if (((SpiralArc) this.links.elementAt(i)).endPoint.y > scrollY + Bounds.height && femaleMode) {
                    this.links.removeElementAt(i);
                    continue;
                }
                if (((SpiralArc) this.links.elementAt(i)).apexPoint.y > scrollY + Bounds.height && maleMode) {
                    this.links.removeElementAt(i);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Repaint loop: sleeps what is left of a 1000 / fps frame, at least 1 ms, then repaints. At 30
     * fps, 10 ms since the last frame means a 23 ms sleep. While hidden, it only polls every 20
     * ms.
     */
    public final void run() {
        while (true) {
            if (!hidden) {
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    // If the clock has gone back, the last frame time is taken as now, which keeps
                    // the elapsed time from going negative.
                    this.lastFrameTime = Math.min(this.lastFrameTime, currentTimeMillis);
                    Thread.sleep(Math.max(1L, (1000 / this.fps) - (currentTimeMillis - this.lastFrameTime)));
                    this.lastFrameTime = System.currentTimeMillis();
                } catch (Exception e) {
                }
                repaint();
            } else {
                try {
                    Thread.sleep(20L);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Free run for yellow: every autoLinkInterval (400 ms) it links the nearest spring lying more
     * than 40 pixels above the last trail point, up to maxAutoLinks (9) links, after which yellow
     * ends. Outside free run, the link count returns to 0.
     */
    private void autoLink() {
        if (this.yellowActive) {
            if (this.autoLinkCount >= this.maxAutoLinks || this.lastAutoLinkTime + this.autoLinkInterval >= System.currentTimeMillis()) {
                if (this.autoLinkCount >= this.maxAutoLinks) {
                    this.yellowActive = false;
                    return;
                }
                return;
            }
            try {
                // pick the nearest bubble lying more than 40 pixels above the last trail point
                double nearest = 1.0E9d;
                selectedIndex = -1;
                // Distance from the newest trail point to each spring's corner.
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
                sliding = true;
                // Female: adds the score, places the next point 10 pixels into the spring's cell,
                // glides to centre the spring, resets the circle and adds a two-point arc.
                if (femaleMode) {
                    putScore(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - ((int) scrollX), ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - ((int) scrollY), Bounds.popupRise);
                    nextSpring = new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x + 10, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y + 10);
                    this.slideX = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - scrollX - Bounds.width / 2;
                    this.slideY = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - scrollY - Bounds.height / 2;
                    circleSize = Bounds.normalCircleSize;
                    SpiralArc move = new SpiralArc(currentSpring, nextSpring, currentSpring, 0, 0, this.currentColor, this.spiralDirection);
                    this.links.addElement(move);
                    currentSpring = nextSpring;
                    nextSpring = null;
                    this.trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x + 10, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y + 10, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).color));
                    backdrop.bubbles.removeElementAt(selectedIndex);
                } else if (maleMode) {
                    putScore(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - ((int) scrollX), ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - ((int) scrollY), Bounds.popupRise);
                    newSpring = new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y);
                    this.slideX = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x - scrollX - Bounds.width / 2;
                    this.slideY = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y - scrollY - Bounds.height / 2;
                    circleSize = Bounds.normalCircleSize;
                    circleY = getHeight() / 2;
                    SpiralArc move = new SpiralArc(previousSpring, currentSpring, nextSpring, newSpring, 15790855);
                    this.links.addElement(move);
                    previousSpring = currentSpring;
                    currentSpring = nextSpring;
                    nextSpring = newSpring;
                    newSpring = null;
                    this.trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y, ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).color));
                    backdrop.bubbles.removeElementAt(selectedIndex);
                }
                // The interval is timed from the last successful link.
                this.lastAutoLinkTime = System.currentTimeMillis();
                this.autoLinkCount++;
            } catch (Exception e) {
            }
            // An exception in the attempt, such as an empty trail, is swallowed, and the
            // after-effect restarts anyway.
            this.animateLastSpring = true;
            this.animFrame = 0.0d;
        } else {
            this.autoLinkCount = 0;
        }
    }

    /**
     * Draws the current state and records it in lastState for showNotify. The menu and result
     * screens draw one large world offset by scrollX/scrollY, with each page at whole-screen
     * offsets, so a single glide moves between pages.
     */
    private void renderState(Graphics g) {
        switch (Bounds.state) {
            case 0:
                lastState = 0;
                g.setColor(0xFFFFFF);
                g.fillRect(0, 0, Bounds.width, Bounds.height);
                g.drawImage(this.splashImage, Bounds.width >> 1, Bounds.height >> 1, Graphics.HCENTER | Graphics.VCENTER);
                if (!this.touchScreen) {
                    // Key devices get 10-second power-ups instead of 5.
                    this.blueDuration = 10000;
                    this.redDuration = 10000;
                    this.purpleDuration = 10000;
                    this.greenDuration = 10000;
                    return;
                }
                return;

            case 1:
                lastState = 1;
                menuSubState = 1;
                // The splash image is not needed once the picture is shown.
                this.splashImage = null;
                g.drawImage(this.backgroundImage, 0, 0, 0);
                return;


            case 2:
                // The background picture is dropped on reaching the menu; state 4 shows it only
                // while menuSubState is 1.
                this.backgroundImage = null;
                lastState = 2;

                menuSubState = 2;
                if (femaleMode) {
                    drawLayerA(g);
                } else if (maleMode) {
                    drawLayerB(g);
                }
                this.menuGridY = ((Bounds.height / 2) - (2 * cellHeight));
                this.menuGridX = ((Bounds.width / 2) - (2 * cellWidth));
                // The main grid is drawn only while its anchor lies in view.
                if (this.menuGridX >= GameCanvas.scrollX && this.menuGridX <= GameCanvas.scrollX + Bounds.width && this.menuGridY >= GameCanvas.scrollY && this.menuGridY <= GameCanvas.scrollY + Bounds.height) {
                    this.textRenderer.drawText(g, "MENU", Bounds.width / 2 - ((int) GameCanvas.scrollX) - BitmapFont.measureText("MENU", 1) / 2, 5 - ((int) GameCanvas.scrollY), 1);

                    for (int i = 0; i < this.layoutMap.length; i++) {
                        for (int j = 0; j < this.layoutMap[i].length; j++) {
                            if (femaleMode) {
                                // Cell centres are at (i * cellWidth + menuGridX, j * cellHeight +
                                // menuGridY). The button image is drawn half a cell up and left of
                                // that point, and the label a text line lower.
                                if (((i * cellWidth) + ((int) this.menuGridX) >= GameCanvas.scrollX) && ((i * cellWidth) + ((int) this.menuGridX) <= GameCanvas.scrollX + getWidth()) && ((j * cellHeight) + ((int) this.menuGridY) >= GameCanvas.scrollY) && ((j * cellHeight) + ((int) this.menuGridY) <= GameCanvas.scrollY + getHeight())) {
                                    if (this.layoutMap[i][j] == 1) {
                                        whiteSheetA.drawShadow(g, 0, ((i * cellWidth) + ((int) this.menuGridX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((j * cellHeight) + ((int) this.menuGridY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                                        this.textRenderer.drawText(g, this.menuLabels[i][j], ((((i * cellWidth) + ((int) this.menuGridX)) - BitmapFont.measureText(this.menuLabels[i][j], 1) / 2) - ((int) GameCanvas.scrollX)), ((((j * cellHeight) + ((int) this.menuGridY)) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1)), 1);
                                    }
                                }
                            } else if (maleMode) {
                                if (((i * cellWidth) + ((int) this.menuGridX)) >= GameCanvas.scrollX && ((i * cellWidth) + ((int) this.menuGridX)) <= GameCanvas.scrollX + getWidth() && ((j * cellHeight) + ((int) this.menuGridY)) >= GameCanvas.scrollY && ((j * cellHeight) + ((int) this.menuGridY)) <= GameCanvas.scrollY + getHeight()) {
                                    if (this.layoutMap[i][j] == 1) {
                                        whiteSheetB.drawShadow(g, 0, ((i * cellWidth) + ((int) this.menuGridX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((j * cellHeight) + ((int) this.menuGridY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                                        this.textRenderer.drawText(g, this.menuLabels[i][j], ((((i * cellWidth) + ((int) this.menuGridX)) - BitmapFont.measureText(this.menuLabels[i][j], 1) / 2) - ((int) GameCanvas.scrollX)), ((((j * cellHeight) + ((int) this.menuGridY)) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1)), 1);
                                    }
                                }

                            }
                        }
                    }
                    // The Sound cell is drawn apart from layoutMap: green when sound is on, red
                    // when off.
                    if (femaleMode) {
                        if (GameCanvas.soundOn) {
                            greenSheetA.drawShadow(g, 0, ((0 * cellWidth) + ((int) this.menuGridX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.menuGridY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        } else {
                            redSheetA.drawShadow(g, 0, ((0 * cellWidth) + ((int) this.menuGridX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.menuGridY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        }
                    } else if (maleMode) {
                        if (GameCanvas.soundOn) {
                            greenSheetB.drawShadow(g, 0, ((0 * cellWidth) + ((int) this.menuGridX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.menuGridY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        } else {
                            redSheetB.drawShadow(g, 0, ((0 * cellWidth) + ((int) this.menuGridX)) - ((int) GameCanvas.scrollX) - (cellWidth / 2), ((1 * cellHeight) + ((int) this.menuGridY)) - (cellHeight / 2) - ((int) GameCanvas.scrollY), 0);
                        }
                    }
                    this.textRenderer.drawText(g, this.menuLabels[0][1], ((((0 * cellWidth) + ((int) this.menuGridX)) - BitmapFont.measureText(this.menuLabels[0][1], 1) / 2) - ((int) GameCanvas.scrollX)), ((((1 * cellHeight) + ((int) this.menuGridY)) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1)), 1);

                    // The touch highlight uses the 0-based gridRow, and the key highlight uses
                    // gridRow - 1 because key navigation stores 1-based columns.
                    if (this.buttonPressed) {
                        if (femaleMode) {
                            g.drawImage(pointerImageA, ((this.gridRow * cellWidth) + ((int) this.menuGridX)) - ((int) GameCanvas.scrollX), (((this.gridCol * cellHeight) + ((int) this.menuGridY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, Graphics.HCENTER | Graphics.VCENTER);
                        } else if (maleMode) {
                            g.drawImage(pointerImageB, ((this.gridRow * cellWidth) + ((int) this.menuGridX)) - ((int) GameCanvas.scrollX), (((this.gridCol * cellHeight) + ((int) this.menuGridY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, Graphics.HCENTER | Graphics.VCENTER);
                        }
                    }
                    if (!this.touchScreen) {
                        if (femaleMode) {
                            g.drawImage(pointerImageA, (((this.gridRow - 1) * cellWidth) + ((int) this.menuGridX)) - ((int) GameCanvas.scrollX), (((this.gridCol * cellHeight) + ((int) this.menuGridY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, Graphics.HCENTER | Graphics.VCENTER);
                        } else if (maleMode) {
                            g.drawImage(pointerImageB, (((this.gridRow - 1) * cellWidth) + ((int) this.menuGridX)) - ((int) GameCanvas.scrollX), (((this.gridCol * cellHeight) + ((int) this.menuGridY)) - this.textRenderer.getHeight(1) - ((int) GameCanvas.scrollY)) + (cellHeight / 2) - 2, Graphics.HCENTER | Graphics.VCENTER);
                        }
                    }
                }
                // Help text for touch input and for key input; springHelp describes the springs
                String[] touchHelp = {"A little one is day-", "dreaming a fantasy and", "has cuddled an illusion.", "", "Play inside his mind", "preventing him from", "getting trapped forever.", "", "Tap over the glowing", "dream springs to travel", "leaping around and evade", "out of the fantasy trap."};
                // Key version of the help text; springHelp is the text of the second help page.
                String[] keyHelp = {"A little one is day-", "dreaming a fantasy and", "has cuddled an illusion.", "", "Play inside his mind", "preventing him from", "getting trapped forever.", "", "Press 5 at the correct", "time, when the springs", "come over the circle to", "travel leaping around and", "evade out of the fantasy", "trap."};
                String[] springHelp = {"", "BLUE", "", "The blue springs are", "reasoning springs, gives", "player the time to think", "and stop Circle shrink", "for a period of time.", "Adds a multiplier to", "the current chain.", "", "YELLOW", "", "Yellow springs are", "energizers, boosts the", "travel by connecting", "springs automatically for", "a period of time.", "Increases the chain by +10", "", "PURPLE", "", "Purple springs increases the", "range of the circle giving", "player option to jump to", "further points.", "But also reduces the", "circle shrink rate.", "Increases the chain by +4", "", "GREEN", "", "Green spring enables player", "to take quick leaps for", "a Certain time.", "Increases the chain by +2", "", "RED", "", "Red springs are partly", "dangerous. It increases the", "travelling speed, makes", "player vulnerable to decide.", "Increases the chain by +30"};

                int helpY;
                if (!this.touchScreen) {
                    // Vertically centred on the page above the main screen. Fourteen 16-pixel
                    // lines on 320 give (-320 - 224) / 2 = -272, which lies 48 pixels into that
                    // screen.
                    helpY = ((-Bounds.height) - (keyHelp.length * this.textRenderer.getHeight(1))) / 2;
                    if (Bounds.width + 15 >= GameCanvas.scrollX && Bounds.width + 15 <= GameCanvas.scrollX + Bounds.width && helpY >= GameCanvas.scrollY && helpY <= GameCanvas.scrollY + Bounds.height) {
                        this.textRenderer.drawText(g, "HELP", ((Bounds.width + ((Bounds.width - BitmapFont.measureText("HELP", 1)) / 2)) - ((int) GameCanvas.scrollX)), ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY), 1);

                        for (int k = 0; k < keyHelp.length; k++) {
                            this.textRenderer.drawText(g, keyHelp[k], (Bounds.width + 15) - ((int) GameCanvas.scrollX), (helpY + (k * this.textRenderer.getHeight(1))) - ((int) GameCanvas.scrollY), 1);
                        }
                    }
                } else {
                    helpY = ((-Bounds.height) - (touchHelp.length * this.textRenderer.getHeight(1))) / 2;
                    if (Bounds.width + 15 >= GameCanvas.scrollX && Bounds.width + 15 <= GameCanvas.scrollX + Bounds.width && helpY >= GameCanvas.scrollY && helpY <= GameCanvas.scrollY + Bounds.height) {
                        this.textRenderer.drawText(g, "HELP", ((Bounds.width + ((Bounds.width - BitmapFont.measureText("HELP", 1)) / 2)) - ((int) GameCanvas.scrollX)), ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY), 1);

                        for (int k = 0; k < touchHelp.length; k++) {
                            this.textRenderer.drawText(g, touchHelp[k], (Bounds.width + 15) - ((int) GameCanvas.scrollX), (helpY + (k * this.textRenderer.getHeight(1))) - ((int) GameCanvas.scrollY), 1);
                        }
                    }
                }
                // Spring help sits two screens right of the first help page and is shown while in
                // view. Each arrow appears only when there is room to scroll that way.
                if (((2 * Bounds.width) + (Bounds.width / 2) >= GameCanvas.scrollX) && ((2 * Bounds.width) + (Bounds.width / 2) <= GameCanvas.scrollX + Bounds.width) && (helpY >= GameCanvas.scrollY) && (helpY <= GameCanvas.scrollY + Bounds.height)) {
                    this.textRenderer.drawText(g, "HELP", (Bounds.width + (Bounds.width + (Bounds.width - BitmapFont.measureText("HELP", 1)) / 2)) - ((int) GameCanvas.scrollX), ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY), 1);
                    if (this.helpScroll > 0) {
                        g.drawImage(this.helpImage, (Bounds.width + ((Bounds.width + (Bounds.width - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), (((-Bounds.height) + 5) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1), 0);
                        if (this.helpUpPressed) {
                            g.drawImage(this.helpImageLit, (Bounds.width + ((Bounds.width + (Bounds.width - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), (((-Bounds.height) + 5) - ((int) GameCanvas.scrollY)) + this.textRenderer.getHeight(1), 0);
                        }
                    }
                    if (this.helpScroll < 624) {
                        g.drawRegion(this.helpImage, 0, 0, this.helpImage.getWidth(), this.helpImage.getHeight(), Sprite.TRANS_ROT180, (Bounds.width + ((Bounds.width + (Bounds.width - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), ((-Bounds.height) + 5) + Bounds.height - this.buttonHeight - this.helpImage.getHeight() - ((int) GameCanvas.scrollY), 0);
                        if (this.helpDownPressed) {
                            g.drawRegion(this.helpImageLit, 0, 0, this.helpImageLit.getWidth(), this.helpImageLit.getHeight(), Sprite.TRANS_ROT180, (Bounds.width + ((Bounds.width + (Bounds.width - BitmapFont.measureText("HELP", 1)) / 2) + BitmapFont.measureText("HELP", 1) / 2)) - ((int) GameCanvas.scrollX) - (this.helpImage.getWidth() / 2), ((-Bounds.height) + 5) + Bounds.height - this.buttonHeight - this.helpImage.getHeight() - ((int) GameCanvas.scrollY), 0);
                        }
                    }
                    for (int i2 = 0; i2 < springHelp.length; i2++) {
                        // A line is drawn only inside the band from three text lines below the
                        // title to the bottom arrow, after being shifted up by helpScroll.
                        if (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll > ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY) + (3 * this.textRenderer.getHeight(1)) && ((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + (i2 * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll < ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY) + (Bounds.height - ((this.buttonHeight + (2 * this.textRenderer.getHeight(1))) + this.helpImage.getHeight()))) {
                            this.textRenderer.drawText(g, springHelp[i2], ((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(springHelp[i2], 1)) / 2), ((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll, 1);

                            // Colour names get that colour's animated spring, drawn one cell to
                            // the left of the word.
                            if (femaleMode) {
                                if (springHelp[i2].equals("BLUE")) {
                                    blueSpringA.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(springHelp[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll) - (cellHeight / 4), 0, true);
                                }
                                if ("YELLOW".equals(springHelp[i2])) {
                                    yellowSpringA.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(springHelp[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll) - (cellHeight / 4), 0, true);
                                }
                                if ("GREEN".equals(springHelp[i2])) {
                                    greenSpringA.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(springHelp[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll) - (cellHeight / 4), 0, true);
                                }
                                if ("RED".equals(springHelp[i2])) {
                                    redSpringA.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(springHelp[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll) - (cellHeight / 4), 0, true);
                                }
                                if ("PURPLE".equals(springHelp[i2])) {
                                    purpleSpringA.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(springHelp[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll) - (cellHeight / 4), 0, true);
                                }
                            } else if (maleMode) {
                                if ("BLUE".equals(springHelp[i2])) {
                                    blueSpringB.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(springHelp[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll) - (cellHeight / 4), 0, true);
                                }
                                if ("YELLOW".equals(springHelp[i2])) {
                                    yellowSpringB.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(springHelp[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll) - (cellHeight / 4), 0, true);
                                }
                                if ("GREEN".equals(springHelp[i2])) {
                                    greenSpringB.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(springHelp[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll) - (cellHeight / 4), 0, true);
                                }
                                if ("RED".equals(springHelp[i2])) {
                                    redSpringB.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(springHelp[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll) - (cellHeight / 4), 0, true);
                                }
                                if ("PURPLE".equals(springHelp[i2])) {
                                    purpleSpringB.draw(g, ((((2 * Bounds.width) - ((int) GameCanvas.scrollX)) + ((Bounds.width - BitmapFont.measureText(springHelp[i2], 1)) / 2)) - cellWidth), (((-Bounds.height) + 5) + this.textRenderer.getHeight(1) + this.helpImage.getHeight() + ((i2 + 1) * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll) - (cellHeight / 4), 0, true);
                                }
                            }
                        }
                    }
                    // When the text has scrolled past the top of the band, scrolling restarts at
                    // 0.
                    if (helpY + (springHelp.length * this.textRenderer.getHeight(1)) - ((int) GameCanvas.scrollY) - this.helpScroll < ((-Bounds.height) + 5) - ((int) GameCanvas.scrollY) + (2 * this.textRenderer.getHeight(1))) {
                        this.helpScroll = 0;
                    }
                }
                // Exit question at world (width, height).
                this.textRenderer.drawText(g, "Do you really", (Bounds.width + (Bounds.width / 2)) - ((int) GameCanvas.scrollX) - (BitmapFont.measureText("Do you really", 1) / 2), (Bounds.height + (Bounds.height / 2)) - ((int) GameCanvas.scrollY) - (this.textRenderer.getHeight(1) / 2), 1);
                this.textRenderer.drawText(g, "want to Exit?", (Bounds.width + (Bounds.width / 2)) - ((int) GameCanvas.scrollX) - (BitmapFont.measureText("want to Exit?", 1) / 2), (Bounds.height + (Bounds.height / 2)) - ((int) GameCanvas.scrollY) + (this.textRenderer.getHeight(1) / 2), 1);
                // Menu score board at world (-width, height): x = -width / 2 - cellWidth / 2, with
                // the rows centred around 3 * height / 2.
                this.boardX = (-(Bounds.width / 2)) - (cellWidth / 2);
                this.boardY = (((3 * Bounds.height) / 2) - ((3 * (cellHeight + 10)) / 2));
                if (this.boardX >= GameCanvas.scrollX && this.boardX <= GameCanvas.scrollX + Bounds.width && this.boardY >= GameCanvas.scrollY && this.boardY <= GameCanvas.scrollY + Bounds.height) {
                    this.textRenderer.drawText(g, "SCORE BOARD", (-Bounds.width) + ((Bounds.width - BitmapFont.measureText("SCORE BOARD", 1)) / 2) - ((int) GameCanvas.scrollX), (5 + Bounds.height) - ((int) GameCanvas.scrollY), 1);

                    for (int i3 = 0; i3 < 3; i3++) {
                        if (femaleMode) {
                            whiteSheetA.draw(g, 0, ((int) (this.boardX - GameCanvas.scrollX)), (((int) (this.boardY - GameCanvas.scrollY)) + (i3 * (cellHeight + 10))), 0);
                        } else if (maleMode) {
                            whiteSheetB.draw(g, 0, ((int) (this.boardX - GameCanvas.scrollX)), (((int) (this.boardY - GameCanvas.scrollY)) + (i3 * (cellHeight + 10))), 0);
                        }
                        this.textRenderer.drawText(g, this.scoreMenuLabels[i3], (-Bounds.width) + ((Bounds.width - BitmapFont.measureText(this.scoreMenuLabels[i3], 1)) / 2) - ((int) GameCanvas.scrollX), (((int) (this.boardY - GameCanvas.scrollY)) + (i3 * (cellHeight + 10))) + (2 * this.textRenderer.getHeight(1)), 1);
                    }
                    if (this.buttonPressed) {
                        if (femaleMode) {
                            g.drawImage(pointerImageA, (((int) (this.boardX - GameCanvas.scrollX)) + Bounds.indent + 1), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.indent, 0);
                        } else if (maleMode) {
                            g.drawImage(pointerImageB, (((int) (this.boardX - GameCanvas.scrollX)) + (Bounds.indent - 1)), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.indent, 0);
                        }
                    }
                    if (!this.touchScreen) {
                        if (femaleMode) {
                            g.drawImage(pointerImageA, (((int) (this.boardX - GameCanvas.scrollX)) + Bounds.indent + 1), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.indent, 0);
                        } else if (maleMode) {
                            g.drawImage(pointerImageB, (((int) (this.boardX - GameCanvas.scrollX)) + (Bounds.indent - 1)), ((int) (this.boardY - GameCanvas.scrollY)) + (this.menuIndex * (cellHeight + 10)) + Bounds.indent, 0);
                        }
                    }
                }
                // Menu local list at world (-2 * width, height).
                if (this.localScoresShown) {
                    if (femaleMode) {
                        drawLayerRowsA(g);
                    } else if (maleMode) {
                        drawLayerRowsB(g);
                    }
                    this.textRenderer.drawText(g, "LOCAL SCORE", ((-2 * Bounds.width) + ((Bounds.width - BitmapFont.measureText("LOCAL SCORE", 1)) / 2)) - ((int) GameCanvas.scrollX), ((Bounds.height + 5) - ((int) GameCanvas.scrollY)), 1);

                    String[] localScore = ScoreBoard.getScores();
                    this.menuScoreListX = ((-2 * Bounds.width) + (Bounds.width / 2)) - (BitmapFont.measureText(localScore[0], this.fontSize) / 2);
                    this.menuScoreListY = Bounds.height + ((Bounds.height - (10 * this.textRenderer.getHeight(this.fontSize))) / 2);

                    for (int i4 = 0; i4 < 10; i4++) {
                        String spaces = i4 != 9 ? "     " : "    ";
                        this.textRenderer.drawText(g,
                                new StringBuffer().append("#").append(i4 + 1).append(spaces).append(localScore[i4]).toString(),
                                ((int) (this.menuScoreListX - GameCanvas.scrollX))
                                - (BitmapFont.measureText(new StringBuffer().append("#").append(i4 + 1).append(spaces).toString(), this.fontSize) / 2),
                                ((int) (this.menuScoreListY - GameCanvas.scrollY)) + (i4 * this.textRenderer.getHeight(this.fontSize)),
                                this.fontSize);
                    }
                }
                // Menu global list, with the same fetch countdown as the result screen.
                if (this.globalScoresShown) {
                    if (this.fetchCountdown < 0 && scoresFetched) {
                        if (Network.connectionError) {
                            drawConnectionError(g, ((Bounds.width - BitmapFont.measureText("Connection Error", 1)) / 2 - (2 * Bounds.width) - ((int) GameCanvas.scrollX)), Bounds.height / 2);
                            if (((int) this.slideX == 0) && ((int) this.slideY == 0)) {
                                drawConfirmButton(g);
                            }
                        } else {
                            drawGlobalScores(g);
                        }
                    } else {
                        drawFetching(g, ((-2 * Bounds.width) + ((Bounds.width - BitmapFont.measureText("Fetching Data..", 1)) / 2)) - ((int) GameCanvas.scrollX), (Bounds.height + (Bounds.height / 2)) - ((int) GameCanvas.scrollY));
                    }
                    if (this.fetchCountdown == 0) {
                        new LoaderThread(this).start();
                        this.fetchCountdown--;
                    } else if (this.fetchCountdown > 0) {
                        this.fetchCountdown--;
                    }
                }
                // These pages check their own visibility before drawing.
                soundMenuScreen(g);
                drawAboutCredits(g);
                drawModeMenu(g);
                // Back shows on any open submenu at rest; confirm shows on the exit page and the
                // first help page.
                if (this.submenuOpen && ((int) this.slideX == 0) && ((int) this.slideY == 0)) {
                    drawBackButton(g);
                }
                if ((this.menuPage == 20 || this.menuPage == 10) && this.submenuOpen && ((int) this.slideX == 0) && ((int) this.slideY == 0) && !this.springHelpShown) {
                    drawConfirmButton(g);
                }
                // Key devices get Select on the pages where a choice can be made.
                if (!this.touchScreen && (this.menuPage == 0 || this.menuPage == 10 || this.menuPage == 13 || this.menuPage == 6 || this.menuPage == 16) && ((int) this.slideX == 0) && ((int) this.slideY == 0) && !this.springHelpShown && !this.localScoresShown && !this.globalScoresShown) {
                    drawConfirmButton(g);
                    return;
                }
                return;



            // Play: draws the background, field, hints, scroll, dots, popups, arcs, circle, trail,
            // countdown or multiplier dot, HUD, after-effect and miss flash. An info popup pending
            // in the backdrop switches to state 8.
            case 3:
                lastState = 3;
                if (femaleMode) {
                    drawLayerA(g);
                } else if (maleMode) {
                    drawLayerB(g);
                }
                backdrop.draw(g);
                // Before the first spring a start hint shows; after it, a link hint shows until
                // the first link.
                if (currentSpring == null) {
                    if (!this.touchScreen) {
                        this.textRenderer.drawText(g, "Press 5/ok to play", (Bounds.width / 2) - (BitmapFont.measureText("Press 5/ok to play", 1) / 2), (Bounds.height - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    } else {
                        this.textRenderer.drawText(g, "Tap on any Spring to play", (Bounds.width / 2) - (BitmapFont.measureText("Tap on any Spring to play", 1) / 2), (Bounds.height - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    }
                } else if (this.showLinkHint) {
                    if (!this.touchScreen) {
                        this.textRenderer.drawText(g, "press 5/ok when springs", (Bounds.width / 2) - (BitmapFont.measureText("press 5/ok when springs", 1) / 2), (Bounds.height - this.buttonHeight) - (3 * this.textRenderer.getHeight(1)), 1);
                        this.textRenderer.drawText(g, "on circumference of circle", (Bounds.width / 2) - (BitmapFont.measureText("on circumference of circle", 1) / 2), (Bounds.height - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    } else {
                        this.textRenderer.drawText(g, "Tap on the springs which", (Bounds.width / 2) - (BitmapFont.measureText("Tap on the springs which", 1) / 2), (Bounds.height - this.buttonHeight) - (3 * this.textRenderer.getHeight(1)), 1);
                        this.textRenderer.drawText(g, "is in the circle", (Bounds.width / 2) - (BitmapFont.measureText("is in the circle", 1) / 2), (Bounds.height - this.buttonHeight) - (2 * this.textRenderer.getHeight(1)), 1);
                    }
                }
                // Once play has started, the field scrolls up every frame unless the countdown
                // runs or a popup is pending: by scrollStep on touch devices and half of it on key
                // devices, with red adding 2 or 1. With scrollStep 5 that is 5 or 7 by touch, and
                // 2.5 or 3.5 by keys.
                if (!this.countingDown && currentSpring != null && !Backdrop.blueInfoPending && !Backdrop.redInfoPending && !Backdrop.greenInfoPending && !Backdrop.yellowInfoPending && !Backdrop.purpleInfoPending) {
                    if (this.touchScreen) {
                        if (this.redActive) {
                            GameCanvas.scrollY -= 2.0d + Bounds.scrollStep;
                        } else {
                            GameCanvas.scrollY -= Bounds.scrollStep;
                        }
                    } else if (this.redActive) {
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
                if (currentSpring != null && !this.touchScreen) {
                    drawSpringsOnCircle(g);
                }
                if (femaleMode && this.links != null) {
                    // Arcs are drawn from newest to oldest.
                    for (int i = this.links.size() - 1; i >= 0; i--) {
                        SpiralArc arcObj = (SpiralArc) this.links.elementAt(i);
                        arcObj.drawAnimated(g, (int) GameCanvas.scrollX, (int) GameCanvas.scrollY, zoom, this.spiralGrowth);
                    }
                } else if (maleMode && this.links != null) {
                    for (int i = this.links.size() - 1; i >= 0; i--) {
                        SpiralArc arcObj = (SpiralArc) this.links.elementAt(i);
                        arcObj.fillShape(g, (int) GameCanvas.scrollX, (int) GameCanvas.scrollY, zoom);
                    }
                }
                g.setColor(this.currentColor);
                // The circle is three 1-pixel rings offset by one pixel for thickness, shifted by
                // the drag offsets; it is hidden during free run.
                if (currentSpring != null && !this.yellowActive) {
                    g.drawArc((int) ((circleX - (circleSize / 2.0d)) - this.circleShiftX - this.dragPanX), (int) ((circleY - (circleSize / 2.0d)) - this.circleShiftY - this.dragPanY), (int) circleSize, (int) circleSize, 0, 360);
                    g.drawArc(((int) ((circleX - (circleSize / 2.0d)) - this.circleShiftX - this.dragPanX)) + 1, ((int) ((circleY - (circleSize / 2.0d)) - this.circleShiftY - this.dragPanY)) + 1, (int) circleSize, (int) circleSize, 0, 360);
                    g.drawArc(((int) ((circleX - (circleSize / 2.0d)) - this.circleShiftX - this.dragPanX)) - 1, (int) ((circleY - (circleSize / 2.0d)) - this.circleShiftY - this.dragPanY), (int) circleSize, (int) circleSize, 0, 360);
                }
                if (this.yellowActive) {
                    this.textRenderer.drawText(g, "FREE RUN", (Bounds.width - BitmapFont.measureText("FREE RUN", 1)) / 2, Bounds.height / 2, 1);
                }
                // Trail dots are 6-pixel circles centred on each point, in the point's own colour.
                for (int i = 0; i < this.trail.size(); i++) {
                    g.setColor(Bounds.colors[((Bubble) this.trail.elementAt(i)).color]);
                    g.fillArc((((Bubble) this.trail.elementAt(i)).x - ((int) GameCanvas.scrollX)) - 3, (((Bubble) this.trail.elementAt(i)).y - ((int) GameCanvas.scrollY)) - 3, 6, 6, 0, 360);
                }
                if (this.countingDown) {
                    g.setColor(0, 0, 0);
                    // Frame 3 - countdownStep shows 3, 2 and 1 as frames 0, 1 and 2; the piece
                    // width is used to centre on both axes.
                    this.countdownSprite.draw(g, 3 - this.countdownStep, (getWidth() - this.countdownSprite.getWidth(3 - this.countdownStep)) / 2, (getHeight() - this.countdownSprite.getWidth(3 - this.countdownStep)) / 2, 0);
                } else if (((int) this.multiplierTravelX > 0) || ((int) this.multiplierTravelY > 0)) {
                    double dx = this.multiplierTravelX / 3.0d;
                    double dy = this.multiplierTravelY / 3.0d;
                    g.setColor(this.currentColor);
                    g.fillArc((int) (this.multiplierDotX - dx), (int) (this.multiplierDotY - dy), 10, 10, 0, 360);
                    this.multiplierDotX -= dx;
                    this.multiplierDotY -= dy;
                    this.multiplierTravelX -= dx;
                    this.multiplierTravelY -= dy;
                    if (((int) this.multiplierTravelX <= 1) && ((int) this.multiplierTravelY <= 1) && this.multiplierPending) {
                        Bounds.bonusFactor++;
                        this.multiplierPending = false;
                    }
                }
                if (!this.banking) {
                    paintIndicators(g);
                } else {
                    drawScore(g, 15);
                }
                // The plain score hides once the banked bonus has arrived and the digit roll draws
                // over it.
                if (!this.banking || ((int) this.bonusTravelX > 0 && (int) this.bonusTravelY > 0)) {
                    this.textRenderer.drawText(g, new StringBuffer().append("").append(score).toString(), Bounds.width - BitmapFont.measureText(new StringBuffer().append("").append(score).toString(), 1) - 6, this.scoreRowY, 1);
                }
                // After-effect frames advance half a step per paint, so images 0 to 5 play over 11
                // paints at the newest trail point.
                if (this.animateLastSpring) {
                    if (femaleMode) {
                        g.drawImage(this.springImagesA[(int) this.animFrame], (((Bubble) this.trail.lastElement()).x - ((int) GameCanvas.scrollX)) - (this.springImagesA[(int) this.animFrame].getWidth() / 2), (((Bubble) this.trail.lastElement()).y - ((int) GameCanvas.scrollY)) - (this.springImagesA[(int) this.animFrame].getHeight() / 2), 0);
                    } else if (maleMode) {
                        g.drawImage(this.springImagesB[(int) this.animFrame], (((Bubble) this.trail.lastElement()).x - ((int) GameCanvas.scrollX)) - (this.springImagesB[(int) this.animFrame].getWidth() / 2), (((Bubble) this.trail.lastElement()).y - ((int) GameCanvas.scrollY)) - (this.springImagesB[(int) this.animFrame].getHeight() / 2), 0);
                    }
                    if (this.animFrame < 5.0d) {
                        this.animFrame += 0.5d;
                    } else {
                        this.animFrame = 0.0d;
                        this.animateLastSpring = false;
                    }
                }
                // With no popup pending, the miss flash draws the corner border on the even counts
                // 0, 2, 4 and 6, and ends after 7 frames.
                if (!Backdrop.blueInfoPending && !Backdrop.redInfoPending && !Backdrop.greenInfoPending && !Backdrop.yellowInfoPending && !Backdrop.purpleInfoPending) {
                    if (this.missFlash) {
                        if (this.missFlashFrames % 2 == 0) {
                            g.drawImage(this.borderImage, 0, 0, 0);
                            g.drawRegion(this.borderImage, 0, 0, this.borderImage.getWidth(), this.borderImage.getHeight(), Sprite.TRANS_MIRROR, Bounds.width - this.borderImage.getWidth(), 0, 0);
                            g.drawRegion(this.borderImage, 0, 0, this.borderImage.getWidth(), this.borderImage.getHeight(), Sprite.TRANS_MIRROR_ROT180, 0, Bounds.height - this.borderImage.getHeight(), 0);
                            g.drawRegion(this.borderImage, 0, 0, this.borderImage.getWidth(), this.borderImage.getHeight(), Sprite.TRANS_ROT180, Bounds.width - this.borderImage.getWidth(), Bounds.height - this.borderImage.getHeight(), 0);
                        }
                        this.missFlashFrames++;
                        if (this.missFlashFrames > 6) {
                            this.missFlash = false;
                            this.missFlashFrames = 0;
                        }
                    }
                    drawBackButton(g);
                    return;
                }
                // A popup is pending: key panning stops, and state 8 shows the popup on the next
                // frame.
                this.moveLeft = false;
                this.moveUp = false;
                this.moveDown = false;
                this.moveRight = false;
                this.infoPopupPending = true;
                Bounds.state = 8;
                return;



            // Loading bar: an outline plus a red fill of width / 5 per completed step, so 48
            // pixels per step on 240. The picture is drawn behind it only when coming from the
            // splash.
            case 4:
                lastState = 4;
                if (menuSubState == 1) {
                    g.drawImage(this.backgroundImage, 0, 0, 0);
                }
                g.setColor(255, 255, 255);
                g.drawRect(0, (Bounds.height - (((3 * this.buttonHeight) / 2) + 5)) - 1, Bounds.width - 1, 11);
                g.setColor(255, 0, 0);
                if (maleMode) {
                    g.fillRect(0, Bounds.height - (((3 * this.buttonHeight) / 2) + 5), ((Bounds.width / 5) * this.maleLoadStep) - 1, 10);
                    return;
                } else {
                    if (femaleMode) {
                        g.fillRect(0, Bounds.height - (((3 * this.buttonHeight) / 2) + 5), ((Bounds.width / 5) * this.femaleLoadStep) - 1, 10);
                        return;
                    }
                    return;
                }



            // Result screen: statistics, score board and lists side by side in the world, with the
            // buttons shown once the count-up is over.
            case 5:
                lastState = 5;
                if (femaleMode) {
                    drawLayerA(g);
                } else if (maleMode) {
                    drawLayerB(g);
                }
                drawResult(g);
                drawScoreBoard(g);
                drawResultScoreLists(g);
                if (((int) this.slideX == 0) && ((int) this.slideY == 0) && this.resultReady) {
                    drawBackButton(g);
                }
                if (((int) this.slideX == 0) && ((int) this.slideY == 0) && !this.scoreBoardShown && this.resultReady) {
                    drawConfirmButton(g);
                }
                if (((int) this.slideX == 0) && ((int) this.slideY == 0) && this.scoreBoardShown && !this.touchScreen && !this.localScoresShown && !this.globalScoresShown && this.resultReady) {
                    drawConfirmButton(g);
                    return;
                }
                return;



            // Pause menu drawn over the background.
            case 6:
                lastState = 6;
                if (femaleMode) {
                    drawLayerA(g);
                } else if (maleMode) {
                    drawLayerB(g);
                }
                pauseMenu(g);
                if (!this.touchScreen) {
                    drawConfirmButton(g);
                    return;
                }
                return;



            // Restart/home confirmation drawn over the background rows.
            case 7:
                lastState = 7;
                if (femaleMode) {
                    drawLayerRowsA(g);
                } else if (maleMode) {
                    drawLayerRowsB(g);
                }
                this.textRenderer.drawText(g, "Your current progression", (Bounds.width - BitmapFont.measureText("Your current progression", 1)) / 2, (Bounds.height / 2) - this.textRenderer.getHeight(1), 1);
                this.textRenderer.drawText(g, "will be lost.", (Bounds.width - BitmapFont.measureText("will be lost.", 1)) / 2, Bounds.height / 2, 1);
                this.textRenderer.drawText(g, "Are you sure?", (Bounds.width - BitmapFont.measureText("Are you sure?", 1)) / 2, (Bounds.height / 2) + this.textRenderer.getHeight(1), 1);
                drawConfirmButton(g);
                drawBackButton(g);
                return;


            // The popup is drawn only on the first paint in state 8.
            case 8:
                lastState = 8;
                if (this.infoPopupPending) {
                    drawSpringInfo(g);
                    drawConfirmButton(g);
                    this.infoPopupPending = false;
                }
                break;
            default:
                break;
        }
    }

    // Slides in the result labels one by one and moves each value into the score counter.
    private void drawResult(Graphics graphics) {
        // Seven rows of a nine-line block centred on screen: three statistics, a gap, Your Score,
        // its value, a gap, High Score, its value. With 16-pixel text on 320 pixels the rows are
        // at 88, 104, 120, 152, 168, 200 and 216.
        int[] rowY = {Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2,
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + textRenderer.getHeight(1),
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + 2 * textRenderer.getHeight(1),
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + 4 * textRenderer.getHeight(1),
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + 5 * textRenderer.getHeight(1),
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + 7 * textRenderer.getHeight(1),
            Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + 8 * textRenderer.getHeight(1),
        };
        // Statistics, shown and added to the score one after another.
        String[] labels = {"Total Spring: " + springCount, "Power Spring: " + powerSpringCount, "Max Chain: " + maxChain};

        int[] values = {springCount, powerSpringCount, maxChain};

        // First frame after the round: the labels start off the left edge, the unbanked chain
        // times the bonus factor is added at once, and the animation counters reset.
        if (roundEnded) {
            countingUp = true;
            for (int index = 0; index < 3; index++) {
                labelX[index] = -BitmapFont.measureText(labels[index], 1);
                // The +value starts at the right end of the centred label: width / 2 + textWidth /
                // 2.
                labelCenterX[index] = (Bounds.width / 2) + (BitmapFont.measureText(labels[index], 1) / 2);
                labelY[index] = Bounds.height / 2 - 9 * textRenderer.getHeight(1) / 2 + index * textRenderer.getHeight(1);
            }
            scoreX = Bounds.width - BitmapFont.measureText("" + score, 1);
            scoreY = scoreRowY;
            pendingBonus = chain * Bounds.bonusFactor;
            score += pendingBonus;
            activeLabel = 0;
            moveX = 0;
            moveY = 0;
            showingScore = false;
            resultReady = false;
            roundEnded = false;
        }
        // Every label up to the active one is drawn.
        for (int index = 0; index <= activeLabel; index++) {
            textRenderer.drawText(graphics, labels[index], labelX[index] - (int) scrollX, rowY[index], 1);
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
                    digitRoll.draw(graphics, startX + k * digitSprite.getWidth(0), scoreY + 2, 0, false);
                    digitsVisible = false;
                }
                if (digitRoll.isDone()) {
                    digitsVisible = true;
                    score += values[activeLabel];
                    labelSettling = false;
                    if (activeLabel == labels.length - 1) {
                        moveX = Bounds.width - BitmapFont.measureText("" + score, 1) - (Bounds.width - BitmapFont.measureText("" + score, 1)) / 2;
                        moveY = rowY[4] - 10;
                        showingScore = true;
                    }
                    if (activeLabel < labels.length - 1) {
                        activeLabel++;
                    }

                    digitRoll.reset();
                }
            }
        }

        textRenderer.drawText(graphics, "Your Score", (Bounds.width - BitmapFont.measureText("Your Score", 1)) / 2 - (int) scrollX, rowY[3], 1);
        textRenderer.drawText(graphics, "High Score", (Bounds.width - BitmapFont.measureText("High Score", 1)) / 2 - (int) scrollX, rowY[5], 1);
        String[] scores = ScoreBoard.getScores();
        textRenderer.drawText(graphics, scores[0], (Bounds.width - BitmapFont.measureText(scores[0], 1)) / 2 - (int) scrollX, rowY[6], 1);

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
                    digitRoll.draw(graphics, startX + k * digitSprite.getWidth(0), rowY[4], 0, false);
                    digitsVisible = false;
                }
                if (digitRoll.isDone()) {
                    countingUp = false;
                    digitsVisible = true;
                }

                if (!countingUp) {
                    for (int k = 0; k < text.length(); k++) {
                        digitRoll.reset();
                    }
                    resultReady = true;
                }
            }
        } else {
            if (digitsVisible) {
                textRenderer.drawText(graphics, "" + score, Bounds.width - BitmapFont.measureText("" + score, 1) - (int) scrollX, scoreY, 1);
            }
            textRenderer.drawText(graphics, "----", (Bounds.width - BitmapFont.measureText("----", 1)) / 2 - (int) scrollX, rowY[4], 1);

        }
        if (showingScore && moveX > 2 && moveY > 2) {
            textRenderer.drawText(graphics, "----", (Bounds.width - BitmapFont.measureText("----", 1)) / 2 - (int) scrollX, rowY[4], 1);
        }
        if (resultReady) {
            textRenderer.drawText(graphics, "" + score, (Bounds.width - BitmapFont.measureText("" + score, 1)) / 2 - (int) scrollX, rowY[4], 1);
            ScoreBoard.saveScore(score);
            if (score >= Integer.parseInt(scores[0])) {
                Bounds.bonusFactor = 3;
                chain = 0;
                pendingBonus = 0;
                textRenderer.drawText(graphics, "NEW RECORD!", (Bounds.width - BitmapFont.measureText("NEW RECORD!", 1)) / 2 - (int) scrollX, 5, 1);
            }
        }
        finalScore = score;
    }


    private void drawFetching(Graphics graphics, int x, int y) {
        if (femaleMode) {
            drawLayerRowsA(graphics);
        } else if (!femaleMode && maleMode) {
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
        if (femaleMode) {
            drawLayerRowsA(graphics);
        } else if (!femaleMode && maleMode) {
            drawLayerRowsB(graphics);
        }
        textRenderer.drawText(graphics, "Connection Error", x, y - textRenderer.getHeight(1), 1);
        textRenderer.drawText(graphics, "Try Again Later ", x, y + textRenderer.getHeight(1), 1);
    }


    private void shareScore() {
        try {
            String url = midlet.getAppProperty("Share-Page-URL") + "?score=" + finalScore;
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

        if (femaleMode == true) {
            if (Backdrop.blueInfoPending == true) {
                blueSpringA.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Blue Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.redInfoPending == true) {
                redSpringA.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Red Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.greenInfoPending == true) {
                greenSpringA.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Green Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.yellowInfoPending == true) {
                yellowSheetA.draw(graphics, 2, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0);
                textRenderer.drawText(graphics, "Yellow Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.purpleInfoPending == true) {
                purpleSpringA.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Purple Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            }
        } else if (maleMode == true) {
            if (Backdrop.blueInfoPending == true) {
                blueSpringB.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Blue Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.redInfoPending == true) {
                redSpringB.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Red Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.greenInfoPending == true) {
                greenSpringB.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Green Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.yellowInfoPending == true) {
                yellowSheetB.draw(graphics, 2, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0);
                textRenderer.drawText(graphics, "Yellow Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            } else if (Backdrop.purpleInfoPending == true) {
                purpleSpringB.draw(graphics, Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight(), 0, true);
                textRenderer.drawText(graphics, "Purple Spring", Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2) + cellWidth, Bounds.height / 2 - capImage.getHeight() + cellHeight / 4, 1);
            }

        }

        for (int idx = 0; idx < info[infoKind].length; idx++) {
            textRenderer.drawText(graphics, info[infoKind][idx], Bounds.offsetX + (Bounds.width / 2 - (capImage.getWidth() + Bounds.segmentCount * segmentImage.getWidth() + tailImage.getWidth()) / 2), Bounds.height / 2 - capImage.getHeight() + cellHeight + idx * textRenderer.getHeight(1), 1);
        }
    }




    static void sendScore(GameCanvas game) {
        rankFound = false;
        game.scoreService.setScore(game.finalScore);
        game.scoreService.send();
    }
}
