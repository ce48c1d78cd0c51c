package app.crypto;

import java.net.URLDecoder;
import java.net.URLEncoder;

/** Plain reversible text encoding for url values stored in the database (URL-encoding, UTF-8). */
public class TextCodec {
    public String encode(String text) {
        try {
            return text == null ? "" : URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    public String decode(String text) {
        try {
            return text == null ? "" : URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
