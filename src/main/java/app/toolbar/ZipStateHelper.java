/*
 * Static helpers that map integer codes to names. modeName covers codes 1 and 2, stateName covers
 * ten stream-parsing states from HEADER to TRAILER, and resultName covers two results.
 * isFinalState is true only for code 3.
 */
package app.toolbar;

import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

public final class ZipStateHelper implements Func {
    public static final boolean isFinalState(int i) {
        return i == 3;
    }

    public static String modeName(int i) {
        if (i == 1) {
            return "and";
        }
        if (i == 2) {
            return "or";
        }
        // Codes other than 1 and 2 throw a NullPointerException.
        throw null;
    }

    /**
     * Appends both strings to sb, copies all of sb into stringBuffer and returns a new builder
     * that holds next. For example, sb "a", first "b" and second "c" add "abc" to the buffer.
     */
    public static StringBuilder appendPair(StringBuilder sb, String first, String second, StringBuffer stringBuffer, String next) {
        sb.append(first);
        sb.append(second);
        stringBuffer.append(sb.toString());
        return new StringBuilder(next);
    }

    public static String stateName(int i) {
        if (i == 1) {
            return "HEADER";
        }
        if (i == 2) {
            return "HEADER_EXTRA_LEN";
        }
        if (i == 3) {
            return "HEADER_EXTRA";
        }
        if (i == 4) {
            return "HEADER_NAME";
        }
        if (i == 5) {
            return "HEADER_COMMENT";
        }
        if (i == 6) {
            return "HEADER_CRC";
        }
        if (i == 7) {
            return "INITIALIZE_INFLATER";
        }
        if (i == 8) {
            return "INFLATING";
        }
        if (i == 9) {
            return "INFLATER_NEEDS_INPUT";
        }
        // Codes outside 1 to 10 return the string "null", not a null reference.
        if (i != 10) {
            return "null";
        }
        return "TRAILER";
    }

    public static String resultName(int i) {
        if (i == 1) {
            return "OK";
        }
        // Any code other than 1 or 2 returns the string "null".
        if (i != 2) {
            return "null";
        }
        return "BAD_CONFIG";
    }

    @Override
    public void call(Object obj) {
        Request value = (Request) obj;
    }
}
