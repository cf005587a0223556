/*
 * Gathers errors into a shared AtomicReference until the reference is sealed. addError stores the
 * new throwable, or a CombinedException of the old and new ones, and retries with compare-and-set
 * when other threads race it. terminate puts the terminal marker in place and returns what was
 * there, so later addError calls are refused.
 */
package app.internal.events;

import java.util.concurrent.atomic.AtomicReference;

import errors.CombinedException;

public final class ExceptionsHelper {

	public static final NoFurtherExceptions terminal = new NoFurtherExceptions();

	public static <T> boolean addError(AtomicReference<Throwable> field,
									   Throwable exception) {
		boolean casFailed;
		do {
			Throwable current = field.get();
			// After terminate has run, the error is not recorded, and false reports this to the
			// caller.
			if (current == terminal) {
				return false;
			}
			Throwable update = current == null
					? exception
					: new CombinedException(current, exception);

			casFailed = false;
			// Try to update reference field
			while (true) {
				if (field.compareAndSet(current, update)) {
					casFailed = false;
					break;
				} else {
					casFailed = true;
				}
				// Another thread changed the field, so the outer loop rereads it and builds the
				// combined error again.
				if (field.get() != current) break;
			}
		} while (casFailed);
		return true;
	}

	public static <T> Throwable terminate(AtomicReference<Throwable> field) {
		Throwable current = field.get();
		// Skips the write when the field is already sealed. Returns null if no error was ever
		// stored.
		if (current != terminal) {
			current = field.getAndSet(terminal);
		}
		return current;
	}

	public static RuntimeException wrapAsRuntime(Throwable t) {
		if (t instanceof Error) {
			throw (Error) t;
		}
		if (t instanceof RuntimeException) {
			return (RuntimeException) t;
		}
		return new RuntimeException(t);
	}


	/**
	 * Stands as a stub for no further exceptions.
	 *
	 */
	public static final class NoFurtherExceptions extends Throwable {
		public NoFurtherExceptions() {
			super("No further exceptions");
		}

		@Override
		public final Throwable fillInStackTrace() {
			return this;
		}
	}
}
