/*
 * Forwards a row click to the owning adapter's callback. The mode number tells which adapter class
 * owner is and which item class payload is. CoffeeMenuAdapter creates one listener per bound row,
 * so mode, owner and payload must agree, or the casts in onClick throw ClassCastException when the
 * row is tapped. Most modes pass the item or one of its fields to a callback stored on the
 * adapter. Modes 3 and 12 and the fallback instead reach the fragment behind the adapter to start
 * an activity or a view-model call.
 */
package app.coffee.menu

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import app.bluetooth.setup.DeviceListAdapter
import app.bluetooth.setup.FoundBleDevice
import app.coffeemachine.data.CoffeeMachineEntry
import app.freestyle.recipe.FreestyleRecipe
import app.freestyle.recipe.RecipeListAdapter as FreestyleRecipeAdapter
import app.freestyle.recipe.FreestyleRecipeListFragment
import app.ralvitec.RalviTecAdapter
import app.ralvitec.StateReducer
import app.milarex.DirectKey
import app.milarex.MilaRexAdapter
import app.milarex.MilaRexFragment
import app.milarex.ProfileItem
import app.milarex.ProfileListAdapter
import app.onboarding.CountryAdapter
import app.recipes.BaseRecipe
import app.recipes.RecipeAdapter
import app.recipes.RecipeListAdapter
import app.tutorial.dao.TutorialListAdapter
import app.onboarding.Country
import dashboard.DashboardAdapter
import dashboard.DashboardFragment
import dashboard.DashboardItem
import de.miritra.melitta.connect.recipe.freestyle.FreestyleRecipeDetailActivity
import de.miritra.melitta.connect.tutorial.Tutorial
import de.miritra.melitta.connect.recipe.base.BaseRecipeDetailActivity

/**
 * Click handler shared by several list adapters; [mode] selects which adapter
 * [owner] is and what kind of item [payload] is.
 */
class ItemClickListener(val owner: ListAdapter<*, *>, val payload: Any?, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // Unchecked cast back to the lambda from CoffeeMenuAdapter's second constructor.
            0 -> ((owner as CoffeeMenuAdapter).listener as (CoffeeMenuItemType) -> Unit).invoke((payload as CoffeeMenuItem).type)
            1 -> (owner as RecipeAdapter).clickListener.invoke((payload as BaseRecipe).type)
            2 -> (owner as RecipeListAdapter).onRecipeClick.invoke(payload as BaseRecipe)
            3 -> {
                // Requires the adapter's listener to be a FreestyleRecipeListFragment, whose
                // context and startActivity are used to open the detail screen.
                val fragment = (owner as FreestyleRecipeAdapter).listener as FreestyleRecipeListFragment
                val context = fragment.requireContext()
                val intent = Intent(context, FreestyleRecipeDetailActivity::class.java)
                intent.putExtra("id", (payload as FreestyleRecipe).id)
                intent.putExtra("prepare_instantly", false)
                fragment.startActivity(intent)
            }
            4 -> (owner as DeviceListAdapter).onDeviceClick(payload as FoundBleDevice)
            5 -> (owner as CountryAdapter).onItemClick.invoke(payload as Country)
            6 -> (owner as TutorialListAdapter).onTutorialClick.invoke((payload as Tutorial).id)
            // Modes 7 to 10 are other-version branches, out of the build in ItemClickListenerOtherParts.kt.
            11 -> (owner as RalviTecAdapter).onItemClick(payload as CoffeeMachineEntry)
            // A direct key tapped in CoffeeMenuAdapter mode 1. The key is stored on the fragment
            // first, and then the view model runs the recipe lookup for its id with
            // StateReducer(11).
            12 -> {
                val fragment = (owner as CoffeeMenuAdapter).listener as DashboardFragment
                val directKey = payload as DirectKey
                fragment.selectedDirectKey = directKey
                val viewModel = fragment.viewModel
                viewModel.execute(viewModel.recipeManager.get().getDirectKeyRecipe(directKey.id), StateReducer(11))
            }
            13 -> (owner as DashboardAdapter).itemClickListener(payload as DashboardItem)
            14 -> (owner as ProfileListAdapter).clickListener(payload as ProfileItem)
            else -> {
                // Fallback for every mode not listed, including 7 to 10 and anything above 14. It
                // assumes a MilaRexAdapter owner and a DirectKey payload, and it opens the base
                // recipe detail activity for that key's id.
                val fragment = (owner as MilaRexAdapter).clickListener as MilaRexFragment
                val context = fragment.requireContext()
                fragment.startActivity(BaseRecipeDetailActivity.createRecipeIntent(context, (payload as DirectKey).id, true, false))
            }
        }
    }
}
