/*
 * Performs blocking HTTP GET requests and a light string encoding used for request payloads.
 * httpGet builds a query string from the params map and passes the full URL to fetchUrl, which
 * reads the whole body as UTF-8 text through readStream. encode runs Base64, strips the padding
 * and reverses the text. decode strips any padding, reverses the text back and Base64-decodes it.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil
{

    /**
     * Ten seconds, applied only as the connect timeout.
     */
    private static int DEFAULT_TIMEOUT = 10 * 1000;

    public static String httpGet(String url, HashMap<String, String> params) {
        return httpGetWithTimeout(url, params, DEFAULT_TIMEOUT);
    }

    public static String httpGetWithTimeout(String url, HashMap<String, String> params, int timeout) {
        if (!url.endsWith("?")) {
            url = url + "?";
        }

        String query = "";
        // Keys and values are percent-encoded with Uri.encode. Pair order follows HashMap
        // iteration, which is unspecified, and an empty map leaves the URL ending in '?'.
        for (Map.Entry<String, String> entry: params.entrySet()) {
            query = query + (query.isEmpty() ? "" : "&") + Uri.encode(entry.getKey()) + "=" + Uri.encode(entry.getValue());
        }
        url = url + query;

        return fetchUrl(url, timeout);
    }

    /**
     * Any exception is printed and swallowed, so the method then returns the empty string it
     * started with.
     */
    public static String fetchUrl(String url, int timeout) {
        String httpResult = "";

        InputStream input = null;
        HttpURLConnection connection = null;

        try {

            Log.d(" --- data = ", url);

            URL requestURL = new URL(url);
            connection = (HttpURLConnection) requestURL.openConnection();
            connection.setConnectTimeout(timeout);
            connection.setRequestMethod("GET");

            // Starts the query
            input = connection.getInputStream();
            httpResult = readStream(input, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // The connection is disconnected whether or not the read succeeded.
                connection.disconnect();
            }
        }

        return httpResult;
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1. It then closes the
     * input stream and decodes all bytes at once in the given charset, so multi-byte characters
     * split across chunks are not broken.
     */
    public static String readStream(InputStream inputStream, String encode) throws Exception{
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while((len = inputStream.read(buffer)) != -1){
            bos.write(buffer, 0, len);
        }
        byte[] data = bos.toByteArray();
        bos.close();
        inputStream.close();
        return new String(data, encode);
    }

    private static String base64Encode(String content) {
        if (content == null) {
            return "";
        }

        // getBytes uses the platform default charset, and NO_WRAP keeps the output on a single
        // line with no line breaks.
        return Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
    }

    private static String base64Decode(String content) {
        if (content == null) {
            return "";
        }

        return new String(Base64.decode(content, Base64.NO_WRAP));
    }


    public static String encode(String decode) {
        if (TextUtils.isEmpty(decode)) {
            return "";
        }

        // Example: 'a' encodes to 'YQ==', padding removal gives 'YQ', and reversal gives 'QY'.
        String encode = HttpUtil.base64Encode(decode).replace("=", "");

        // reverse
        encode = new StringBuilder(encode).reverse().toString();
        return encode;
    }

    public static String decode(String encode) {
        if (TextUtils.isEmpty(encode)) {
            return "";
        }

        // For 'QY' this yields 'YQ' after reversal, which Base64 decodes back to 'a' even without
        // the padding.
        String decode = encode.replace("=", "");
        decode = new StringBuilder(decode).reverse().toString();
        decode = HttpUtil.base64Decode(decode);

        return decode;
    }

}
