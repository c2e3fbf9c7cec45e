/*
 * Computes an HMAC-SHA1 of the message under the key, both taken as UTF-8 bytes, and returns it
 * Base64-encoded through TextUtils. setKey must come before sign: with a null key the exception is
 * caught and printed, and sign returns the last signature, which is empty at first.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

public final class Signer
{
	private String message;
	private String key;
	private String signature;

	public Signer()
	{
		message = "";
		signature = "";
	}

	public final void setMessage(String m)
	{
		message = m;
	}

	public final void setKey(String k)
	{
		key = k;
	}

	public final String sign()
	{
		try
		{
			HMac m = new HMac(new SHA1Digest());
			m.init(new KeyParameter(key.getBytes("UTF-8")));

			byte messageBytes[] = message.getBytes("UTF-8");
			m.update(messageBytes, 0, messageBytes.length);

			// The SHA-1 MAC is 20 bytes.
			byte digestBytes[] = new byte[m.getMacSize()];
			m.doFinal(digestBytes, 0);

			signature = new String(TextUtils.encodeBase64(digestBytes));
			// Log.log discards its argument, so these lines only build strings.
			Log.log((new StringBuffer()).append("mac alg: ").append(m.getAlgorithmName())
					.toString());
			Log.log((new StringBuffer()).append("dig alg: ")
					.append(m.getUnderlyingDigest().getAlgorithmName()).toString());
			Log.log((new StringBuffer()).append("message: ").append(message)
					.toString());
			Log.log((new StringBuffer()).append("unencoded: ")
					.append(new String(digestBytes)).toString());
			Log.log((new StringBuffer()).append("sig: ").append(signature)
					.toString());

		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return signature;
	}
}
