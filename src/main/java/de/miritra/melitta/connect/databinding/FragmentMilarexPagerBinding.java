/*
 * Binds the fragment_milarex_pager layout: a FrameLayout root containing a ViewPager with id
 * viewPager and a TextView with id error. The inflate overloads create the tree and hand its root
 * to bind. bind fetches viewPager first and error second, and returns a binding only when both
 * exist.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_milarex_pager.xml. */
public final class FragmentMilarexPagerBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ViewPager viewPager;
  @NonNull public final TextView error;

  public FragmentMilarexPagerBinding(FrameLayout rootView, ViewPager viewPager, TextView error) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.error = error;
  }

  @Override @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMilarexPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMilarexPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated FrameLayout; when
    // attachToParent is true the view is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_milarex_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMilarexPagerBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    missingId: {
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      return new FragmentMilarexPagerBinding((FrameLayout) rootView, viewPager, error);
    }
    // Reached only from a break; getResourceName turns the int id into its resource name for the
    // message, for instance the one for error when only viewPager was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
