/*
 * Binds the fragment_manage_profiles layout: a FrameLayout root holding a LinearLayout with id
 * loadingGroup and a RecyclerView with id profiles. bind looks both up in that order and keeps
 * them as public fields. If either is missing, it throws a NullPointerException whose message
 * carries that view's resource name.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_manage_profiles.xml. */
public final class FragmentManageProfilesBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final LinearLayout loadingGroup;
  @NonNull public final RecyclerView profiles;

  private FragmentManageProfilesBinding(FrameLayout rootView, LinearLayout loadingGroup, RecyclerView profiles) {
    this.rootView = rootView;
    this.loadingGroup = loadingGroup;
    this.profiles = profiles;
  }

  @Override @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manage_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageProfilesBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it sought; for
    // example, if loadingGroup is found but profiles is not, id is R.id.profiles and the message
    // names profiles.
    missingId: {
      id = R.id.loadingGroup;
      LinearLayout loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }
      id = R.id.profiles;
      RecyclerView profiles = ViewBindings.findChildViewById(rootView, id);
      if (profiles == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new FragmentManageProfilesBinding((FrameLayout) rootView, loadingGroup, profiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
