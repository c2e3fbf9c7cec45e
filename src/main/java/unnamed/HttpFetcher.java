/*
 * Fetches a URL on a new thread and passes the body, with the caller's request id, to
 * AppListCanvas.onResponse, or calls showError(true) when opening, reading or closing fails. fetch
 * stores url and id in fields before starting the thread, so fetches that overlap on one instance
 * share them. Each byte read becomes one char, with no charset decoding.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpFetcher extends Thread
{
	private String url;
	private AppListCanvas listener;
	private boolean connected;
	private String body;
	private int requestId;

	public HttpFetcher(AppListCanvas l)
	{
		connected = true;
		listener = l;
	}

	public final void fetch(String url, int requestId)
	{
		this.url = url;
		this.requestId = requestId;
		Thread t = new Thread(this);
		t.start();
	}

	public final void run()
	{
		InputStream is = null;
		HttpConnection con = null;
		StringBuffer sb = new StringBuffer();
		try
		{
			con = (HttpConnection) Connector.open(url);
		}
		catch (Exception e)
		{
			listener.showError(true);
		}
		// A failed open leaves con null, so this call throws too and lands in the catch with
		// connected false.
		try
		{
			is = con.openInputStream();
			connected = true;

		}
		catch (Exception e)
		{
			connected = false;
			listener.showError(true);
		}
		if (connected)
		{
			// With a Content-Length, exactly len reads are made; with -1, reading runs to the end
			// of the stream.
			long len = con.getLength();
			if (len != -1)
			{
				for (int i = 0; i < len; i++)
				{
					try
					{
						int ch = is.read();
						if (ch != -1)
						{
							sb.append((char) ch);
						}
					}
					catch (IOException e)
					{
						connected = false;
						listener.showError(true);
						e.printStackTrace();
						break;
					}
				}
				
			}
			else
			{
				try
				{
					int ch;
					while ((ch = is.read()) != -1)
					{
						is.available();
						sb.append((char) ch);
					}
				}
				catch (IOException e)
				{
					connected = false;
					listener.showError(true);
					e.printStackTrace();
				}
			}
			try
			{
				body = sb.toString();
				// a body cut off by a failed read is not a response
				if (connected)
					listener.onResponse(body, requestId);
			}
			catch (Exception e)
			{
				listener.showError(true);
			}
		}
		// Closing runs after success and failure alike.
		try
		{
			if (is != null)
				is.close();
			if (con != null)
				con.close();
		}
		catch (IOException e)
		{
			listener.showError(true);
		}
	
	}
}
