/*
 * Wraps AccessibilityManager.getRecommendedTimeoutMillis, so callers get a timeout adjusted to the
 * user's accessibility settings for icon and text content.
 */
package app.dispatch;

import android.view.accessibility.AccessibilityManager;

public final class AccessibilityHelper {
    public static
    int getRecommendedTimeout(AccessibilityManager accessibilityManager, int originalTimeout) {
        // 3 = FLAG_CONTENT_ICONS | FLAG_CONTENT_TEXT
        return accessibilityManager.getRecommendedTimeoutMillis(originalTimeout, 3);
    }
}
