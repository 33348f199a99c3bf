/*
 * Hosts the main dashboard screen with a navigation drawer, a collapsing toolbar and a profile
 * chooser in the action bar, all driven by the MainViewModel state. Every state change triggers
 * invalidate, which redraws the profile spinner, the shop item and the machine image, but only for
 * the state fields that have loaded successfully. The options menu must be created before
 * invalidate reaches a loaded profile list, because profileItem and profileSpinner are only set
 * there. Taps in either drawer are forwarded to onOptionsItemSelected, which uses openDrawerItem
 * to start the matching screen or falls back to selecting a profile by item id. Launch intents
 * carry an error code, a reconnect flag and a finished-recipe flag, and these are acted on only
 * when the activity is first created.
 */
package de.miritra.melitta.connect.main

import app.camera.AppCompatOwner
import app.camera.ScanFilter
import app.wire.IntentLauncher.buildConnectUri
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.commit
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import de.miritra.melitta.connect.databinding.ActivityMainBinding
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.milarex.MilaRexProfile
import dashboard.DashboardFragment
import dashboard.MainState
import dashboard.MainViewModel
import de.miritra.melitta.connect.prepare.PrepareCoffeeActivity
import de.miritra.melitta.connect.ralvitec.RalviTecListActivity
import de.miritra.melitta.connect.service.MyMelittaActivity
import de.miritra.melitta.connect.service.ServiceAndContactActivity
import de.miritra.melitta.connect.staticcontent.ImprintActivity
import de.miritra.melitta.connect.staticcontent.PrivacyPolicyActivity
import text.compat.ScriptUtils

