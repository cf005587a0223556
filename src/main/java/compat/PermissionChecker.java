/*
 * Checks a permission in two stages: first the Context permission check, then, where the
 * permission maps to an app op, the app-op mode for the resolved package. The three entry points
 * differ only in which pid, uid and package they pass to checkPermission: the current Binder
 * caller, or this process itself.
 */
package compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.ObjectsCompat;

public final class PermissionChecker {
  public static int checkCallingPermission(@NonNull Context context, @NonNull String permission) {
    // The package name is known only when the caller is this same process; otherwise null makes
    // checkPermission look it up from the uid.
    return PermissionChecker.checkPermission(context, permission, Binder.getCallingPid(), Binder.getCallingUid(), (Binder.getCallingPid() == Process.myPid() ? context.getPackageName() : null));
  }

  // Returns 0 if granted, -1 if the permission is denied, -2 if the app op denies it.
  public static int checkPermission(@NonNull Context context, @NonNull String permission, int pid, int uid, @Nullable String packageName) {
    int mode;
    if(context.checkPermission(permission, pid, uid) == -1) {
      return -1;
    }

    // Below API 23 op stays null, so passing the context check alone counts as granted.
    String op = Build.VERSION.SDK_INT >= 23 ? AppOpsManager.permissionToOp(permission) : null;
    if(op == null) {
      return 0;
    }

    if(packageName == null) {
      // A uid can hold several packages, and the first one listed is used; a null or empty list
      // counts as denied.
      String[] packages = context.getPackageManager().getPackagesForUid(uid);
      if(packages == null || packages.length <= 0) {
        return -1;
      }

      packageName = packages[0];
    }

    // When this app checks itself on API 29 and above, both the Binder caller and this uid under
    // its op package name must be allowed (mode 0).
    if(Process.myUid() == uid && ObjectsCompat.equals(context.getPackageName(), packageName)) {
      if(Build.VERSION.SDK_INT >= 29) {
        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
        mode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
        if(mode == 0) {
          mode = appOpsManager.checkOpNoThrow(op, uid, context.getOpPackageName());
        }
      }
      else if(Build.VERSION.SDK_INT >= 23) {
        mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
      }
      else {
        mode = 1;
      }
    }
    else if(Build.VERSION.SDK_INT >= 23) {
      mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
    }
    else {
      mode = 1;
    }

    // Any mode other than 0 (allowed), such as ignored or errored, maps to -2.
    return mode == 0 ? 0 : -2;
  }

  public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
    return PermissionChecker.checkPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
  }
}
