/*
 * Receives the result of the component-picking activity started through one of
 * RecipeDetailFragment's two launchers and stores the returned RecipeComponent in the matching
 * slot. The index fixed at registration picks the slot. After storing the component,
 * updateComponent redraws that slot's view with the same launcher and a RecipeStateHandler tagged
 * with the slot number.
 */
package app.recipes

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import app.recipes.RecipeStateHandler as RecipeDetailCallback

class ActivityResultHandler : ActivityResultCallback<ActivityResult> {
    /**
     * Slot selector: the fragment registers one handler with 0 for component1 and one with 1 for
     * component2; any value other than 0 falls through to component2.
     */
    @JvmField
    val index: Int

    @JvmField
    val fragment: RecipeDetailFragment

    constructor(recipeDetailFragment: RecipeDetailFragment, componentIndex: Int) {
        index = componentIndex
        fragment = recipeDetailFragment
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        when (index) {
            0 -> {
                // Cancelled results, results without data and results without a "component" extra
                // leave the fragment unchanged.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        // From API 33 the typed getParcelableExtra is used. Older versions read an
                        // untyped Parcelable and cast it with as?, so an extra of another type
                        // becomes null and is ignored.
                        val component = if (Build.VERSION.SDK_INT >= 33) {
                            data.getParcelableExtra("component", RecipeComponent::class.java)
                        } else {
                            data.getParcelableExtra<Parcelable>("component") as? RecipeComponent
                        }
                        if (component != null) {
                            // The field is set before updateComponent runs, so later reads such as
                            // updateTotalText and confirmExit already see the new choice.
                            fragment.component1 = component
                            updateComponent(
                                fragment,
                                fragment.binding.component1,
                                component,
                                fragment.launcher1,
                                RecipeDetailCallback(fragment, 1)
                            )
                        }
                    }
                }
            }

            else -> {
                // Mirror of the index-0 branch for the second slot, using binding.component2,
                // launcher2 and a handler tagged 2.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        val component = if (Build.VERSION.SDK_INT >= 33) {
                            data.getParcelableExtra("component", RecipeComponent::class.java)
                        } else {
                            data.getParcelableExtra<Parcelable>("component") as? RecipeComponent
                        }
                        if (component != null) {
                            fragment.component2 = component
                            updateComponent(
                                fragment,
                                fragment.binding.component2,
                                component,
                                fragment.launcher2,
                                RecipeDetailCallback(fragment, 2)
                            )
                        }
                    }
                }
            }
        }
    }
}
