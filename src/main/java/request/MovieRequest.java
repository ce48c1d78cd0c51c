package request;

import java.util.LinkedHashMap;
import java.util.Map;

/** Form parameters of one server request (credentials, action, ids), in insertion order. */
public class MovieRequest {
    public final Map<String, String> params = new LinkedHashMap<>();

    public MovieRequest put(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }
}
