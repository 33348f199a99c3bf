package app.camera

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.launch

/**
 * The name the frame activities give the base class.
 */
typealias BaseActivity<B> = AppCompatOwner<B>

/**
 * Base of every screen: inflates its view binding as the content view and holds the connection
 * view model. A connection error opens the setup it asks for unless [onConnectionError] is
 * IGNORE; a lost connection leads back to the main screen when the screen [requiresConnection].
 */
abstract class AppCompatOwner<B : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> B,
    private val fitSystemWindows: Boolean = true,
    private val onConnectionError: ScanFilter = ScanFilter.ERROR,
    @JvmField val requiresConnection: Boolean = false,
) : AppCompatActivity(), MavericksView {

    /**
     * Set in onCreate; reading it before throws an uninitialized-property error.
     */
    lateinit var binding: B

    val connectionViewModel: StateUpdater by lazy {
        // Created on first use and then kept for the activity's life.
        ViewModelProvider(StateUpdater::class, this, StateUpdater::class, 0)() as StateUpdater
    }

    /**
     * The values last acted on, so that each new connect or connected result is handled once.
     */
    private var connect: Async<Boolean> = Uninitialized
    private var connected: Async<Boolean> = Uninitialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before any subscriber or subclass reads it.
        binding = bindingFactory(layoutInflater)
        // Set before setContentView so the first layout already uses it.
        binding.root.fitsSystemWindows = fitSystemWindows
        setContentView(binding.root)
        // Subscribing with this activity as owner ties each subscription to its lifecycle.
        connectionViewModel.subscribe(this, subscriber = ViewEventHandler(this, 0))
        connectionViewModel.subscribe(this, subscriber = ViewEventHandler(this, 1))
        connectionViewModel.subscribe(this, subscriber = ViewEventHandler(this, 2))
    }

    /**
     * Screens with a view model of their own redraw here; the base has nothing to redraw.
     */
    override fun invalidate() = Unit

    /**
     * The up button shows a cross for CLOSE; BACK keeps the arrow.
     */
    protected fun showNavigationIcon(icon: NavigationIcon?) {
        // BACK and null keep the default arrow.
        if (icon == NavigationIcon.CLOSE) {
            supportActionBar?.setHomeAsUpIndicator(androidx.appcompat.R.drawable.abc_ic_clear_material)
        }
    }

    fun connectChanged(state: ConnectState) {
        val connect = state.connect
        // An Async equal to the last one was handled already, as when the same state is delivered
        // again.
        if (connect == this.connect) return
        this.connect = connect
        // connect() is the success value: true opens the Bluetooth setup, false the installation
        // manual.
        if (connect is Success && onConnectionError == ScanFilter.ERROR) {
            launch(SetupLauncher(this, null), connect())
        }
    }

    fun connectedChanged(state: ConnectState) {
        val connected = state.connected
        if (connected == this.connected) return
        this.connected = connected
        // Any success leads back whatever its value; loading and failure do nothing.
        if (connected is Success) {
            launch(MainLauncher(this, null), connected())
        }
    }

    /**
     * Runs one of the launcher bodies (compiled suspend lambdas over a Boolean) in the activity's
     * scope.
     */
    private fun launch(body: Any, value: Boolean) {
        // Unchecked: a body of another shape fails only when it runs.
        @Suppress("UNCHECKED_CAST")
        val block = body as suspend (Boolean) -> Unit
        // lifecycleScope cancels the body when the activity is destroyed.
        lifecycleScope.launch { block(value) }
    }
}
