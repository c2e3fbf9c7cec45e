/*
 * Builds a URL from the endpoint, the resource path and the URL-encoded params, with a signature
 * parameter last. It opens that URL through Connector, sends a UTF-8 JSON body when one is given,
 * and returns the whole response as UTF-8 text. executeGet and executePost both go through
 * execute, and getInstance hands out one lazily created shared instance.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Sends a signed request to the score service at the endpoint (its base URL) and returns the answer's text.
 * The parameters and the signature go in the query; a POST's body is JSON.
 */
public final class HttpClient {
    private static HttpClient instance;

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public String executePost(String endpoint, String signature, String resource, Hashtable params, String body) throws IOException {
        return execute(HttpConnection.POST, endpoint, signature, resource, params, body);
    }

    public String executeGet(String endpoint, String signature, String resource, Hashtable params) throws IOException {
        return execute(HttpConnection.GET, endpoint, signature, resource, params, null);
    }

    private String execute(String method, String endpoint, String signature, String resource, Hashtable params, String body) throws IOException {
        // For example, endpoint E, resource /r and params {a=1} give E/r?a=1&signature=S. The &
        // after each param is closed by the signature, and empty params give E/r?signature=S.
        // Hashtable key order is not fixed, so param order in the URL can vary.
        StringBuffer url = new StringBuffer(endpoint).append(resource).append('?');
        Enumeration names = params.keys();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            url.append(ApiClient.encode(name)).append('=').append(ApiClient.encode((String) params.get(name))).append('&');
        }
        url.append("signature=").append(ApiClient.encode(signature));
        HttpConnection con = (HttpConnection) Connector.open(url.toString());
        try {
            con.setRequestMethod(method);
            con.setRequestProperty("Accept", "application/json");
            if (body != null) {
                byte[] bytes = body.getBytes("UTF-8");
                con.setRequestProperty("Content-Type", "application/json");
                con.setRequestProperty("Content-Length", Integer.toString(bytes.length));
                OutputStream out = con.openOutputStream();
                out.write(bytes);
                out.close();
            }
            // The status is read before openInputStream so that it is at hand if the stream cannot
            // be opened on an error response.
            int status = con.getResponseCode();
            InputStream in;
            try {
                in = con.openInputStream();
            } catch (IOException e) {
                // A failed read becomes an AppException carrying the status code and message.
                throw new AppException("HTTP " + status + " " + con.getResponseMessage(), status, 0);
            }
            try {
                byte[] buffer = new byte[512];
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Reads in 512-byte chunks until end of stream and decodes only once at the end,
                // so multi-byte UTF-8 characters split across chunks stay intact.
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            // The nested finally blocks close the input stream and then the connection, even when
            // writing or reading throws.
            con.close();
        }
    }
}
