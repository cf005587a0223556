/*
 * AdListener subclass that overrides nothing, so every callback keeps the library's default
 * behavior.
 */
package ads;

import com.google.android.gms.ads.AdListener;

public final class InterstitialListener extends AdListener {
}
