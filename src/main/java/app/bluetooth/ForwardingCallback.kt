package app.bluetooth

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bluetooth.setup.ConnectionManager as BleController
import app.bluetooth.setup.ResetCompletionListener
import app.freestyle.recipe.FreestyleRecipeDetailFragment
import app.freestyle.recipe.MatchFreestyleIdAction
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory
import java.util.UUID

// Shared callback; for subscribe the behaviour is chosen by [kind].
class ForwardingCallback(private val kind: Int,
                            private val target: Any) :
   EventListener.Factory,
   ActivityResultCallback<ActivityResult>,
   CompletableOnSubscribe {

   /**
    * Kind 3 resets the BLE manager and lets the listener finish the emitter.
    */
   override fun subscribe(emitter: CompletableEmitter) {
      when (kind) {
         3 -> (target as BleController).apply {
            bleManager.reset(ResetCompletionListener(emitter))
         }
      }

   }

   /**
    * Expects target to be an EventListener; it is handed on with the call.
    */
   override fun create(call: Call): EventListener {
      return (target as EventListener).asFactory().create(call)
   }

   /**
    * Only a result code of -1 is handled; other results leave the fragment unchanged.
    */
   override fun onActivityResult(result: ActivityResult) {
      if (result.resultCode == -1) {
         val fragment = this.target as FreestyleRecipeDetailFragment
         fragment.initialComponents = ArrayList(fragment.components)
         // The id stays null when the intent is missing or holds no UUID under recipeId.
         var recipeId: UUID? = null
         val data: Intent? = result.data
         if (data != null) {
            // API 33 adds the typed getSerializableExtra; older versions need the untyped form and
            // a safe cast.
            recipeId = if (Build.VERSION.SDK_INT >= 33) {
               data.getSerializableExtra(
                  "recipeId", UUID::class.java
               )
            } else {
               data.getSerializableExtra(
                  "recipeId"
               ) as? UUID
            }
         }
         val viewModel = fragment.viewModel
         // The recipe is matched and loaded only when an id came back.
         if (recipeId != null) {
            viewModel.setState(MatchFreestyleIdAction(recipeId, 0))
            viewModel.loadRecipe(recipeId)
         }
         fragment.setComponents(fragment.components)
         // With prepareAfterSave set, the saved components are prepared and the prepare button is
         // turned off.
         if (fragment.prepareAfterSave) {
            val model =
               fragment.viewModel
            model.setPrepare(fragment.components)
            fragment.binding.prepareButton.isEnabled = false
         }
      }
   }
}
