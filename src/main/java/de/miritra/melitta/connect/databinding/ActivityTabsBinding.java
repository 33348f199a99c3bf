/*
 * Binds the tabs activity's layout: a LinearLayout root holding a TabLayout and an included
 * toolbar. inflate creates the layout and hands it to bind, which finds tabLayout and then toolbar
 * by id and throws a NullPointerException naming the first one not found.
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
import com.google.android.material.tabs.TabLayout;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/activity_tabs.xml. */
public final class ActivityTabsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ToolbarBinding toolbar;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ActivityTabsBinding(LinearLayout rootView, TabLayout tabLayout, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only when asked, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabsBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
      // The root is cast to LinearLayout, so a layout whose root is another type fails here with
      // ClassCastException rather than the missing-view error.
      return new ActivityTabsBinding((LinearLayout) rootView, tabLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
