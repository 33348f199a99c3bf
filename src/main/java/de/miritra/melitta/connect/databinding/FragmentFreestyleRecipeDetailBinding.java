/*
 * Holds typed references to the eight required child views of the freestyle recipe detail layout,
 * whose root is a ScrollView. inflate builds the tree, may add it to a parent, and hands it to
 * bind. bind checks the ids in a fixed order, from addComponentButton to warningLayout, and builds
 * the object through the private constructor. A missing id ends bind with an exception that names
 * it, so no partly filled instance is ever returned.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_freestyle_recipe_detail.xml. */
public final class FragmentFreestyleRecipeDetailBinding implements ViewBinding {
  /**
   * The same view given to bind, returned by getRoot.
   */
  @NonNull private final ScrollView rootView;
  @NonNull public final Button addComponentButton;
  /**
   * componentsContainer and warningLayout are typed LinearLayout. If the view with either id has
   * another type, the assignment in bind throws ClassCastException rather than reaching the
   * missing-id message.
   */
  @NonNull public final LinearLayout componentsContainer;
  @NonNull public final ImageButton favoriteButton;
  @NonNull public final Button prepareButton;
  @NonNull public final ImageButton savedRecipeView;
  @NonNull public final TextView totalText;
  @NonNull public final SwitchCompat twoCupsSwitch;
  @NonNull public final LinearLayout warningLayout;

  /**
   * Private, so every instance comes from bind, after each view has passed its null check.
   */
  private FragmentFreestyleRecipeDetailBinding(ScrollView rootView, Button addComponentButton, LinearLayout componentsContainer, ImageButton favoriteButton, Button prepareButton, ImageButton savedRecipeView, TextView totalText, SwitchCompat twoCupsSwitch, LinearLayout warningLayout) {
    this.rootView = rootView;
    this.addComponentButton = addComponentButton;
    this.componentsContainer = componentsContainer;
    this.favoriteButton = favoriteButton;
    this.prepareButton = prepareButton;
    this.savedRecipeView = savedRecipeView;
    this.totalText = totalText;
    this.twoCupsSwitch = twoCupsSwitch;
    this.warningLayout = warningLayout;
  }

  @Override @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreestyleRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreestyleRecipeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_freestyle_recipe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreestyleRecipeDetailBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // Ids are checked in the constructor's parameter order, and the first null stops the search.
    // For example, with favoriteButton and totalText both absent, only favoriteButton is named.
    missingId: {
      id = R.id.addComponentButton;
      Button addComponentButton = ViewBindings.findChildViewById(rootView, id);
      if (addComponentButton == null) {
        break missingId;
      }
      id = R.id.componentsContainer;
      LinearLayout componentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (componentsContainer == null) {
        break missingId;
      }
      id = R.id.favoriteButton;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }
      id = R.id.prepareButton;
      Button prepareButton = ViewBindings.findChildViewById(rootView, id);
      if (prepareButton == null) {
        break missingId;
      }
      id = R.id.savedRecipeView;
      ImageButton savedRecipeView = ViewBindings.findChildViewById(rootView, id);
      if (savedRecipeView == null) {
        break missingId;
      }
      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }
      id = R.id.twoCupsSwitch;
      SwitchCompat twoCupsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twoCupsSwitch == null) {
        break missingId;
      }
      id = R.id.warningLayout;
      LinearLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }
      // The root is cast only after all eight children are found.
      return new FragmentFreestyleRecipeDetailBinding((ScrollView) rootView, addComponentButton, componentsContainer, favoriteButton, prepareButton, savedRecipeView, totalText, twoCupsSwitch, warningLayout);
    }
    // getResourceName resolves the id that was set just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
