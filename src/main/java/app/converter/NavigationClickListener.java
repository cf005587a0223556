/*
 * Runs one of three fragment actions on click, chosen by the integer kind fixed at construction.
 * Kind 0 asks the converter fragment's presenter to convert, kind 1 switches the host's selected
 * navigation item to the browser entry, and any other kind pops the fragment's back stack.
 */
package app.converter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.media.ui.MediaFilesFragment;

import androidx.fragment.app.Fragment;

import com.example.savefromNew.R;

import net.galvivik.helper.files.children.video.VideoPresenter;
import app.events.MainView;

public final class NavigationClickListener implements View.OnClickListener {
  public final int kind;
  public final Fragment target;

  public NavigationClickListener(Fragment target, int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // The kind must match the target's class: kind 0 needs a ConverterFragment and kind 1 a
    // MediaFilesFragment, or the cast throws ClassCastException.
    switch (this.kind) {
      case 0: {
        ConverterFragment converterFragment = (ConverterFragment)this.target;
        VideoPresenter presenter = (VideoPresenter) converterFragment.createPresenter();
        // the convert button's action
        presenter.convertClick();
        break;
      }
      case 1: {
        MediaFilesFragment mediaFilesFragment = (MediaFilesFragment)this.target;
        FragmentActivity activity = mediaFilesFragment.getActivity();
        // Only a MainView host (MainActivity) can change the selected item; any other host, or null when
        // detached, makes the click a no-op.
        if(!(activity instanceof MainView)) {
          activity = null;
        }

        if(activity == null) {
          break;
        }

        ((MainView)activity).setSelectedNavItem(R.id.navigation_browser);
        break;
      }
      default: {
        // Any kind other than 0 or 1, for example 2, lands here and pops the top entry of the
        // fragment manager that holds the target.
        this.target.getParentFragmentManager().popBackStack();
      }
    }
  }
}
