/*
 * Receives the result of the component editing screen. On RESULT_OK with an intent, it reads the
 * RecipeComponent from it and writes that component into a copy of the fragment's list at index
 * through setComponents.
 */
package app.freestyle.recipe

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.util.BundleCompat
import de.miritra.melitta.connect.bluetooth.RecipeComponent

/**
 * Takes the result of the component screen for the component at index.
 */
internal class ComponentResultHandler(private val index: Int, private val target: Any) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // The cast throws if target is not the detail fragment.
        target as FreestyleRecipeDetailFragment
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // From API 33 the BundleCompat helper reads the component. Older versions read the
                // "component" extra, and as? turns a value of another type into null.
                val component = if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat.getRecipeComponent(it) as RecipeComponent?
                } else {
                    (it.getParcelableExtra<Parcelable>("component") as? RecipeComponent)
                }
                // A null component leaves the list as it was. An index outside the list makes set
                // throw.
                component?.let { component ->
                    target.setComponents(target.components.toMutableList().apply {
                        set(
                            index,
                            component
                        )
                    })
                }
            }
        }
    }
}
