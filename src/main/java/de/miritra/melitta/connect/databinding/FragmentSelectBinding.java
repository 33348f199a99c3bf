/*
 * Binds the fragment_select layout: a FrameLayout root holding a RecyclerView items, a ProgressBar
 * progress and a TextView title. bind resolves them in that order and throws a
 * NullPointerException carrying the resource name of the first one it cannot find. A binding
 * therefore exists only when all three are present, and getRoot gives back the FrameLayout.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_select.xml. */
public final class FragmentSelectBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final RecyclerView items;
  @NonNull public final ProgressBar progress;
  @NonNull public final TextView title;

  private FragmentSelectBinding(FrameLayout rootView, RecyclerView items, ProgressBar progress, TextView title) {
    this.rootView = rootView;
    this.items = items;
    this.progress = progress;
    this.title = title;
  }

  @Override @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the FrameLayout itself comes back; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // With items present but progress absent, the break leaves id as R.id.progress and title is
    // never searched for.
    missingId: {
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast expects a FrameLayout root and throws ClassCastException otherwise.
      return new FragmentSelectBinding((FrameLayout) rootView, items, progress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
