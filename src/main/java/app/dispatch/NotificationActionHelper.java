/*
 * Sets whether a notification action is contextual, passing the flag straight to
 * Notification.Action.Builder.setContextual.
 */
package app.dispatch;

import android.app.Notification;

public final class NotificationActionHelper {
    public static
    void setActionContextual(Notification.Action.Builder action_Builder, boolean isContextual) {
        action_Builder.setContextual(isContextual);
    }
}
