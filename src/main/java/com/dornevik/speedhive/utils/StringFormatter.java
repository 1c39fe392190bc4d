/*
 * Fills named placeholders such as {name} in a text template with values registered through
 * with(), and keeps unknown placeholders and unclosed braces as written. A formatter is built from
 * a literal or an Android string resource, chained through with() calls, and rendered by format()
 * or toString().
 */
package com.dornevik.speedhive.utils;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class StringFormatter {

    private final String format;
    /**
     * Insertion-ordered map from tag to value; registering the same tag again replaces its earlier
     * value.
     */
    private final Map<String, Object> tags = new LinkedHashMap<>();

    private StringFormatter(String format) {
        this.format = format;
    }

    public static StringFormatter from(String format) {
        return new StringFormatter(format);
    }

    public static StringFormatter fromResource(Context context, int resourceId) {
        return new StringFormatter(context.getString(resourceId));
    }

    public StringFormatter with(String tag, Object replacement) {
        tags.put(tag, replacement);
        return this;
    }

    public String format() {
        StringBuffer substituted = new StringBuffer();
        char[] chars = format.toCharArray();
        int i;
        // The loop stops one character short of the end, so the last character is handled after
        // it. For an empty template the loop never runs and the result is empty.
        for (i = 0; i < (chars.length - 1); i++) {
            if (chars[i] != '{') {
                substituted.append(chars[i]);
            } else {
                i++;
                int endTagIndex = i;
                while (endTagIndex < chars.length && chars[endTagIndex] != '}') {
                    endTagIndex++;
                }
                if (endTagIndex == chars.length) {
                    // no closing brace: keep the rest as written
                    substituted.append(format.substring(i - 1));
                    i = endTagIndex;
                    break;
                }
                String tag = format.substring(i, endTagIndex);
                if (tags.containsKey(tag)) {
                    // For "Lap {n}" with n=3 this yields "Lap 3". A null value is appended by
                    // StringBuffer as the text null.
                    substituted.append(tags.get(tag));
                } else {
                    substituted.append("{" + tag + "}");
                }
                // the loop increment moves past the closing brace
                i = endTagIndex;
            }
        }
        // Appends the final character unless a tag or an unclosed brace already consumed it, which
        // leaves i at chars.length. A trailing '{' lands here and stays literal.
        if (i < chars.length) {
            substituted.append(chars[i]);
        }
        return substituted.toString();
    }

    @Override
    public String toString() {
        return format();
    }
}
