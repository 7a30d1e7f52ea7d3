/*
 * Fetches a URL with HttpURLConnection and returns the response body as a string, or null when the
 * status is not 200 or any exception occurs. The body is read one byte at a time into memory and
 * decoded with the platform default charset, and the connection is disconnected whenever one was
 * opened.
 */
package com.landevel.signuplogin;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonUtils {
    private Context _context;

    public JsonUtils(Context context) {
        _context = context;
    }

    public static String getJSONString(String url) {

        String jsonString = null;
        HttpURLConnection linkConnection=null;
        try {
            URL linkurl = new URL(url);
            //make connection
            linkConnection = (HttpURLConnection) linkurl.openConnection();

            // Any status other than 200 skips reading, leaving the result null.
            if (linkConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream linkinStream = linkConnection.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                int j;

                // Reads single bytes until read() returns -1 at end of stream.
                while ((j = linkinStream.read()) != -1) {
                    baos.write(j);
                }

                byte[] data = baos.toByteArray();
                // Uses the platform default charset to turn the bytes into text.
                jsonString = new String(data);

            }
        } catch (Exception e) {
            // Errors are only printed; the caller sees null.
            e.printStackTrace();
        }finally{
            if(linkConnection!=null) {
                linkConnection.disconnect();
            }
        }

        return jsonString;
    }
}
