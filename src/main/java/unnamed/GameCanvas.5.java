package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable {

   private MIDlet midlet;
   static Bubble currentGame = null;
   private static Bubble anchorBubble = null;
   private static Bubble femaleDot = null;
   private static Bubble dotFlag = null;
   private Vector links = null;
   private Vector trail = null;
   static double scrollX = 0, scrollY = 0, speed = 0;

   private double velocityX = 0, velocityY = 0, startTime = 0, animFrame = 0, aimAngle = 0, boardX = 0,
           dragDistance = 0, distance = 0;

   static int currentScore = 0;
   private static int selectedIndex;
   private static int anchorX = 0, anchorY = 0;
   static int cellWidth = 0, cellHeight = 0, score = 0;
   private int currentColor;
   private int combo = 0, barWidthA = 0;

   static boolean inGame = false, colorCycle = false;
   private static boolean needsRedraw = false;
   private boolean animating = false, anchored = false;
   private static boolean hidden = false, soundOn = true;
   private boolean homeRequested = false, actionArmed = false, blocked = false, busy = false;

   public static boolean restartFlag = false;
   private static BubbleSet backdrop = null;
   private PromotionCanvas hud;
   static Audio audio;
   static Animator animatorThree = null;

   private boolean boardChanged = false;
   private SoundPlayer musicPlayer;
   private SoundPlayer regularClip;

   private int shotCount = 0, chain = 0;

   private boolean animateLastSpring = false, dragLeft = false, dragRight = false,
           dragUp = false, continueAllowed = false, gameOver = false;

   private int keyCode = 0, gridRow = 3,
           gridCol = 2;

   private boolean canContinue = false, moveLeft = false, fadeIn = false,
           moveUp = false, moveDown = false;

   private int comboCount = 0;

   private boolean autoPlay = false, comboArmed = false, comboCancel = false;

   private int menuIndex = 0, bottomButtonIndex = 0, modeSelectedRow = 0;

   private boolean lockedOut = false, aimAtSelected = false, gameOver2 = false;

   static int hits = 0;

   private int menuChoice = 0;

   private double lastX = 0, lastY = 0;

   private int timer = 0;

   private boolean gameRunning = false;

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

            switch (GameConfig.mode) {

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
                                   || key == KeyMap.backKeyMap(this))) {
                              if (!animating) {
                                 switch (gridRow + gridCol) {

                                    case 2:
                                       if (!soundOn) {
                                          Audio.setChannel(5, false);
                                          soundOn = true;
                                          try {
                                             musicPlayer.player.start();
                                          } catch (Exception e) {
                                          }
                                       } else {
                                          Audio.setChannel(5, true);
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
                                       velocityX = -GameConfig.screenWidth;
                                       velocityY = GameConfig.screenHeight;
                                       needsRedraw = true;
                                       animating = true;
                                       break;

                                    case 5:
                                       combo = 13;
                                       modeSelectedRow = 0;
                                       animating = true;

                                       velocityX = 2 * GameConfig.screenWidth;
                                       velocityY = 0;
                                       needsRedraw = true;
                                       break;

                                    case 6:
                                       velocityX = GameConfig.screenWidth;
                                       velocityY = -GameConfig.screenHeight;
                                       needsRedraw = true;
                                       combo = 10;
                                       animating = true;
                                       break;

                                    case 7:
                                       combo = 23;
                                       velocityX = 0;
                                       velocityY = 2 * GameConfig.screenHeight;
                                       needsRedraw = true;
                                       animating = true;
                                       break;

                                    case 8:
                                       combo = 20;
                                       animating = true;
                                       velocityX = GameConfig.screenWidth;
                                       velocityY = GameConfig.screenHeight;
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
                                   || key == KeyMap.backKeyMap(this)) {
                              switch (bottomButtonIndex) {

                                 case 0:
                                    soundOn = true;
                                    combo = 0;
                                    velocityX = GameConfig.screenWidth;
                                    velocityY = GameConfig.screenHeight;
                                    needsRedraw = true;
                                    animating = false;
                                    try {
                                       musicPlayer.player.start();
                                    } catch (Exception e) {
                                    }
                                    break;

                                 case 1:
                                    combo = 0;
                                    velocityX = GameConfig.screenWidth;
                                    velocityY = GameConfig.screenHeight;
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
                                   || key == KeyMap.backKeyMap(this)) {
                              switch (modeSelectedRow) {

                                 case 0:
                                    GameConfig.startSpeed = ((GameConfig.screenWidth * 80) / 100);
                                    GameConfig.maxSpeed = (90 * GameConfig.screenWidth) / 100;
                                    GameConfig.minSpeed = (GameConfig.startSpeed * 80) / 100;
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
                                    GameConfig.mode = 4;
                                    break;

                                 case 1:
                                    GameConfig.startSpeed = ((GameConfig.screenWidth * 80) / 100);
                                    GameConfig.maxSpeed = (90 * GameConfig.screenWidth) / 100;
                                    GameConfig.minSpeed = (GameConfig.startSpeed * 80) / 100;
                                    combo = 26;
                                    inGame = false;
                                    colorCycle = true;
                                    speed = 0;
                                    needsRedraw = true;
                                    startTime = System.currentTimeMillis();
                                    scrollX = 0;
                                    scrollY = 0;
                                    resetGame(0);
                                    GameConfig.mode = 4;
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
                                   || key == KeyMap.backKeyMap(this)) {
                              switch (menuIndex) {
                                 case 0:
                                    if (!dragLeft) {
                                       dragLeft = true;
                                       needsRedraw = true;
                                       animating = true;
                                       velocityX = -GameConfig.screenWidth;
                                    }
                                    break;

                                 case 1:
                                    if (!dragRight) {
                                       dragRight = true;
                                       needsRedraw = true;
                                       animating = true;
                                       restartFlag = false;
                                       timer = 5;
                                       velocityX = -GameConfig.screenWidth;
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

                  if (key == KeyMap.bubbleKeyMap(this) && animating
                          && ((int) velocityX) == 0 && ((int) velocityY) == 0) {
                     homeRequested = true;
                  }
                  if ((key == KeyMap.backKeyMap(this)
                          || keyCode == FIRE
                          || key == KEY_NUM5)
                          && ((int) velocityX) == 0
                          && ((int) velocityY) == 0
                          && (combo == 20 || combo == 10 || (combo == 16 && SubmenuState.ready))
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
                           addScore(((Bubble) backdrop.bubbles.elementAt(0)).x - (int) scrollX,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y - (int) scrollY,
                                   GameConfig.scoreValue);
                           shotCount++;
                           gameOver2 = true;
                           animateLastSpring = true;
                           animFrame = 0;

                           currentGame = new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y);
                           currentColor = GameConfig.colours[((Bubble) backdrop.bubbles.elementAt(0)).colour];
                           needsRedraw = true;
                           anchorY = getHeight()
                                   / 2;
                           trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).colour));
                           backdrop.bubbles.removeElementAt(0);
                        } else if (!anchored) {
                           for (int i = 0; i < backdrop.bubbles.size(); ++i) {
                              if ((((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight) > scrollY
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).y < (scrollY + GameConfig.screenHeight)
                                      && (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth) > scrollX
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).x < (scrollX + GameConfig.screenWidth)) {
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
                                    hits++;
                                    needsRedraw = true;
                                    speed = GameConfig.startSpeed;
                                    anchorY = getHeight()
                                            / 2;
                                    if (aimAtSelected) {
                                       velocityX = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x
                                               - scrollX - anchorX;
                                       velocityY = ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y
                                               - scrollY - anchorY;
                                       processEvent(selectedIndex);
                                       advanceStage();
                                       addScore(((Bubble) backdrop.bubbles.elementAt(selectedIndex)).x
                                               - (int) scrollX,
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).y
                                               - (int) scrollY, GameConfig.scoreValue);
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
                                               ((Bubble) backdrop.bubbles.elementAt(selectedIndex)).colour));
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
                                       addScore(((Bubble) backdrop.bubbles.elementAt(i)).x
                                               - (int) scrollX,
                                               ((Bubble) backdrop.bubbles.elementAt(i)).y
                                               - (int) scrollY, GameConfig.scoreValue);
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
                                               ((Bubble) backdrop.bubbles.elementAt(i)).colour));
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
                              handleMiss();
                              checkLinks();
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
                           addScore(((Bubble) backdrop.bubbles.elementAt(0)).x - (int) scrollX,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y - (int) scrollY,
                                   GameConfig.scoreValue);
                           shotCount++;
                           gameOver2 = true;
                           animateLastSpring = true;
                           animFrame = 0;

                           currentGame = new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y);
                           currentColor = GameConfig.colours[((Bubble) backdrop.bubbles.elementAt(0)).colour];
                           needsRedraw = true;
                           speed = GameConfig.startSpeed;
                           anchorY = getHeight()
                                   / 2;
                           trail.addElement(new Bubble(((Bubble) backdrop.bubbles.elementAt(0)).x,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).y,
                                   ((Bubble) backdrop.bubbles.elementAt(0)).colour));
                           backdrop.bubbles.removeElementAt(0);
                        } else if (anchorBubble == null) {
                           for (int i = 0; i < backdrop.bubbles.size(); ++i) {
                              if ((((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight) > scrollY
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).y < (scrollY + GameConfig.screenHeight)
                                      && (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth) > scrollX
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).x < (scrollX + GameConfig.screenWidth)) {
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
                                            - (getWidth() / 2);
                                    velocityY = ((Bubble) backdrop.bubbles.elementAt(i)).y
                                            - (getHeight() / 2);
                                    advanceStage();
                                    addScore(((Bubble) backdrop.bubbles.elementAt(i)).x
                                            - (int) scrollX,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y
                                            - (int) scrollY, GameConfig.scoreValue);

                                    shotCount++;
                                    anchorBubble = new Bubble(
                                            ((Bubble) backdrop.bubbles.elementAt(i)).x,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y);
                                    currentColor = GameConfig.colours[((Bubble) backdrop.bubbles.elementAt(i)).colour];
                                    needsRedraw = true;
                                    speed = GameConfig.startSpeed;
                                    anchorY = getHeight()
                                            / 2;
                                    trail.addElement(new Bubble(
                                            ((Bubble) backdrop.bubbles.elementAt(i)).x,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).colour));
                                    backdrop.bubbles.removeElementAt(i);
                                 }
                              }
                           }
                        } else if (!anchored) {
                           for (int i = 0; i < backdrop.bubbles.size(); ++i) {
                              if ((((Bubble) backdrop.bubbles.elementAt(i)).y + cellHeight) > scrollY
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).y < (scrollY + GameConfig.screenHeight)
                                      && (((Bubble) backdrop.bubbles.elementAt(i)).x + cellWidth) > scrollX
                                      && ((Bubble) backdrop.bubbles.elementAt(i)).x < (scrollX + GameConfig.screenWidth)) {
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
                                    hits++;
                                    selectedIndex = i;
                                    processEvent(i);
                                    advanceStage();
                                    addScore(((Bubble) backdrop.bubbles.elementAt(i)).x
                                            - (int) scrollX,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y
                                            - (int) scrollY, GameConfig.scoreValue);
                                    needsRedraw = true;
                                    speed = GameConfig.startSpeed;
                                    anchorY = getHeight()
                                            / 2;
                                    trail.addElement(new Bubble(
                                            ((Bubble) backdrop.bubbles.elementAt(i)).x,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).y,
                                            ((Bubble) backdrop.bubbles.elementAt(i)).colour));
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
                              handleMiss();
                              checkLinks();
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
                  if (key == KeyMap.bubbleKeyMap(this)) {
                     homeRequested = true;
                     return;
                  }
                  break;

               case 5:
                  if ((key == KeyMap.backKeyMap(this)
                          || keyCode == FIRE) && gameRunning) {
                     actionArmed = true;
                  } else if (key == KeyMap.bubbleKeyMap(this)) {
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
                                || key == KeyMap.backKeyMap(this)) {
                           switch (menuIndex) {

                              case 0:
                                 if (!dragLeft) {
                                    dragLeft = true;
                                    needsRedraw = true;
                                    velocityX = GameConfig.screenWidth;
                                 }
                                 break;

                              case 1:
                                 if (!dragRight) {
                                    dragRight = true;
                                    needsRedraw = true;
                                    restartFlag = false;
                                    timer = 5;
                                    velocityX = GameConfig.screenWidth;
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
                          || key == KeyMap.backKeyMap(this)) {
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
                  if (key == KeyMap.backKeyMap(this)
                          || keyCode == FIRE
                          || key == KEY_NUM5) {
                     actionArmed = true;
                  }
                  if (key == KeyMap.bubbleKeyMap(this)) {
                     homeRequested = true;
                     return;
                  }
                  break;

               case 8:
                  if (key == KeyMap.backKeyMap(this)) {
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
}
