package tv.player.util.view.jsevaluator;

import androidx.annotation.Keep;

/**
 * JsFunctionCallFormatter class to create (and escape) javascript function calling strings.
 */
@Keep
public class JsFunctionCallFormatter {
    /**
     * Escape javascript string parameters and return param as a string.
     *
     * @param param to the JS function.
     */
    public static String paramToString(Object param) {
        // Escape string parameters.
        if (param instanceof String) {
            String str = (String) param;

            // First escape backslashes, then escape quotes.  We have to escape backslashes first
            // to prevent the addition of backslashes when escaping quotes.
            str = str.replace("\\", "\\\\");
            str = str.replace("\"", "\\\"");

            // Make sure any embedded new lines are escaped as well.  These cause
            // "Uncaught SyntaxError: Unexpected token ILLEGAL" to be thrown.
            str = str.replace("\n", "\\n");

            // Returns a double-quoted JS literal; for example, say "hi" becomes "say \"hi\"".
            return "\"" + str + "\"";
        }

        // If this isn't a String, check to see if it is a number...
        try {
            // Non-strings pass through only if their text parses as a double, such as 42 or 1.5;
            // anything else, such as true, becomes an empty string.
            Double.parseDouble(param.toString());
            return param.toString();
        } catch (NumberFormatException ex) {
            return "";
        }
    }

    /**
     * Returns stringified version of javascript function call.
     * @param functionName to call.
     */
    public static String toString(String functionName, Object... params) {
        // For example, toString("f", "a", 2) yields f("a", 2), and with no params it yields f().
        StringBuilder paramsString = new StringBuilder();
        for (Object param : params) {
            if (paramsString.length() > 0) {
                paramsString.append(", ");
            }
            paramsString.append(paramToString(param));
        }
        return functionName + "(" + paramsString + ")";
    }
}
