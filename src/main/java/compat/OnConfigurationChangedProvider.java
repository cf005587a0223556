package compat;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * Registers and removes listeners that are handed a Configuration value.
 */
public interface OnConfigurationChangedProvider {
  void addOnConfigurationChangedListener(@NonNull h0.a_2<Configuration> listener);

  void removeOnConfigurationChangedListener(@NonNull h0.a_2<Configuration> listener);
}
