/*
 * Binds activity_toolbar: a LinearLayout root holding an AppBarLayout and an included toolbar.
 * inflate creates the layout unattached and passes it to bind, which finds appBarLayout and then
 * toolbar by id. bind builds the binding only when both are present; otherwise it throws a
 * NullPointerException naming the first id not found.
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
import com.google.android.material.appbar.AppBarLayout;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/activity_toolbar.xml. */
public final class ActivityToolbarBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AppBarLayout appBarLayout;
  /**
   * Built by ToolbarBinding.bind from the view found under R.id.toolbar.
   */
  @NonNull public final ToolbarBinding toolbar;

  private ActivityToolbarBinding(LinearLayout rootView, AppBarLayout appBarLayout, ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation, so a true attachToParent with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.activity_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
      return new ActivityToolbarBinding((LinearLayout) rootView, appBarLayout, binding_toolbar);
    }
    // Here id is appBarLayout or toolbar, whichever lookup returned null first; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
