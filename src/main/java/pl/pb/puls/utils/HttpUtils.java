/*
 * Builds HttpURLConnection objects. Query parameters are URL-encoded and appended to the URL, then
 * the headers and an optional If-Modified-Since are set. When a body is given, it is written out
 * before the connection is returned. The caller reads the response and handles the connection
 * afterwards; only the request output stream is closed here.
 */
package pl.pb.puls.utils;

import com.google.common.base.Joiner;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HttpUtils {

    @Inject
    public HttpUtils() {
    }

    public static boolean isHttpSuccessful(int responseCode) {
        // Only the 2xx codes count as success: 204 is true, while 304 Not Modified and 301 are
        // false.
        return responseCode >= 200 && responseCode < 300;
    }

    /**
     * Opens a connection to the URL with the parameters URL-encoded in its query. The headers are
     * set, and the data, when there is any, is written as the body of the given content type.
     * An ifModifiedSince of 0 sends no such header.
     */
    public HttpURLConnection createConnection(String url, List<NameValuePair> params, String data, List<Header> headers,
                                              String contentType, String method, long ifModifiedSince) throws IOException {
        List<String> query = new ArrayList<String>();
        if (params != null) {
            for (NameValuePair param : params) {
                query.add(encode(param.getName()) + "=" + encode(param.getValue()));
            }
        }
        String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + Joiner.on('&').join(query);
        HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl).openConnection();
        // The method and headers must be set before getOutputStream, because opening the output
        // stream begins the request.
        connection.setRequestMethod(method);
        if (headers != null) {
            for (Header header : headers) {
                connection.setRequestProperty(header.getName(), header.getValue());
            }
        }
        // Zero or a negative time sends no If-Modified-Since header.
        if (ifModifiedSince > 0) {
            connection.setIfModifiedSince(ifModifiedSince);
        }
        if (data != null) {
            // The length is counted in UTF-8 bytes, not characters: "ż" is one char but two bytes.
            byte[] body = data.getBytes("UTF-8");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            // Declaring the exact byte length sends Content-Length and streams the body instead of
            // buffering it.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream os = connection.getOutputStream();
            try {
                os.write(body);
            } finally {
                // Closing the stream in finally releases it even when a write fails; the
                // IOException still reaches the caller.
                os.close();
            }
        }
        return connection;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        // A null name or value is encoded as empty, so the pair (k, null) becomes "k=".
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
