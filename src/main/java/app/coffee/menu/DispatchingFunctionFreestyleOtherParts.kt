// The branch of another version's freestyle save screen dropped from DispatchingFunction.kt: nothing
// constructs it and it names members that exist nowhere (the binding's recipeName, favoriteSwitch,
// recipeImage and imagePlaceholder, the state's imageFile, the recipe's imageUri). Out of the build.
package app.coffee.menu

import android.net.Uri
import android.view.View
import com.airbnb.mvrx.Success
import app.freestyle.recipe.FreestyleRecipeSaveFragment
import app.freestyle.recipe.FreestyleRecipeSaveState

            /**
             * Renders the save screen from its state. Name and favorite are written into their
             * views only on the first Success, guarded by the fragment's recipeLoaded and
             * favoriteLoaded flags, so a later state change does not reset what the user has typed
             * or toggled since.
             */
            6 -> {
                val state = argument as FreestyleRecipeSaveState
                val fragment = captured as FreestyleRecipeSaveFragment
                val recipe = state.recipe
                if (recipe is Success<*> && !fragment.recipeLoaded) {
                    val loaded = recipe.value
                    if (loaded != null) {
                        fragment.binding.recipeName.setText(loaded.name)
                    } else {
                        // A Success carrying null gets a fixed string resource as the name
                        // instead.
                        fragment.binding.recipeName.setText(2131886305)
                    }
                    fragment.recipeLoaded = true
                }
                val favorite = state.favorite
                if (favorite is Success<*> && !fragment.favoriteLoaded) {
                    // On when the favorite lookup succeeded with a value, off when it succeeded
                    // with null.
                    fragment.binding.favoriteSwitch.setChecked(favorite.value != null)
                    fragment.favoriteLoaded = true
                }
                // A picked image file takes precedence over the recipe's stored URI; with neither,
                // the image view hides and the placeholder shows, and every branch sets both views
                // so they never show together.
                val imageFile = state.imageFile
                if (imageFile != null) {
                    fragment.binding.recipeImage.setImageURI(Uri.fromFile(imageFile))
                    fragment.binding.recipeImage.setVisibility(View.VISIBLE)
                    fragment.binding.imagePlaceholder.setVisibility(View.GONE)
                } else {
                    if (recipe.invoke()?.imageUri != null) {
                        val recipeImage = fragment.binding.recipeImage
                        recipeImage.setImageURI(recipe.invoke()?.imageUri)
                        fragment.binding.recipeImage.setVisibility(View.VISIBLE)
                        fragment.binding.imagePlaceholder.setVisibility(View.GONE)
                    } else {
                        fragment.binding.recipeImage.setVisibility(View.GONE)
                        fragment.binding.imagePlaceholder.setVisibility(View.VISIBLE)
                    }
                }
                Unit
            }
