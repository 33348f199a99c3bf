/*
 * Wraps an inflated fragment_base_recipe_detail view tree, exposing plain views and two nested
 * RecipeComponentBinding instances for included sub-layouts. Inflation goes through the inflate
 * overloads into bind. bind resolves ten children by id in a fixed order. For component1 and
 * component2 it first finds the container view, then hands it to RecipeComponentBinding.bind and
 * stores the nested binding rather than the view. The outer binding is created only after every
 * lookup and both nested binds succeed. A missing view is reported by the id last tried.
 */
package de.miritra.melitta.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.miritra.melitta.connect.R;

/** View binding of res/layout/fragment_base_recipe_detail.xml. */
public final class FragmentBaseRecipeDetailBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button actionButton;
  /**
   * Each nested binding is built from the view found under its own id, so component1 and
   * component2 wrap separate subtrees.
   */
  @NonNull public final RecipeComponentBinding component1;
  @NonNull public final RecipeComponentBinding component2;
  @NonNull public final ImageView image;
  @NonNull public final ImageButton imageButton;
  @NonNull public final RecyclerView recycler;
  @NonNull public final ScrollView scrollView;
  @NonNull public final TextView totalText;
  @NonNull public final LinearLayout twoCupsLayout;
  @NonNull public final SwitchCompat twoCupsSwitch;

  private FragmentBaseRecipeDetailBinding(LinearLayout rootView, Button actionButton, RecipeComponentBinding component1, RecipeComponentBinding component2, ImageView image, ImageButton imageButton, RecyclerView recycler, ScrollView scrollView, TextView totalText, LinearLayout twoCupsLayout, SwitchCompat twoCupsSwitch) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.component1 = component1;
    this.component2 = component2;
    this.image = image;
    this.imageButton = imageButton;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.totalText = totalText;
    this.twoCupsLayout = twoCupsLayout;
    this.twoCupsSwitch = twoCupsSwitch;
  }

  @Override @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRecipeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching depends only on attachToParent.
    View root = inflater.inflate(R.layout.fragment_base_recipe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRecipeDetailBinding bind(@NonNull View rootView) {
    // The id of the view looked up last, named when one is missing.
    int id;
    // id is reassigned before each lookup, so when a null breaks out of the block, id names that
    // view. For example, if actionButton and component1 resolve but component2 does not, id is
    // R.id.component2 and the lookups from image onward are skipped.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.component1;
      // Found as a plain View, because only its subtree is bound here, by
      // RecipeComponentBinding.bind on the next step.
      View component1 = ViewBindings.findChildViewById(rootView, id);
      if (component1 == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, before the outer lookups continue.
      // Any exception it throws leaves this method directly, without passing through the message
      // code after the block.
      RecipeComponentBinding binding_component1 = RecipeComponentBinding.bind(component1);
      // id is set again after the nested bind, so a later failure still names the outer view that
      // was missing.
      id = R.id.component2;
      View component2 = ViewBindings.findChildViewById(rootView, id);
      if (component2 == null) {
        break missingId;
      }
      RecipeComponentBinding binding_component2 = RecipeComponentBinding.bind(component2);
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }
      id = R.id.twoCupsLayout;
      LinearLayout twoCupsLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoCupsLayout == null) {
        break missingId;
      }
      id = R.id.twoCupsSwitch;
      SwitchCompat twoCupsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twoCupsSwitch == null) {
        break missingId;
      }
      // Reached only when all lookups and both nested binds succeeded. The root must be a
      // LinearLayout, and the nested bindings are passed instead of their container views.
      return new FragmentBaseRecipeDetailBinding((LinearLayout) rootView, actionButton, binding_component1, binding_component2, image, imageButton, recycler, scrollView, totalText, twoCupsLayout, twoCupsSwitch);
    }
    // Builds the error message from the name of the outer id that broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
