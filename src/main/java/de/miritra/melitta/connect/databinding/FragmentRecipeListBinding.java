/*
 * Wraps the fragment_recipe_list layout, whose root is itself the RecyclerView exposed as recipes.
 * No child lookup takes place: bind only rejects a null view and casts the root, so the recipes
 * field and getRoot return the same object.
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

/** View binding of res/layout/fragment_recipe_list.xml. */
public final class FragmentRecipeListBinding implements ViewBinding {
  @NonNull private final RecyclerView rootView;
  @NonNull public final RecyclerView recipes;

  private FragmentRecipeListBinding(RecyclerView rootView, RecyclerView recipes) {
    this.rootView = rootView;
    this.recipes = recipes;
  }

  @Override @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeListBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding holding null would be
    // returned; the exception names the parameter instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView recipes = (RecyclerView) rootView;
    return new FragmentRecipeListBinding((RecyclerView) rootView, recipes);
  }
}
