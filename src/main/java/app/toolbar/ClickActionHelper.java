/*
 * Static helpers for string building, dependency registration and conversions between integer
 * codes and names. actionName and actionFromName map 1, 2 and 3 to SINGLE, LONG and MENU and back,
 * and dimensionName covers codes 1 to 8.
 */
package app.toolbar;

import android.net.Uri;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;

public final class ClickActionHelper {

    public static String concatWithUri(String prefix, Uri uri) {
        // StringBuilder.append(Object) goes through String.valueOf, so a null uri gives the prefix
        // followed by "null".
        return new StringBuilder(prefix).append(uri).toString();
    }

    /**
     * Appends i and suffix to sb, copies all of sb into stringBuffer and returns a new builder
     * seeded with next, leaving sb's text in place. For example, sb "w=", i 5 and suffix ";" add
     * "w=5;" to the buffer.
     */
    public static StringBuilder appendAndCreate(StringBuilder sb, int i, String suffix, StringBuffer stringBuffer, String next) {
        sb.append(i);
        sb.append(suffix);
        stringBuffer.append(sb.toString());
        return new StringBuilder(next);
    }

    public static void subscribe(BeanDefinition definition, Module module) {
        module.indexPrimaryType(new FactoryInstanceFactory<>(definition));
    }

    public static String actionName(int i) {
        if (i == 1) {
            return "SINGLE";
        }
        if (i == 2) {
            return "LONG";
        }
        if (i == 3) {
            return "MENU";
        }
        // Any code other than 1 to 3 throws a NullPointerException.
        throw null;
    }

    public static String dimensionName(int i) {
        if (i == 1) {
            return "UNKNOWN";
        }
        if (i == 2) {
            return "HORIZONTAL_DIMENSION";
        }
        if (i == 3) {
            return "VERTICAL_DIMENSION";
        }
        if (i == 4) {
            return "LEFT";
        }
        if (i == 5) {
            return "RIGHT";
        }
        if (i == 6) {
            return "TOP";
        }
        if (i == 7) {
            return "BOTTOM";
        }
        // Codes outside 1 to 8 return the string "null", not a null reference.
        if (i != 8) {
            return "null";
        }
        return "BASELINE";
    }

    public static int actionFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        } else if (name.equals("SINGLE")) {
            return 1;
        } else {
            if (name.equals("LONG")) {
                return 2;
            }
            if (name.equals("MENU")) {
                return 3;
            }
            throw new IllegalArgumentException("No enum constant net.galvivik.helper.feature.files.entities.ClickAction.".concat(name));
        }
    }
}