class MainActivity : AppCompatOwner<ActivityMainBinding>(
    ActivityMainBinding::inflate,
    fitSystemWindows = true,
    ScanFilter.ERROR,
    false
), AdapterView.OnItemSelectedListener {
    /**
     * Shared state source; its subscribe and onAsync callbacks set up in onCreate call invalidate
     * and invalidateOptionsMenu.
     */
    internal val viewModel: MainViewModel by viewModel()

    /**
     * Shop entry of the drawer menu, set in onCreate; its visibility follows state.showShop.
     */
    lateinit var shopItem: MenuItem
    /**
     * Set in onCreateOptionsMenu and hidden there; invalidate shows it once both profiles and the
     * selected id have loaded.
     */
    lateinit var profileItem: MenuItem
    /**
     * Action view of the spinner menu item; it is given a fresh adapter on each invalidate that
     * has a non-empty profile list.
     */
    lateinit var profileSpinner: Spinner
    lateinit var dashboardFragment: DashboardFragment

    /**
     * Runs against one state snapshot, so the profiles, the selected id, the shop flag and the
     * machine read here all come from the same state.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            super.invalidate()

            val activeProfiles = state.activeProfiles
            // Nothing is shown until both the profile list and the selected id are Success; while
            // either is loading or has failed, the spinner keeps its previous contents.
            if (activeProfiles is Success) {
                val selectedProfileId = state.selectedProfileId
                if (selectedProfileId is Success) {
                    val profiles = activeProfiles()
                    val id = selectedProfileId()
                    profileItem.isVisible = true

                    // With an empty list the adapter is left as it was, although the profile item
                    // is still made visible.
                    if (profiles.isNotEmpty()) {
                        val adapter = ArrayAdapter(
                            this,
                            R.layout.item_spinner,
                            profiles
                        )
                        profileSpinner.adapter = adapter
                        profileSpinner.onItemSelectedListener = this

                        // Selects the entry whose profileNumber equals the selected id, compared
                        // as a Short; for example an id of 3 selects the profile with number 3. If
                        // no profile matches, the spinner keeps its default first entry.
                        profiles.forEachIndexed { i, p ->
                            if (p.profileNumber == id.toShort()) {
                                // setSelection can fire onItemSelected, which writes the chosen
                                // profile back to the view model.
                                profileSpinner.setSelection(i)
                            }
                        }
                    }
                }
            }

            val shop = state.showShop
            if (shop is Success) {
                shopItem.isVisible = shop()
            }

            val coffeeMachine = state.coffeeMachine
            if (coffeeMachine is Success) {
                // Cached through Fresco's default cache, so reloading the same machine image on
                // every invalidate can be served from the cache.
                val request = ImageRequestBuilder.newBuilderWithSource(coffeeMachine().image.buildConnectUri())
                    .setCacheChoice(ImageRequest.CacheChoice.DEFAULT)
                    .build()
                val controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(binding.recyclerView.controller)
                    .build()
                binding.recyclerView.controller = controller
            }
        }
    }

    /**
     * Back first closes an open drawer. With the drawer closed it only leaves the activity while
     * the dashboard is the current fragment; on any other fragment back does nothing.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers()
        } else if (supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is DashboardFragment) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setup the toolbar
        setSupportActionBar(binding.toolbarContainer.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // one listener shared by both navigation views
        val forwardingCallback = NavigationView.OnNavigationItemSelectedListener { item ->
            onOptionsItemSelected(item)
        }
        binding.navigationView.setNavigationItemSelectedListener(forwardingCallback)
        binding.secondaryNavigationView.setNavigationItemSelectedListener(forwardingCallback)

        val toggle = DrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbarContainer.toolbar
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        dashboardFragment = DashboardFragment()

        // On recreation the fragment manager restores the dashboard itself, so it is only added on
        // first creation; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.mainFragmentContainer, dashboardFragment)
            }
        }

        binding.collapsingToolbar.title = getString(R.string.menu_pet_machine)

        // A transparent expanded title hides the text while the toolbar is expanded, so the title
        // only shows once it collapses.
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, android.R.color.transparent))
        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.colorPrimary))

        // Only the primary navigation view is searched, so the shop item is expected in that menu.
        shopItem = binding.navigationView.menu.findItem(R.id.menu_shop)


        // subscribe to the view model
        viewModel.subscribe(this) { postInvalidate() }
        // Rebuilds the options menu when the active-profile load succeeds, so onCreateOptionsMenu
        // runs again and resets the profile item and spinner.
        viewModel.onAsync(MainState::activeProfiles, uniqueOnly()) {
            invalidateOptionsMenu()
        }


        // Launch extras are handled only on first creation, so a rotation does not show the error
        // dialog again, reconnect again or ask for another review.
        if (savedInstanceState == null) {
            // check if there are errors
            intent.extras?.apply {
                // The key is checked first because createIntent only adds "error" when a code was
                // given.
                if (containsKey("error")) {
                    ScriptUtils.showDefaultDialog(this@MainActivity, intent.getIntExtra("error", 6))
                }
            }

            // check if we should reconnect to the Bluetooth device
            intent.extras?.apply {
                if (getBoolean("reconnect", false)) {
                    viewModel.autoConnect()
                }
            }

            // check if we should perform an in-app review
            intent.extras?.apply {
                if (getBoolean("finished_recipe", false)) {
                    val manager = ReviewManagerFactory.create(this@MainActivity)
                    val request = manager.requestReviewFlow()
                    // The review request runs asynchronously; if it fails, no review is shown and
                    // the failure is ignored.
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            manager.launchReviewFlow(this@MainActivity, task.result)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs before invalidate can use profileItem and profileSpinner, and runs again after each
     * invalidateOptionsMenu, which hides both once more until the next invalidate.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)

        // find the profile menu item
        profileItem = menu.findItem(R.id.menu_profile)
        profileItem.isVisible = false

        // add the profile chooser
        val spinnerItem = menu.findItem(R.id.menu_spinner)
        profileSpinner = spinnerItem.actionView as Spinner
        profileSpinner.visibility = View.GONE

        return super.onCreateOptionsMenu(menu)
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The profile is read from the spinner rather than from position, so it relies on the
        // adapter holding MilaRexProfile items.
        val p = profileSpinner.selectedItem as MilaRexProfile
        viewModel.updateActiveProfile(p.profileNumber.toInt())
    }

    override fun onNothingSelected(parent: AdapterView<*>?) { /* ignore */
    }

    /**
     * Returning from a screen opened through the drawer shows the main content instead of a drawer
     * that is still open.
     */
    override fun onResume() {
        super.onResume()
        binding.drawerLayout.closeDrawers()
    }

    /**
     * Drawer entries are handled first. Any other id except the spinner, profile and manual items
     * is passed to updateActiveProfile as a profile number.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (openDrawerItem(item.itemId)) return true

        if (item.itemId != R.id.menu_spinner &&
            item.itemId != R.id.menu_profile &&
            item.itemId != R.id.menu_manual
        ) {
            viewModel.updateActiveProfile(item.itemId)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The drawer's screen items start their screens and the shop item opens the shop link; false
     * for any other item.
     */
    private fun openDrawerItem(itemId: Int): Boolean {
        val screen = when (itemId) {
            R.id.menu_prepare_coffee -> PrepareCoffeeActivity::class.java
            R.id.menu_my_melitta -> MyMelittaActivity::class.java
            R.id.menu_machine_settings -> RalviTecListActivity::class.java
            R.id.menu_service -> ServiceAndContactActivity::class.java
            R.id.menu_imprint -> ImprintActivity::class.java
            R.id.menu_privacy_policy -> PrivacyPolicyActivity::class.java
            R.id.menu_shop -> {
                // If the state has no shop link, nothing is opened, but the tap still counts as
                // handled.
                withState(viewModel) { state ->
                    state.shop()?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                }
                return true
            }
            else -> return false
        }
        startActivity(Intent(this, screen))
        return true
    }

    companion object {
        const val defaultMenuFlag = 0

        // Opens MainActivity as a fresh task, passing an optional error code and the reconnect/recipe flags.
        @JvmStatic
        fun createIntent(
            context: Context,
            error: Int? = null,
            reconnect: Boolean = false,
            finishedRecipe: Boolean = false,
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            // The key is left out when no error was given, so a null error never shows the dialog.
            if (error != null) {
                intent.putExtra("error", error)
            }
            intent.putExtra("reconnect", reconnect)
            intent.putExtra("finished_recipe", finishedRecipe)
            // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so
            // this screen becomes its only root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            return intent
        }
    }
}
