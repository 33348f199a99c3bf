// Modes 7 to 10 of ItemClickListener from another version: nothing constructs them, and they name
// members that exist nowhere (ExportContactListAdapter.handleContactClick, the onItemClick statics of
// the MyMelitta and service adapters, CoffeeMachineWriter.onMachineClick); those lists handle their
// own clicks. Out of the build.
package app.coffee.menu

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import app.coffeemachine.data.CoffeeMachineAdapter
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.service.ExportContact
import de.miritra.melitta.connect.service.ExportContactListAdapter
import de.miritra.melitta.connect.service.MyMelittaListAdapter
import de.miritra.melitta.connect.service.ServiceAndContactListAdapter

object ItemClickListenerOtherParts {
    /**
     * owner and payload must be the adapter and item type for the given mode, or the cast throws.
     */
    fun onClick(owner: ListAdapter<*, *>, payload: Any?, mode: Int, v: View?) {
        // Modes other than 7 to 10 do nothing.
        when (mode) {
            7 -> ExportContactListAdapter.handleContactClick(owner as ExportContactListAdapter, payload as ExportContact, v)
            8 -> MyMelittaListAdapter.onItemClick(owner as MyMelittaListAdapter, payload as MyMelittaListAdapter.MyMelittaId, v)
            9 -> ServiceAndContactListAdapter.onItemClick(
                owner as ServiceAndContactListAdapter,
                payload as ServiceAndContactListAdapter.Item,
                v,
            )
            // Mode 10 passes the click to the adapter's listener rather than to a static handler.
            10 -> (owner as CoffeeMachineAdapter).clickListener.onMachineClick(payload as CoffeeMachine)
        }
    }
}
