/*
 * Binds item_dashboard_direct_keys, whose root RecyclerView also fills the list field. There are
 * no child lookups, so bind fails only for a null root or for a root that is not a RecyclerView.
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

/** View binding of res/layout/item_dashboard_direct_keys.xml. */
public final class ItemDashboardDirectKeysBinding implements ViewBinding {
  @NonNull private final RecyclerView rootView;
  @NonNull public final RecyclerView list;

  private ItemDashboardDirectKeysBinding(RecyclerView rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardDirectKeysBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardDirectKeysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_direct_keys, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardDirectKeysBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null root would end up stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // list is the root itself; a root of another type throws ClassCastException.
    RecyclerView list = (RecyclerView) rootView;
    return new ItemDashboardDirectKeysBinding((RecyclerView) rootView, list);
  }
}
