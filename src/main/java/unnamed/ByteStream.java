/*
 * Contract for a named byte channel: ranged write, offset read, close.
 */
package unnamed;

public interface ByteStream {

    public String getName();

    public void write(byte[] src, int start, int length);

    public int read(byte[] dst, int start);

    public void close();
}
