/*
 * MIDlet that builds its GameCanvas once at construction and makes it the current screen on every
 * startApp, resumes included; pause and destroy do nothing.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class TM_Spiral extends MIDlet
{
	
	private GameCanvas screen;
	private Display display;

	public TM_Spiral()
	{
		screen = new GameCanvas(this);
	}

	public void startApp()
	{
		display = Display.getDisplay(this);
		display.setCurrent(screen);
	}

	public void pauseApp()
	{
	}

	public void destroyApp(boolean unconditional)
	{
	}
}
