/*
 * Binds the installation manual layout, rooted in a LinearLayout, to a ViewPager, a
 * PageIndicatorView and two Buttons, next and skip. inflate creates the tree and optionally
 * attaches it to a parent. bind resolves each child by id in the order indicator, next, pager,
 * skip, and builds the object through the private constructor. If a child is missing, bind throws
 * with that id's name instead of returning a partial binding.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.rd.PageIndicatorView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_installation_manual.xml. */
public final class FragmentInstallationManualBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final PageIndicatorView indicator;
  @NonNull public final Button next;
  @NonNull public final ViewPager pager;
  @NonNull public final Button skip;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentInstallationManualBinding(LinearLayout rootView, PageIndicatorView indicator, Button next, ViewPager pager, Button skip) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.next = next;
    this.pager = pager;
    this.skip = skip;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallationManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstallationManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_installation_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstallationManualBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // For example, a tree with indicator and next but no pager sets id to the pager id and breaks
    // out, and skip is never searched.
    missingId: {
      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }
      // Reached only if all four lookups returned views.
      return new FragmentInstallationManualBinding((LinearLayout) rootView, indicator, next, pager, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
