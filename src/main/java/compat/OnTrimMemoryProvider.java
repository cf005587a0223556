/*
 * Registers and removes callbacks that receive an integer trim-memory level from the implementer.
 */
package compat;

import androidx.annotation.NonNull;

public interface OnTrimMemoryProvider {
  void addOnTrimMemoryListener(@NonNull androidx.core.util.Consumer<Integer> listener);

  void removeOnTrimMemoryListener(@NonNull androidx.core.util.Consumer<Integer> listener);
}
