/*
 * Reports, for a given machine type, either whether the automatic bean selection setting applies
 * to it or a stream of machines of that type, depending on the kind fixed at construction.
 */
package app.landador

import app.coffeemachine.data.CoffeeMachineRepository
import app.coffeemachine.CoffeeMachineRepositoryImpl
import app.coffeemachine.data.MachineSetting
import app.coffeemachine.data.MachineType

class CoffeeTypeFilter(
  private val coffeeMachineRepository: CoffeeMachineRepository,
  private val kind: Int
) : (MachineType) -> Any? {

  override fun invoke(type: MachineType) = when (kind) {
    0 -> {
      // Kind 0 is true only for BARISTA_TS: for any other type, AUTO_BEAN_SELECTION is removed
      // from the list of all settings before the contains check, so the check fails.
      val list = MachineSetting.values().toList()
      // only BARISTA_TS machines keep AUTO_BEAN_SELECT
      (if (type != MachineType.BARISTA_TS) list - MachineSetting.AUTO_BEAN_SELECTION else list)
        .contains(MachineSetting.AUTO_BEAN_SELECTION)
    }
    else -> (coffeeMachineRepository as CoffeeMachineRepositoryImpl).observeMachinesByType(type)
  }
}
