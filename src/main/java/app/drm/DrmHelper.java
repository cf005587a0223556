/*
 * Supplies a media DRM for a scheme UUID and falls back to a dummy DRM when the framework rejects
 * the scheme. It also holds static helpers that have nothing to do with DRM: two inverse maps
 * between offsets and positions, a Koin scope lookup, string concatenation, and names for numeric
 * kind and log-level codes. There are no fields, so none of these share state.
 */
package app.drm;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.util.Log;

import java.util.UUID;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class DrmHelper implements ExoMediaDrm.Provider {
    // Maps an offset in steps of 8 from -16 to 48 onto a position from 1 to 9; anything else is 10.
    public static int levelFromOffset(int offset) {
        // Worked example: offset 24 matches the sixth test and returns 6. Offset 20 matches none
        // and returns 10, which offsetFromLevel turns into 56, so only the nine listed offsets
        // survive a round trip unchanged.
        if (offset == -16) {
            return 1;
        }
        if (offset == -8) {
            return 2;
        }
        if (offset == 0) {
            return 3;
        }
        if (offset == 8) {
            return 4;
        }
        if (offset == 16) {
            return 5;
        }
        if (offset == 24) {
            return 6;
        }
        if (offset == 32) {
            return 7;
        }
        if (offset == 40) {
            return 8;
        }
        if (offset == 48) {
            return 9;
        }
        return 10;
    }

    // Inverse of levelFromOffset; position 10 maps to 56.
    public static int offsetFromLevel(int level) {
        if (level == 1) {
            return -16;
        }
        if (level == 2) {
            return -8;
        }
        if (level == 3) {
            return 0;
        }
        if (level == 4) {
            return 8;
        }
        if (level == 5) {
            return 16;
        }
        if (level == 6) {
            return 24;
        }
        if (level == 7) {
            return 32;
        }
        if (level == 8) {
            return 40;
        }
        if (level == 9) {
            return 48;
        }
        // Levels outside 1 to 10, such as 0 or 11, reach throw null, which raises a
        // NullPointerException.
        if (level != 10) {
            throw null;
        }
        return 56;
    }

    /**
     * Both scope and parameters are null-checked under their given names before the lookup. The
     * requested type is passed on as its Kotlin class.
     */
    public static Object resolve(Scope scope, String scopeParamName, ParametersHolder parameters, String parametersParamName, Class type, Function0<ParametersHolder> function, Qualifier qualifier) {
        Intrinsics.checkNotNullParameter(scope, scopeParamName);
        Intrinsics.checkNotNullParameter(parameters, parametersParamName);
        // The qualifier and the function are passed to scope.get unchanged, and whatever get
        // returns comes back as a plain Object.
        return scope.get(JvmClassMappingKt.getKotlinClass(type), qualifier, function);
    }

    public static String concat(String first, String second) {
        // Neither argument is checked: a null first argument fails in the StringBuilder
        // constructor, while a null second argument is appended as the text null.
        return new StringBuilder(first).append(second).toString();
    }

    public static String kindName(int kind) {
        if (kind == 1) {
            return "Singleton";
        }
        if (kind == 2) {
            return "Factory";
        }
        // Only codes 1 to 3 have names; any other code reaches throw null and so raises a
        // NullPointerException.
        if (kind != 3) {
            throw null;
        }
        return "Scoped";
    }

    public static String logLevelName(int level) {
        if (level == 1) {
            return "AV_LOG_STDERR";
        }
        if (level == 2) {
            return "AV_LOG_QUIET";
        }
        if (level == 3) {
            return "AV_LOG_PANIC";
        }
        if (level == 4) {
            return "AV_LOG_FATAL";
        }
        if (level == 5) {
            return "AV_LOG_ERROR";
        }
        if (level == 6) {
            return "AV_LOG_WARNING";
        }
        if (level == 7) {
            return "AV_LOG_INFO";
        }
        if (level == 8) {
            return "AV_LOG_VERBOSE";
        }
        if (level == 9) {
            return "AV_LOG_DEBUG";
        }
        if (level == 10) {
            return "AV_LOG_TRACE";
        }
        // Unlike the other two lookups, an unknown level does not throw but returns the
        // four-letter text null, for example for 0 or 11.
        return "null";
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID schemeUuid) {
        // Any failure to create the framework drm only fills failure, so no exception leaves this method.
        try {
            return FrameworkMediaDrm.newInstance(schemeUuid);
        } catch (UnsupportedDrmException failure) {
            // The wrapped failure is not reported; a fallback drm is returned instead.
            Log.e("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: " + schemeUuid + ".");
            // Returning a DummyExoMediaDrm means the caller never gets null when the scheme is
            // unsupported.
            return new DummyExoMediaDrm();
        }
    }
}
