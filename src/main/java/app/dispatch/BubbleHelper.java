/*
 * Removes any bubble metadata from a notification builder by setting it to null.
 */
package app.dispatch;

import android.app.Notification;

public final class BubbleHelper {
    public static
    void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }
}
