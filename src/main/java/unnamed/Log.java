/*
 * Logging hook whose log method discards every message; enabled is not read.
 */
package unnamed;

public final class Log
{
	private static boolean enabled = false;

	public static void log(String s)
	{
	}
}
