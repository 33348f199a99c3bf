/*
 * One click listener class serves several controls of LandaDorFragment, and kind picks the action.
 * Kind 0 reads the state and shows the bean confirmation, 1 and 2 select the first or second
 * component, and 3 asks to confirm a reset. Any other value submits the current state.
 */
package app.landador

import android.view.View
import com.airbnb.mvrx.withState
import androidx.appcompat.app.AlertDialog
import de.miritra.melitta.connect.R

class LandaDorClickListener(val owner: LandaDorFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> withState(owner.viewModel, LandaDorStateHandler(owner, 2))
            1 -> owner.selectFirstComponent(true)
            2 -> owner.selectFirstComponent(false)
            3 -> {
                val alertDialog = AlertDialog.Builder(owner.requireContext()).apply {
                    setTitle(owner.getString(R.string.tool_component_reset))
                    setMessage(owner.getString(R.string.tool_component_reset_confirmation))
                    setPositiveButton(R.string.action_ok, DialogDismissListener(1))
                }
                alertDialog.show()
            }
            else -> withState(owner.viewModel, LandaDorStateHandler(owner, 1))
        }
    }
}
