/*
 * Holds a non-empty string identifier and compares, hashes and prints by that string alone. On API
 * 29 and above, the constructor also builds a platform LocusId from the id through the nested
 * helper.
 */
package compat;

import android.content.LocusId;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LocusIdWrapper {
  public static final class from {
    @NonNull
    public static LocusId create(@NonNull String id) {
      return new LocusId(id);
    }
  }

  public final String mId;

  public LocusIdWrapper(@NonNull String id) {
    super();
    // TextUtils.isEmpty is true for both null and "", so either one throws
    // IllegalArgumentException before mId is set.
    if(TextUtils.isEmpty(id)) {
      throw new IllegalArgumentException("id cannot be empty");
    }

    this.mId = id;
    if(Build.VERSION.SDK_INT >= 29) {
      from.create(id);
    }
  }

  @Override
  public boolean equals(@Nullable Object other) {
    boolean equal = true;
    if(this == other) {
      return true;
    }

    if(other == null) {
      return false;
    }

    if(LocusIdWrapper.class != other.getClass()) {
      return false;
    }

    String otherId = ((LocusIdWrapper)other).mId;
    String id = this.mId;
    if(id == null) {
      if(otherId != null) {
        equal = false;
      }

      return equal;
    }

    return id.equals(otherId);
  }

  @Override
  public int hashCode() {
    String id = this.mId;
    // Adds 31 to the id's hash, so equal ids always give equal hashes, matching equals.
    return (id == null ? 0 : id.hashCode()) + 0x1F;
  }

  @Override
  @NonNull
  public String toString() {
    // Prints only the id's length, not its text: "abc" gives LocusIdCompat[3_chars].
    return "LocusIdCompat[" + (this.mId.length() + "_chars") + "]";
  }
}
