/*
 * Defines a COMPLETE marker and an ErrorNotification wrapper that holds a throwable. Two wrappers
 * are equal when their errors are the same object or are equal by equals.
 */
package app.internal.events;

import java.io.Serializable;

public enum NotificationLite {
	COMPLETE;

	@Override
	public final String toString() {
		return "NotificationLite.Complete";
	}

	public static final class ErrorNotification implements Serializable {
		public final Throwable error;

		public ErrorNotification(Throwable error) {
			this.error = error;
		}

		@Override
		public final boolean equals(Object obj) {
			if (obj instanceof ErrorNotification) {
				Throwable e = ((ErrorNotification) obj).error;
				Throwable e2 = error;
				// The identity test runs first, so two wrappers holding null compare equal.
				if (e2 == e || e2 != null && e2.equals(e)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public final int hashCode() {
			return error.hashCode();
		}

		@Override
		public final String toString() {
			return "NotificationLite.Error[" + error + "]";
		}
	}
}
