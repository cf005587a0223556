package app.converter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.media.ui.MediaFilesFragment;

import base.BaseFragment;

import serialization.d0_2;

import com.example.savefromNew.R;

import moxy.PresenterScopeKt;

import net.galvivik.helper.files.children.video.VideoPresenter;
import net.galvivik.helper.main.MainActivity;

import qg.f_2;
import qg.l0_2;

import search.SearchFragment;

/**
 * One class serves three screens: kind selects the action, and target must be the matching
 * fragment type, or the cast throws ClassCastException.
 */
public final class NavigationClickListener implements View.OnClickListener {
  public final int kind;
  public final BaseFragment target;

  public NavigationClickListener(BaseFragment target, int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        ConverterFragment converterFragment = (ConverterFragment)this.target;
        VideoPresenter presenter = (VideoPresenter) converterFragment.presenter$delegate.getValue(converterFragment, ConverterFragment.$$delegatedProperties[0]);
        f_2<?> flow = presenter.repository.observe();
        VideoClickAction action = new VideoClickAction(presenter, null);
        // runs the action for the flow's values in the presenter's scope
        d0_2.H(new l0_2(action, flow), PresenterScopeKt.getPresenterScope(presenter));
        break;
      }
      case 1: {
        MediaFilesFragment mediaFilesFragment = (MediaFilesFragment)this.target;
        FragmentActivity activity = mediaFilesFragment.getActivity();
        // Only a MainActivity host can change the selected item; any other host, or null when
        // detached, makes the click a no-op.
        if(!(activity instanceof MainActivity)) {
          activity = null;
        }

        if(activity == null) {
          break;
        }

        ((MainActivity)activity).setSelectedNavItem(R.id.navigation_browser);
        break;
      }
      // Any kind other than 0 or 1 expects a SearchFragment target.
      default: {
        SearchFragment searchFragment = (SearchFragment)this.target;
        searchFragment.getParentFragmentManager().P();
      }
    }
  }
}
