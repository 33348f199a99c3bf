/*
 * Shows the dashboard list and wires it to DashboardViewModel. Item clicks and each state render
 * go through DashboardLambda. Three async subscriptions react to the connect, open-favorite and
 * open-MilaRex results.
 */
package dashboard

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.databinding.FragmentListBinding
import de.miritra.utils.binding.BindingListFragment
import app.milarex.DirectKey

class DashboardFragment :
    BindingListFragment<FragmentListBinding>(
        DashboardListProperty,
        ListBindingInflater
    ), MavericksView, DirectKeyListener {
    
    /**
     * Both flags are read and set during DashboardLambda's rendering; connectDialogShown is also
     * cleared by DirectKeyDialogClickListener once its connect button is pressed.
     */
    var connectDialogShown: Boolean = false
    var mainPromptShown: Boolean = false
    
    val viewModel: DashboardViewModel by fragmentViewModel()
    
    lateinit var selectedDirectKey: DirectKey
    
    /**
     * The adapter gets DashboardLambda type 0 as its item click handler and this fragment as its
     * DirectKeyListener.
     */
    override fun createAdapter() = DashboardAdapter(DashboardLambda(this, 0), this)
    
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // uniqueOnly hands each Success value to its handler once, so a recreated view does not
        // repeat the navigation or connect handling.
        viewModel.onAsync(ConnectPropertyReference, uniqueOnly(), onSuccess = ConnectCoroutine(this))
        viewModel.onAsync(OpenFavoritePropertyReference, uniqueOnly(), onSuccess = FavoriteNavigationCoroutine(this))
        viewModel.onAsync(OpenMilaRexPropertyReference, uniqueOnly(), onSuccess = OpenMilaRexCoroutine(this))
    }
    
    override fun invalidate() {
        // Mavericks calls invalidate on state changes, and withState passes the current state to
        // DashboardLambda type 1 synchronously.
        withState(viewModel, DashboardLambda(this, 1))
    }
}
