/*
 * Binds the fragment_tutorial_detail layout to typed references. inflate builds the view tree and
 * hands it to bind, which looks up the page indicator and the view pager beneath the root. bind
 * then casts the root to LinearLayout and stores all three in final fields. A lookup that returns
 * null makes bind throw a NullPointerException naming that id, so a binding built this way never
 * holds a null view.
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
import com.rd.PageIndicatorView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_tutorial_detail.xml. */
public final class FragmentTutorialDetailBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final PageIndicatorView pageIndicator;
  @NonNull public final ViewPager viewPager;

  private FragmentTutorialDetailBinding(LinearLayout rootView, PageIndicatorView pageIndicator, ViewPager viewPager) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from the
    // parent without adding the view; the add happens next, only on request. A true attachToParent
    // with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tutorial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialDetailBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found, and reaching the return means both lookups succeeded.
    missingId: {
      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentTutorialDetailBinding((LinearLayout) rootView, pageIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
