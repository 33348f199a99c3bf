package app.freestyle.recipe

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import android.view.View
import app.result.ResultCallback
import app.result.ResultData
import app.util.BundleCompat
import app.view.ViewCommand
import com.google.android.material.sidesheet.SideSheetBehavior
import com.cyritro.sweetblue.rx.RxBleManager
import de.miritra.melitta.connect.bluetooth.RecipeComponent
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * One class serves three callbacks; target is cast to a different type in each, so only the
 * matching callback may be used for a given target.
 */
internal class ComponentResultHandler(private val index: Int, private val target: Any) :
    ResultCallback<ResultData>, SingleOnSubscribe<Any>,
    ViewCommand {
    override fun onResult(result: ResultData) {
        target as FreestyleRecipeDetailFragment
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // On API 33 and above the typed BundleCompat read is used; older versions fall
                // back to the untyped getParcelableExtra under the key "component".
                val component = if (Build.VERSION.SDK_INT >= 33) {
                    BundleCompat.getRecipeComponent(it) as RecipeComponent?
                } else {
                    (it.getParcelableExtra<Parcelable>("component") as? RecipeComponent)
                }
                // A copy of the list is made with the entry at index replaced, then passed whole
                // to setComponents; a missing or wrongly typed component leaves the list
                // unchanged.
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

    override fun perform(view: View): Boolean {
        (target as SideSheetBehavior<*>).w(index)
        // Returning true reports the command as handled.
        return true
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        RxBleManager.h0(target as RxBleManager, index, emitter)
    }
}
