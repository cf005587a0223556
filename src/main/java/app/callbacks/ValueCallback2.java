/*
 * Single-method callback that is handed one value of type R; usable as a lambda.
 */
package app.callbacks;

@FunctionalInterface
public interface ValueCallback2<R> {
    void accept(R value);
}
