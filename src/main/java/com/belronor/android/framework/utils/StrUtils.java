/*
 * String helpers that treat null and empty text as alike, plus a recursive renderer that turns any
 * object into readable text. getString picks a format by the argument's runtime type and hands
 * arrays, lists and other objects to joinArray or the joinStrings overloads. Those call getString
 * back for each element, so nested arrays and lists are rendered at every depth. The Context
 * passed in is only used to resolve Integer arguments as string resources.
 */
package com.belronor.android.framework.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belronor.localization.LocaleUtils;
import com.belronor.mapsdk.utils.ObjUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StrUtils {

    /**
     * Null sorts before any non-null string; when ObjUtils.equals holds for the pair, the result
     * is 0 without a case-insensitive comparison.
     */
    private static int compareToIgnoreCase(String str1, String str2) {
        if (ObjUtils.equals(str1, str2)) return 0;
        if ((str1 == null) || (str2 == null)) return str1 == null ? -1 : 1;
        return str1.compareToIgnoreCase(str2);
    }

    public static boolean equalToIgnoreCase(String string1, String string2) {
        return compareToIgnoreCase(string1, string2) == 0;
    }

    /**
     * Unlike String.equals, equals(null, "") and equals("", null) both return true, because
     * TextUtils.isEmpty is true for both.
     */
    public static boolean equals(String string1, String string2) {
        // null and empty strings are treated as equal
        return (string1 == string2
                || (string1 != null && string1.equals(string2))
                || (TextUtils.isEmpty(string1) && TextUtils.isEmpty(string2)));
    }

    public static String valueOf(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    public static String toCapitalize(final String str) {
        // First character uppercase, all other - lowercase
        if (TextUtils.isEmpty(str) || str.length() == 1) return str;
        // The first character goes through Character.toUpperCase, and the rest is lowercased with
        // Locale.US so the result does not vary with the device locale; "hELLO" becomes "Hello".
        return Character.toUpperCase(str.charAt(0)) + str.substring(1).toLowerCase(Locale.US);
    }

    public static String getLocalizedString(@NonNull Context context, String localizeKey) {
        return LocaleUtils.getName(context, localizeKey, localizeKey);
    }

    public static String join(String delimiter, Object... item) {
        return TextUtils.join(delimiter, item);
    }

    /**
     * Checks only the form, not the range, so a digit string too long for an int still returns
     * true.
     */
    public static boolean isInteger(@Nullable String str) {
        if ((str == null) || (str.length() <= 0))
            return false;

        int strLength = str.length();
        int offset = 0;

        final int firstChar = Character.codePointAt(str, offset);
        // A single leading sign is allowed; "-" or "+" alone returns false, and "+-5" fails in the
        // loop because '-' is not a digit.
        if ((firstChar == '-') || (firstChar == '+')) {
            offset += Character.charCount(firstChar);
            if (offset >= strLength) return false;
        }

        while (offset < strLength) {
            int cp = Character.codePointAt(str, offset);
            // Character.isDigit accepts any Unicode decimal digit, not only ASCII '0' to '9'.
            if (!Character.isDigit(cp)) {
                return false;
            }
            offset += Character.charCount(cp);
        }

        return true;
    }

    public static String getString(@Nullable Context context, @Nullable Object argument) {
        // String value representation for any object
        String result;
        if (argument == null) {
            result = "(null)";
        } else if (argument instanceof String
                || argument instanceof StringBuilder
                || argument instanceof SpannedString
                || argument instanceof SpannableString) {
            result = argument.toString();
        } else if (argument instanceof Integer && context != null) {
            // It could be a resource, otherwise a plain value
            try {
                // Resource id 0 is never valid, so it is rendered as empty text instead of being
                // looked up.
                if (((Integer)argument).intValue() == 0) {
                    result = "";
                } else {
                    // Only reached with a non-null context; without one, an Integer falls through
                    // to the Number branch and prints as a number.
                    result = context.getString(((Integer) argument).intValue());
                }
            } catch (Resources.NotFoundException x) {
                // It's impossible to get a name from resource, return just a value
                result = String.valueOf(argument);
            }
        } else if (argument instanceof Number) {
            result = argument.toString();
        } else if (argument instanceof Object[]) {
            // For example, new String[]{"a", "b"} becomes "String[2] a b".
            result = joinArray(context, (Object[])argument);
        } else if (argument.getClass().isArray()) {
            // These are simple names such as "int[]". Object arrays were handled above, and every
            // primitive array type has its case.
            switch (argument.getClass().getSimpleName()) {
                case "int[]":
                    result = Arrays.toString((int[])argument);
                    break;
                case "long[]":
                    result = Arrays.toString((long[])argument);
                    break;
                case "float[]":
                    result = Arrays.toString((float[])argument);
                    break;
                case "double[]":
                    result = Arrays.toString((double[])argument);
                    break;
                case "byte[]":
                    result = Arrays.toString((byte[])argument);
                    break;
                case "char[]":
                    result = Arrays.toString((char[])argument);
                    break;
                case "boolean[]":
                    result = Arrays.toString((boolean[])argument);
                    break;
                case "short[]":
                    result = Arrays.toString((short[])argument);
                    break;
                default:
                    // Try to convert not primary arrays to string
                    result = joinStrings(context, argument.getClass().getSimpleName(),
                                                   argument.toString());

                    break;
            }
        } else if (argument instanceof List) {
            // The items come directly after the size with no space, and empty and null items are
            // dropped, so a list of "a" and "b" gives "List[2]a" then a newline then "b".
            result = String.format("List[%d]", ((List) argument).size())
                                   + joinStrings("\n", ((List) argument).toArray());
        } else {
            // Any other object becomes its simple class name, a space and its toString, so
            // Boolean.TRUE gives "Boolean true".
            result = joinStrings(context, argument.getClass().getSimpleName(),
                                           argument.toString());
        }

        return result;
    }

    /**
     * Each argument goes through getString, and the parts are separated by a single space.
     */
    public static String joinStrings(@Nullable Context context, @NonNull Object... args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(getString(context, arg));
        }
        return builder.toString();
    }

    public static String joinArray(@Nullable Context context, @NonNull Object[] args) {
        StringBuilder builder = new StringBuilder();
        // The header always makes the builder non-empty, so every element, including the first, is
        // preceded by a space.
        builder.append(String.format("%s[%d]", args.getClass().getComponentType().getSimpleName(),
                                     args.length));
        for (Object arg : args) {
            if (builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(getString(context, arg));
        }
        return builder.toString();
    }

    /**
     * Passes a null context, so Integer arguments print as numbers rather than being resolved as
     * resources. Arguments that render as empty or as "(null)" are skipped along with their
     * separator, so joinStrings(",", "a", null, "", "b") gives "a,b".
     */
    public static String joinStrings(String separator, @NonNull Object... args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            String argString = getString(null, arg);
            if (!hasText(argString) || "(null)".equals(argString)) {
                // Ignore empty strings
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(argString);
        }
        return builder.toString();
    }

    public static boolean hasText(@Nullable CharSequence text) {
        return (text != null) && (text.length() > 0);
    }

    public static String defaultString(final String str) {
        return str == null ? "" : str;
    }
}
