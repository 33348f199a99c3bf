/*
 * Wraps the fragment_start layout, a ConstraintLayout root with no child views exposed, so bind
 * only checks the view for null and casts it. Both inflate overloads end in bind, and getRoot
 * returns that same root.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_start.xml. */
public final class FragmentStartBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  public FragmentStartBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    // The cast alone would let null through, since casting null succeeds, so this check stops a
    // binding with no root from being created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentStartBinding((ConstraintLayout) rootView);
  }
}
