/*
 * MIDlet entry point that, on its first start, creates a PromotionCanvas bound to this MIDlet,
 * makes it the current screen and calls begin; later starts only refresh the Display reference.
 * Pause and destroy do nothing.
 */
package com.elmerio.promotion;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.PromotionCanvas;

public class MainMidlet extends MIDlet
{
	private PromotionCanvas promotionScreen;
	private Display display;
	
	public MainMidlet()
	{
		display = null;
		promotionScreen = null;
	}

	public void startApp()
	{
		display = Display.getDisplay(this);
		if (promotionScreen != null)
		{
			return; // resumed after pauseApp: the running screen carries on
		}
		promotionScreen = new PromotionCanvas(this);
		display.setCurrent(promotionScreen);
		promotionScreen.begin();
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
	}
}
