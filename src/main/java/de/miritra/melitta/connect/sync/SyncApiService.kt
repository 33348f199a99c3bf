/*
 * Fetches sync changes by taking the first stored coffee machine id and force-full flag, then
 * calling the REST changes endpoint with them.
 */
package de.miritra.melitta.connect.sync

import io.reactivex.Single
import java.util.UUID
import javax.inject.Inject
import app.camera.Some
import app.settings.AppSettingsRepository
import syncapi.SyncApi
import syncapi.SyncData

internal class SyncApiService @Inject constructor(
  private val appSettingsRepository: AppSettingsRepository,
  private val restService: SyncRestService
) : SyncApi {

  override fun getSyncData(lastSync: Long?, forceFull: Boolean): Single<SyncData> {
    // Any id that is not a Some becomes null, and Retrofit leaves a null @Query value out of the
    // request.
    val coffeeMachineIdSingle = Single.zip(
      appSettingsRepository.coffeeMachineId.firstOrError(),
      appSettingsRepository.forceFullSync.firstOrError()
    ) { id, forced: Boolean -> Pair((id as? Some)?.value as UUID?, forced) }

    // The forceFull argument is combined with the stored forceFullSync flag.
    return coffeeMachineIdSingle.flatMap { (coffeeMachineId, forced) ->
      restService.getChanges(lastSync, coffeeMachineId, forceFull || forced)
    }
  }

}
