/*
 * Lets a component register and unregister callbacks that receive the new Configuration when it
 * reports a configuration change.
 */
package compat;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

public interface OnConfigurationChangedProvider {
  void addOnConfigurationChangedListener(@NonNull androidx.core.util.Consumer<Configuration> listener);

  void removeOnConfigurationChangedListener(@NonNull androidx.core.util.Consumer<Configuration> listener);
}
