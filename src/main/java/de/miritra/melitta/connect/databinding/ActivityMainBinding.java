/*
 * Holds the views of the main activity's layout: a drawer root with a background image, a
 * collapsing toolbar, two navigation views and an included toolbar. inflate creates the layout and
 * passes its root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only when every one is found; otherwise it throws a NullPointerException naming the first id not
 * found. Callers use getRoot as the content view and the public fields to reach the views.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/activity_main.xml. */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root is the DrawerLayout itself; drawerLayout holds the same object, cast from the same
   * root view in bind.
   */
  @NonNull private final DrawerLayout rootView;
  /**
   * Holds the SimpleDraweeView found under R.id.backgroundImage.
   */
  @NonNull public final SimpleDraweeView recyclerView;
  @NonNull public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull public final DrawerLayout drawerLayout;
  @NonNull public final NavigationView navigationView;
  /**
   * Holds the NavigationView found under R.id.settingsNavigationView.
   */
  @NonNull public final NavigationView secondaryNavigationView;
  /**
   * Built by ToolbarBinding.bind from the view found under R.id.toolbar.
   */
  @NonNull public final ToolbarBinding toolbarContainer;

  public ActivityMainBinding(DrawerLayout rootView, SimpleDraweeView recyclerView, CollapsingToolbarLayout collapsingToolbar, DrawerLayout drawerLayout, NavigationView navigationView, NavigationView secondaryNavigationView, ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.collapsingToolbar = collapsingToolbar;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.secondaryNavigationView = secondaryNavigationView;
    this.toolbarContainer = toolbarContainer;
  }

  @Override @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent only supplying layout params. When
    // attachToParent is true the root is added afterwards, which needs a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      SimpleDraweeView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.collapseToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      // The drawer needs no lookup because the root itself is the drawer; this cast throws
      // ClassCastException if the layout's root is of another type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      id = R.id.settingsNavigationView;
      NavigationView secondaryNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryNavigationView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);
      return new ActivityMainBinding((DrawerLayout) rootView, recyclerView, collapsingToolbar, drawerLayout, navigationView, secondaryNavigationView, binding_toolbarContainer);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // layout lacking navigationView breaks after backgroundImage and collapseToolbar were found,
    // so the message names R.id.navigationView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
