package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameCanvas extends Canvas implements Runnable
{
	private MIDlet midlet;
	static Bubble currentGame = null;
	static double scrollX = 0;
	static double scrollY = 0;
	static double speed = 0;
	private double startTime = 0;
	private double localScoreX = 0;
	private double dragDistance = 0;
	private double localScoreX2 = 0;
	private double localScoreY = 0;
	private double accelX = 0;
	private double accelY = 0;
	
	private double velocityX = 0;
	private double velocityY = 0;
	private double flashX = 0;
	private double flashY = 0;
	private static int scoreBonus = 0;
	static int currentScore = 0;
	private static int pendingBonus = 0;
	static int cellHeight = 0;
	static int score = 0;
	private int buttonWidth = 0;
	private int buttonHeight = 0;
	private int defaultSpeed = 10;
	private int lineY = 0;
	private int combo = 0;
	static boolean inGame = false;
	static boolean colorCycle = false;
	private static boolean needsRedraw = false;
	private boolean animating = false;
	private boolean canPress = true;
	private static boolean hidden = false;
	private static boolean soundOn = true;
	private boolean homeRequested = false;
	private boolean actionArmed = false;
	private boolean blocked = false;
	private boolean busy = false;
	
	private Image buttonRight = null;
	private Image buttonMiddle = null;
	private Image buttonLeft = null;
	private Image buttonRightPressed = null;
	private Image buttonMiddlePressed = null;
	private Image buttonLeftPressed = null;
	
	public static boolean restartFlag = false;
	private SplashCanvas loadingScreen = null;
	
	private TimerState session;
	private BitmapFont textRenderer;
	private MenuButton layerSpritesA = null;
	private MenuButton layerSpritesB = null;
	private Animator backgroundSprite = null;
	static Animator animatorOne = null;
	static Animator animatorTwo = null;
	static Animator arrowSprite = null;
	private MathUtil musicPlayer;
	
	private int cycle = 1;
	private static int frameCount = 0;
	private int pauseTimer = 0;
	private boolean dragLeft = false;
	private boolean dragRight = false;
	private boolean dragUp = false;
	private boolean continueAllowed = false;
	private boolean gameOver = false;
	private int keyCode = 0;
	private int gridRow = 3;
	private int gridCol = 2;
	private boolean moveLeft = false;
	private boolean fadeIn = false;
	private boolean moveUp = false;
	private boolean moveDown = false;
	private int actionX;
	private int actionY;
	private int backX;
	private int backY;
	private int buttonMiddleCount = 11;
	private int comboCount = 0;
	private boolean autoPlay = false;
	private boolean comboArmed = false;
	private boolean comboCancel = false;
	private int fontSize = 1;
	private int menuIndex = 0;
	private static boolean rankFound = false;
	private static int rankIndex = -2;
	private boolean gameActive = false;
	private int elapsed = 0;
	private int baseRow = 5;
	
	private boolean needsNewRound = false;
	private boolean gameOver2 = false;
	private int menuChoice = 0;
	private int countdownStep = 0;
	private int timer = 0;
	private int hasRank = 0;
	
	
	private void resetGame()
	{
		frameCount = 0;
		cycle = 1;
		pauseTimer = 0;
		
		if (inGame) 
		{
			layerSpritesA.setPhase(frameCount);
		} 
		else 
		{
			layerSpritesB.setPhase(frameCount);
		}
		
		blocked = true;
		gameActive = true;
		elapsed = 0;
		needsNewRound = true;
		
		pendingBonus = Bounds.scale * currentScore;
		Bounds.scale = 3;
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
					if ((key == 50) || (keyCode == 1)) 
					{
						if (comboCount > 0) 
						{
							comboCount -= textRenderer.getHeight(1);
						}
					}
					else if (((key == 56) || (keyCode == 6)) && 
						(comboCount < 624)) 
					{				
						comboCount += textRenderer.getHeight(1);
					}   
				}
				comboArmed = false;
				comboCancel = false;
				if ((key == KeyMap.softLeftKey(this)) && (homeRequested)) 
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
							Network.connected = false;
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
				if (((key == KeyMap.fireKey(this)) || (keyCode == 8) || (key == 53)) && 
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

							if (Network.connected)
							{
								Network.connected = false;
								restartFlag = false;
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
								Thread _thread;
								(_thread = new Thread(loadingScreen)).start();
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
				if ((key == KeyMap.fireKey(this)) && (actionArmed)) 
				{ 
					actionArmed = false;
					countdownStep = 3;
					gameOver = true;
					session = new TimerState();
					gameOver2 = false;
					if (Backdrop.hasClouds) 
					{
						Backdrop.hasClouds = false;
					}
					if (Backdrop.hasStars) 
					{
						Backdrop.hasStars = false;
					}
					if (Backdrop.hasSun) 
					{
						Backdrop.hasSun = false;
					}
					if (Backdrop.hasRain) 
					{
						Backdrop.hasRain = false;
					}
					if (Backdrop.hasFog) 
					{
						Backdrop.hasFog = false;
					}
					Bounds.state = 3;
				}
			} break;
			case 3: {
				moveLeft = false;
				moveUp = false;
				moveDown = false;
				fadeIn = false;
				if ((key == KeyMap.softLeftKey(this)) && (homeRequested)) 
				{
					homeRequested = false;
					menuChoice = 0;
					Bounds.state = 6;
				}
			} break;
			
			case 5:
			{
				
				if ((actionArmed) && ((key == KeyMap.fireKey(this)) || (keyCode == 8))) 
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
					else if (Network.connected) 
					{
						Network.connected = false;
						restartFlag = false;
						timer = 5;
						
					} 
				}
					if ((homeRequested) && (key == KeyMap.softLeftKey(this))) 
					{
						if (!dragRight && !dragLeft)
						{
							if (!dragUp)
							{
								backgroundSprite.restart();
								homeRequested = false;
								resetRound();
								startTime = System.currentTimeMillis();
								scrollX = 0;
								scrollY = 0;
								velocityX = 0;
								velocityY = 0;
								accelX = 0;
								accelY = 0;
								prepareLevel(0);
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
						Network.connected = false;
						dragLeft = false;
						homeRequested = false;
					needsRedraw = true;
					velocityX = -Bounds.width;
					velocityY = 0;
					return;
				}
			} break;
			
			case 7: {
				
				if (((key == KeyMap.fireKey(this)) || (key == 53) || (keyCode == 8)) && actionArmed)
				{ 
					actionArmed = false;
					switch (menuChoice) 
					{
						case 1:
						{
							resetRound();
							prepareLevel(0);
							Bounds.state = 3;
						} break;
						
						case 3:
						{
							resetRound();
							combo = 0;
							animating = false;
							releaseSoundClips();
							Bounds.state = 2;
						} break;
					}
				}
				if ((key == KeyMap.softLeftKey(this)) && (homeRequested)) 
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
						 ((int) velocityY == 0) && Network.connected) 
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
					if (Network.connected) 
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
}
