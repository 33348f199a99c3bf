/*
 * Retrofit definition of the GET changes call; null query values are omitted from the URL.
 */
package de.miritra.melitta.connect.sync

import io.reactivex.Single
import java.util.UUID
import retrofit2.http.GET
import retrofit2.http.Query

internal interface SyncRestService {
  @GET("changes")
  fun getChanges(@Query("since") lastSync: Long?, @Query("coffee_machine") coffeeMachineId: UUID?, @Query("force_full_coffee_machine_sync") forceFullCoffeeMachineSync: Boolean = false): Single<Changes>
}
