/*
 * Implemented by types that give a String form of themselves through toText.
 */
package unnamed;

public interface Textual
{
	public abstract String toText();
}
