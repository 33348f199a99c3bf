/*
 * Tells DiffUtil whether two entries of an untyped list are the same item and whether that item
 * changed. The mode, fixed per adapter, chooses the item class. areItemsTheSame compares a stable
 * key such as an id, address, code or title. areContentsTheSame then compares the whole item with
 * equals, so a content change rebinds the row. Both methods share one mode numbering, and items of
 * any other class throw ClassCastException.
 */
package app.coffee.menu

import androidx.recyclerview.widget.DiffUtil
import app.bluetooth.setup.FoundBleDevice
import app.camera.Selectable
import app.freestyle.recipe.FreestyleRecipe
import app.milarex.DirectKey
import app.milarex.ProfileItem
import app.recipes.BaseRecipe
import app.onboarding.Country
import dashboard.DashboardItem
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.tutorial.Tutorial
import app.manual.model.TableOfContentsItem

/** Diff callback shared by several list adapters; [mode] selects the item type being compared. */
class ItemDiffCallback(val mode: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (mode) {
        0 -> (oldItem as CoffeeMenuItem).type == (newItem as CoffeeMenuItem).type
        // Selectable's type argument is erased, so only the Selectable cast is checked here; data
        // is cast to BaseRecipe when recipeId is read.
        1 -> ((oldItem as Selectable<BaseRecipe>).data.recipeId == (newItem as Selectable<BaseRecipe>).data.recipeId)
        2 -> (oldItem as BaseRecipe).recipeId == (newItem as BaseRecipe).recipeId
        3 -> (oldItem as FreestyleRecipe).id == (newItem as FreestyleRecipe).id
        4 -> (oldItem as FoundBleDevice).address == (newItem as FoundBleDevice).address
        5 -> (oldItem as Country).code == (newItem as Country).code
        6 -> (oldItem as Tutorial).id == (newItem as Tutorial).id
        7 -> (oldItem as Selectable<CoffeeMachine>).data.id == (newItem as Selectable<CoffeeMachine>).data.id
        // Mode 8: the machine settings (RalviTecAdapter), one enum constant a row.
        8 -> oldItem === newItem
        // Mode 9 and every unlisted mode both compare DirectKey ids; CoffeeMenuAdapter's
        // direct-key mode uses 9.
        9 -> (oldItem as DirectKey).id == (newItem as DirectKey).id
        10 -> (oldItem as DashboardItem).id == (newItem as DashboardItem).id
        11 -> (oldItem as TableOfContentsItem).title == (newItem as TableOfContentsItem).title
        12 -> (oldItem as ProfileItem).profileNumber == (newItem as ProfileItem).profileNumber
        else -> (oldItem as DirectKey).id == (newItem as DirectKey).id
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (mode) {
        0 -> (oldItem as CoffeeMenuItem) == (newItem as CoffeeMenuItem)
        1 -> (oldItem as Selectable<BaseRecipe>) == (newItem as Selectable<BaseRecipe>)
        2 -> (oldItem as BaseRecipe) == (newItem as BaseRecipe)
        3 -> (oldItem as FreestyleRecipe) == (newItem as FreestyleRecipe)
        4 -> (oldItem as FoundBleDevice) == (newItem as FoundBleDevice)
        5 -> (oldItem as Country) == (newItem as Country)
        6 -> (oldItem as Tutorial) == (newItem as Tutorial)
        7 -> (oldItem as Selectable<CoffeeMachine>) == (newItem as Selectable<CoffeeMachine>)
        // Rows matched in mode 8 are the same instance, so they are never reported as changed.
        8 -> true
        9 -> (oldItem as DirectKey) == (newItem as DirectKey)
        10 -> (oldItem as DashboardItem) == (newItem as DashboardItem)
        // Same-title entries count as unchanged, so changes to their other fields do not rebind
        // the row.
        11 -> true
        12 -> (oldItem as ProfileItem) == (newItem as ProfileItem)
        else -> (oldItem as DirectKey) == (newItem as DirectKey)
    }
}
