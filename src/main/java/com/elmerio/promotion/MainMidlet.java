package com.elmerio.promotion;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.PromotionCanvas;

public class MainMidlet extends MIDlet
{
	private PromotionCanvas gameScreen;
	private Display display;
	
	public MainMidlet()
	{
		display = null;
		gameScreen = null;
	}

	public void startApp()
	{
		display = Display.getDisplay(this);
		if (gameScreen != null)
		{
			return; // resumed after pauseApp: the running screen carries on
		}
		gameScreen = new PromotionCanvas(this);
		display.setCurrent(gameScreen);
		gameScreen.begin();
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
	}
}
