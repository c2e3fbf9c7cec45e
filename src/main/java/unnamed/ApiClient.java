/*
 * Hands an app key, a secret and the endpoint from the SessionFactory singleton to each new
 * Uploader or ScoreBoardApi it creates. It also offers a static form encoder for strings.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ApiClient
{
	private String appKey;
	private String secret;
	private SessionFactory session;

	public ApiClient(String appKey, String secret)
	{
		this.appKey = appKey;
		this.secret = secret;
		session = SessionFactory.getInstance();
	}

	public final Uploader newUploader()
	{
		return new Uploader(appKey, secret, session.getEndpoint());
	}

	public final ScoreBoardApi newScoreboard()
	{
		return new ScoreBoardApi(appKey, secret, session.getEndpoint());
	}

	/**
	 * Leaves all three fields null.
	 */
	public ApiClient()
	{
	}

	/**
	 * Escapes the modified UTF-8 bytes from writeUTF. Letters, digits and . - * _ stay, space
	 * becomes '+', and every other byte becomes lowercase %xx, e.g. "a é" -> "a+%c3%a9". writeUTF
	 * writes at most three bytes per char and throws for text over 65535 encoded bytes.
	 */
	public static String encode(String s) throws IOException
	{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream dout = new DataOutputStream(bout);
		StringBuffer sb = new StringBuffer();
		int ch;
		dout.writeUTF(s);
		ByteArrayInputStream in = new ByteArrayInputStream(bout.toByteArray());
		// skip the two-byte length prefix written by writeUTF
		in.read();
		in.read();
		for (ch = in.read(); ch >= 0; ch = in.read())
			if (ch >= 97 && ch <= 122 || ch >= 65 && ch <= 90
					|| ch >= 48 && ch <= 57 || ch == 46 || ch == 45 || ch == 42
					|| ch == 95)
				sb.append((char) ch);
			else if (ch == 32)
				sb.append('+');
			else if (ch < 128)
				appendEscaped(ch, sb);
			else if (ch < 224)
			{
				appendEscaped(ch, sb);
				appendEscaped(in.read(), sb);
			}
			else if (ch < 240)
			{
				appendEscaped(ch, sb);
				appendEscaped(in.read(), sb);
				appendEscaped(in.read(), sb);
			}

		return sb.toString();
	}

	/**
	 * Pads values below 16 to two hex digits, e.g. 10 -> %0a.
	 */
	private static void appendEscaped(int i, StringBuffer sb)
	{
		sb.append('%');
		if (i < 16)
			sb.append('0');
		sb.append(Integer.toHexString(i));
	}
}
