/*
 * Single-method callback that is handed an ActionResult; usable as a lambda.
 */
package app.callbacks;

import actions.ActionResult;

@FunctionalInterface
public interface ActionCallback<R> {
    void accept(ActionResult result);
}
