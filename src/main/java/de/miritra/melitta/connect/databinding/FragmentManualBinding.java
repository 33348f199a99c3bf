/*
 * Binds the fragment_manual layout, whose root DrawerLayout serves both as the root and as the
 * drawer field. Within it, bind finds a VerticalViewPager with id pager and a RecyclerView with id
 * table_of_contents, checked in that order. It throws a NullPointerException naming the first id
 * that has no matching view.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;
import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/** View binding of res/layout/fragment_manual.xml. */
public final class FragmentManualBinding implements ViewBinding {
  @NonNull private final DrawerLayout rootView;
  /**
   * Same object as rootView: the root itself, cast rather than looked up.
   */
  @NonNull public final DrawerLayout drawer;
  @NonNull public final VerticalViewPager pager;
  @NonNull public final RecyclerView tableOfContents;

  public FragmentManualBinding(DrawerLayout rootView, DrawerLayout drawer, VerticalViewPager pager, RecyclerView tableOfContents) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.pager = pager;
    this.tableOfContents = tableOfContents;
  }

  @Override @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent for layout parameters but returns
    // the DrawerLayout itself.
    View root = inflater.inflate(R.layout.fragment_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    missingId: {
      // The drawer is the root, so no search is made for it and no id is set; a root that is not a
      // DrawerLayout fails here with ClassCastException before any lookup.
      DrawerLayout drawer = (DrawerLayout) rootView;
      id = R.id.pager;
      VerticalViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.table_of_contents;
      RecyclerView tableOfContents = ViewBindings.findChildViewById(rootView, id);
      if (tableOfContents == null) {
        break missingId;
      }
      return new FragmentManualBinding((DrawerLayout) rootView, drawer, pager, tableOfContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
