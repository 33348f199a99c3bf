/*
 * Wraps the inflated fragment_list layout, whose root view is itself the RecyclerView, so the root
 * and the list field are the same object. Both inflate overloads end in bind, and bind can also
 * take a view that is already inflated.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_list.xml. */
public final class FragmentListBinding implements ViewBinding {
  @NonNull private final RecyclerView rootView;
  @NonNull public final RecyclerView list;

  private FragmentListBinding(RecyclerView rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent; the root is then
    // attached by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup is needed because the root is the list; a root of any other type fails this
    // cast with ClassCastException.
    RecyclerView list = (RecyclerView) rootView;
    return new FragmentListBinding((RecyclerView) rootView, list);
  }
}
