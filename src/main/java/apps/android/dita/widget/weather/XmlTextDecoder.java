package apps.android.dita.widget.weather;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decodes the character and entity references left in a feed's text (e.g. a title escaped twice).
 */
public class XmlTextDecoder {
    private static final Pattern REFERENCE = Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|amp|lt|gt|quot|apos);");

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = REFERENCE.matcher(text);
        StringBuffer decoded = new StringBuffer();
        while (matcher.find()) {
            String name = matcher.group(1);
            String character;
            if (name.startsWith("#x") || name.startsWith("#X")) {
                character = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
            } else if (name.startsWith("#")) {
                character = new String(Character.toChars(Integer.parseInt(name.substring(1))));
            } else {
                character = "amp".equals(name) ? "&" : "lt".equals(name) ? "<" : "gt".equals(name) ? ">"
                        : "quot".equals(name) ? "\"" : "'";
            }
            matcher.appendReplacement(decoded, Matcher.quoteReplacement(character));
        }
        matcher.appendTail(decoded);
        return decoded.toString();
    }
}
