package compat;

import androidx.annotation.NonNull;

/**
 * Registers and removes listeners that are handed an Integer value.
 */
public interface OnTrimMemoryProvider {
  void addOnTrimMemoryListener(@NonNull h0.a_2<Integer> listener);

  void removeOnTrimMemoryListener(@NonNull h0.a_2<Integer> listener);
}
