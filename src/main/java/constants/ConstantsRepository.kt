package constants

import app.ble.internal.InitialValueCallable
import app.onboarding.Country

/**
 * The fixed lists the app ships (InitialValueCallable holds them): the supported countries and
 * the pages of the installation manual. The factories name it CountryRepository.
 */
class ConstantsRepository {

    /**
     * Kinds 4 and 3 pick the list. The unchecked cast fails only when an element is used as the
     * wrong type.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadCountries(): List<Country> = InitialValueCallable(4).call() as List<Country>

    @Suppress("UNCHECKED_CAST")
    fun getInstallationManual(): List<InstallationManualPage> =
        InitialValueCallable(3).call() as List<InstallationManualPage>
}
