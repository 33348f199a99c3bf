/*
 * Routes dashboard callbacks through one function object picked by type. Item clicks start
 * activities or view-model actions. State rendering rebuilds the adapter list and may show a
 * connect dialog. The link branch opens the shop address in an ACTION_VIEW intent. Rendering
 * toggles the fragment's mainPromptShown and connectDialogShown flags so each prompt appears once,
 * and DirectKeyDialogClickListener clears connectDialogShown again. A SHOP click reaches the link
 * branch through a nested withState call with type 2.
 */
package dashboard

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.bluetooth.RecipeType
import de.miritra.melitta.connect.databinding.DialogConnectBeforePrepareBinding
import de.miritra.melitta.connect.main.MainActivity
import de.miritra.melitta.connect.recipe.RecipePagerActivity
import de.miritra.melitta.connect.staticcontent.PartnerLinksActivity
import de.miritra.melitta.connect.tutorial.TutorialListActivity
import dialogs.DialogButtonListener
import logging.Logger
import app.camera.Some

// type 0: item click, type 1: state rendering, other: opens the shop link
class DashboardLambda(
        private val fragment: DashboardFragment,
        private val type: Int
    ) : Function1<Any?, Unit> {
        /**
         * p1 is cast per branch, so callers must pass an Item for type 0 and a DashboardState for
         * every other type, or a ClassCastException is thrown.
         */
        override operator fun invoke(p1: Any?) {
            when (type) {
                0 -> {
                    val dashboardItem = p1 as Item
                    // Item types without a branch here, such as DIRECT_KEYS, are only logged by
                    // the else branch.
                    when (dashboardItem.id) {
                        DashboardItemType.CONNECT -> {
                            // This only asks the view model; the fragment's subscription to
                            // DashboardState.connect handles any resulting Success.
                            fragment.viewModel.connect()
                        }
                        DashboardItemType.PREPARE_FAVORITE -> {
                            // A favorite entry whose itemId is null does nothing when clicked.
                            dashboardItem.itemId?.let {
                                fragment.viewModel.openFavorite(it)
                            }
                        }
                        DashboardItemType.TUTORIALS -> {
                            val intent = Intent(fragment.requireContext(), TutorialListActivity::class.java)
                            fragment.startActivity(intent)
                        }
                        DashboardItemType.SHOP -> {
                            // Reads the current state and re-enters this class with type 2, which
                            // opens the shop link.
                            withState(fragment.viewModel, DashboardLambda(fragment, 2))
                        }
                        DashboardItemType.PARTNER -> {
                            val intent2 = Intent(fragment.requireContext(), PartnerLinksActivity::class.java)
                            fragment.startActivity(intent2)
                        }
                        DashboardItemType.MY_COFFEE -> {
                            fragment.viewModel.openMilaRex()
                        }
                        DashboardItemType.RECIPES -> {
                            val intent3 = Intent(fragment.requireContext(), RecipePagerActivity::class.java)
                            fragment.startActivity(intent3)
                        }
                        else -> Logger.log(dashboardItem.id.toString())
                    }
                }
                1 -> {
                    val dashboardState = p1 as DashboardState
                    val initialized = dashboardState.connected
                    val machineType = dashboardState.machineType
                    // Nothing is submitted until connected, machineType, shop and partnerAvailable
                    // are all Success; while any of them is Loading or Fail, the adapter keeps its
                    // last list.
                    if (initialized is Success && machineType is Success) {
                        val isShopAvailable = dashboardState.shop
                        if (isShopAvailable is Success) {
                            val isPartnerAvailable = dashboardState.partnerAvailable
                            if (isPartnerAvailable is Success) {
                                val itemAdapter = fragment.adapter as DashboardAdapter
                                val context = fragment.requireContext()
                                // value is the connection flag, and it decides between the
                                // direct-keys entry and the CONNECT entry.
                                val value = initialized()
                                // favorites() and directKeys() return null while their Async holds
                                // no value, so both are null-checked below.
                                val favorites = dashboardState.favorites()
                                val value3 = isShopAvailable().isSatisfied()
                                val value4 = isPartnerAvailable()
                                val directKeys = dashboardState.directKeys()
                                // Items are appended in display order. For example, a connected
                                // state with no direct keys, two favorites, a satisfied shop and
                                // no partner gives PREPARE_FAVORITE, PREPARE_FAVORITE, MY_COFFEE,
                                // RECIPES, TUTORIALS, SHOP.
                                val items = ArrayList<DashboardItem>()
                                // Direct keys appear only when connected and at least one exists,
                                // and the whole key list goes into a single item.
                                if (directKeys != null && !directKeys.isEmpty() && value) {
                                    DashboardAdapter.addItem(items, context, DashboardItemType.DIRECT_KEYS, null, null, directKeys)
                                }
                                // CONNECT appears only while disconnected, so it never shows
                                // together with the direct-keys item.
                                if (!value) {
                                    DashboardAdapter.addItem(items, context, DashboardItemType.CONNECT)
                                }
                                if (favorites != null && !favorites.isEmpty()) {
                                    for (favoriteDashboard in favorites) {
                                        // Each favorite becomes its own item carrying its name and
                                        // id, which the click branch passes to openFavorite.
                                        DashboardAdapter.addItem(items, context, DashboardItemType.PREPARE_FAVORITE, favoriteDashboard.name, favoriteDashboard.id)
                                    }
                                }
                                // These three entries are always present once rendering passes the
                                // Success checks.
                                DashboardAdapter.addItem(items, context, DashboardItemType.MY_COFFEE)
                                DashboardAdapter.addItem(items, context, DashboardItemType.RECIPES)
                                DashboardAdapter.addItem(items, context, DashboardItemType.TUTORIALS)
                                if (value3) {
                                    DashboardAdapter.addItem(items, context, DashboardItemType.SHOP)
                                }
                                if (value4) {
                                    DashboardAdapter.addItem(items, context, DashboardItemType.PARTNER)
                                }
                                itemAdapter.submitList(items)
                                // Location access is requested the first time a connected state
                                // renders. The flag is a plain field, so a new fragment instance
                                // asks again.
                                if (value && !fragment.mainPromptShown) {
                                    // The fragment must be hosted by MainActivity, or this cast
                                    // throws.
                                    val activity = fragment.activity as MainActivity
                                    activity.viewModel.requestLocationAccess()
                                    fragment.mainPromptShown = true
                                }
                                (dashboardState.selectedBaseRecipe as? Success)?.let { success ->
                                    if (fragment.connectDialogShown) return@let
                                    // Reached only for a Success selectedBaseRecipe while
                                    // connectDialogShown is false.
                                    val baseRecipe = success()
                                    val imageResId = baseRecipe.imageRes
                                    // selectedDirectKey is lateinit, so it must be assigned before
                                    // selectedBaseRecipe becomes Success, or reading it throws
                                    // UninitializedPropertyAccessException.
                                    val directKey = fragment.selectedDirectKey
                                    // This is set before the dialog is built, so re-renders that
                                    // happen meanwhile skip this block.
                                    fragment.connectDialogShown = true
                                    val dialogBinding = DialogConnectBeforePrepareBinding.inflate(LayoutInflater.from(fragment.context))
                                    // For milk, milk froth and water recipes, the layoutConnect
                                    // section of the dialog is hidden.
                                    if (listOf(RecipeType.MILK, RecipeType.MILK_FROTH, RecipeType.WATER).contains(baseRecipe.type)) {
                                        dialogBinding.layoutConnect.visibility = View.GONE
                                    }
                                    dialogBinding.icon.setImageResource(imageResId)
                                    // SRC_IN tints the icon solid black while keeping the image's
                                    // shape.
                                    dialogBinding.icon.setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN)
                                    dialogBinding.title.setTextColor(ContextCompat.getColor(fragment.requireContext(), android.R.color.black))
                                    dialogBinding.title.setText(fragment.getString(baseRecipe.nameRes))
                                    dialogBinding.text.setText(fragment.getString(R.string.dialog_connect_message))
                                    val alertDialogBuilder = MaterialAlertDialogBuilder(fragment.requireContext())
                                    alertDialogBuilder.setView(dialogBinding.root)
                                    alertDialogBuilder.setNegativeButton(R.string.dialog_button_cancel, DialogButtonListener(2, fragment))
                                    val id = directKey.id
                                    // The positive button passes the direct key's id to the recipe
                                    // screen as its recipe id, along with the dialog's checkbox
                                    // state.
                                    val dialogClickListener = DirectKeyDialogClickListener(fragment, id, dialogBinding)
                                    alertDialogBuilder.setPositiveButton(R.string.dialog_button_connect, dialogClickListener)
                                    val alertDialogCreate = alertDialogBuilder.create()
                                    val window = alertDialogCreate.getWindow()
                                    if (window != null) {
                                        window.setBackgroundDrawableResource(R.drawable.bg_alert)
                                    }
                                    alertDialogCreate.show()
                                    // -1 and -2 are DialogInterface.BUTTON_POSITIVE and
                                    // BUTTON_NEGATIVE. getButton returns null until the dialog has
                                    // been shown, hence the coloring after show() and the null
                                    // checks.
                                    val button = alertDialogCreate.getButton(-1)
                                    if (button != null) {
                                        button.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.primary_main))
                                    }
                                    val button2 = alertDialogCreate.getButton(-2)
                                    if (button2 != null) {
                                        button2.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.grey_70))
                                    }
                                    alertDialogCreate.show()
                                }
                            }
                        }
                    }
                }
                else -> {
                    // shop() is null when no shop value is held, and then nothing opens.
                    val shopUrl = (p1 as DashboardState).shop()
                    if (shopUrl != null) {
                        val intent4 = Intent("android.intent.action.VIEW")
                        // A non-null shop value is expected to be Some, and its value is parsed as
                        // the URI for an ACTION_VIEW intent.
                        intent4.data = Uri.parse((shopUrl as Some).value)
                        fragment.startActivity(intent4)
                    }
                }
            }
        }
    }
