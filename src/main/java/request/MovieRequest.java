package request;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** Form parameters of one server request (credentials, action, ids), in insertion order. */
public class MovieRequest {
    public final Map<String, String> params = new LinkedHashMap<>();

    public MovieRequest put(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    /** The parameters as an application/x-www-form-urlencoded body or query string. */
    public String toQuery() {
        try {
            return encode();
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private String encode() throws java.io.UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
