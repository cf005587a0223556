package app.converter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.events.MainView;

import com.example.savefromNew.R;

import net.galvivik.helper.files.children.video.VideoPresenter;

/**
 * One class serves three screens: kind selects the action, and target must be the matching
 * fragment type, or the cast throws ClassCastException.
 */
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
    switch (this.kind) {
      case 0: {
        // The convert button of the video list.
        ((VideoPresenter) ((ConverterFragment) this.target).createPresenter()).convertClick();
        break;
      }
      case 1: {
        FragmentActivity activity = this.target.getActivity();
        // Only the main screen (MainView) can change the selected item; any other host, or null
        // when detached, makes the click a no-op.
        if (activity instanceof MainView) {
          ((MainView) activity).setSelectedNavItem(R.id.navigation_browser);
        }
        break;
      }
      // Any kind other than 0 or 1 closes the target (the search screen).
      default: {
        this.target.getParentFragmentManager().popBackStack();
      }
    }
  }
}
