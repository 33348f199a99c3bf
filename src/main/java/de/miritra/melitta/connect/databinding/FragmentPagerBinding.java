/*
 * Binds the fragment_pager layout, a LinearLayout root with a single ViewPager found by the id
 * pager. bind is the one place the pager is located, and both inflate overloads end there. A
 * missing pager raises a NullPointerException that names its id.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_pager.xml. */
public final class FragmentPagerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ViewPager pager;

  public FragmentPagerBinding(LinearLayout rootView, ViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Only one lookup happens here, so on failure id always holds R.id.pager.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new FragmentPagerBinding((LinearLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
