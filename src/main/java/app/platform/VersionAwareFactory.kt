/*
 * Chooses a RandomSource from the Android SDK level, which is read once by reflection. A known
 * level below 34 gets FallbackRandomSource, and every other case gets ThreadLocalRandomSource.
 */
package app.platform

import app.factory.StrategyFactory
import app.random.ThreadLocalRandomSource
import app.rng.FallbackRandomSource
import app.rng.RandomSource

open class VersionAwareFactory : StrategyFactory() {
    final override fun createStrategy(): RandomSource {
        return when {
            // With sdkInt 33 this gives FallbackRandomSource. With 34, or with null, as on a plain
            // JVM without android.os.Build, it gives ThreadLocalRandomSource.
            SdkVersion.sdkInt != null && SdkVersion.sdkInt < 34 -> FallbackRandomSource()
            else -> ThreadLocalRandomSource()
        }
    }

    // Build.VERSION.SDK_INT read by reflection; null when it is unavailable or not positive
    object SdkVersion {
        /**
         * This is computed once when the object is first used, so later calls reuse the same
         * value.
         */
        val sdkInt: Int? =
            runCatching { Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int }
                .getOrNull()
                ?.takeIf { it > 0 }
    }
}
