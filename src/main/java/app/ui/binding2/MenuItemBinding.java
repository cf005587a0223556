/*
 * Wraps a root ConstraintLayout and its menu icon ImageView as a view binding. The static bind
 * builds one from an inflated view by looking up the required children and fails with a
 * NullPointerException that names the first missing ID.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.savefromNew.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  public MenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * All four children (description, iv_menu, title and type) must be found, though only the icon
   * is kept; the root itself must be a ConstraintLayout or the cast throws.
   */
  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a failed lookup breaks out with id naming the missing view;
    // if title is absent, id is R.id.title and the message shows its resource name.
    _missingId: {
      id = R.id.description;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break _missingId;
      }

      id = R.id.iv_menu;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break _missingId;
      }

      id = R.id.title;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break _missingId;
      }

      id = R.id.type;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break _missingId;
      }

      return new MenuItemBinding((ConstraintLayout) rootView, imageView);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
