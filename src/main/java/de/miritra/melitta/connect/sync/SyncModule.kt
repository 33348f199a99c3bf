/*
 * Dagger module that binds the sync interfaces to their implementations and contributes four DAOs
 * or repositories to the injected Set of SyncSource.
 */
package de.miritra.melitta.connect.sync

import app.coffeemachine.data.CoffeeMachineDao
import app.staticcontent.ui.ContentDao
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import de.miritra.melitta.connect.service.ExportContactDao
import syncapi.SyncApi
import syncapi.SyncCompletionListener
import syncentity.PreferenceConverterFactory
import app.sync.SyncSource
import app.tutorial.dao.ContactRepository

@Suppress("unused")
@Module
internal abstract class SyncModule {

  @Binds
  abstract fun syncListener(syncListener: SyncListener): SyncCompletionListener

  @Binds
  abstract fun syncApiService(service: SyncApiService): SyncApi

  @Binds
  abstract fun sharedPreferencesConverterFactory(factory: MoshiConverterFactory): PreferenceConverterFactory

  @Binds
  @IntoSet
  abstract fun coffeeMachineSynchronizedEntityDao(coffeeMachineDao: CoffeeMachineDao): SyncSource<*>

  @Binds
  @IntoSet
  abstract fun tutorialSynchronizedEntityDao(tutorialDao: ContactRepository): SyncSource<*>

  @Binds
  @IntoSet
  abstract fun staticContentSynchronizedEntityDao(contentDao: ContentDao): SyncSource<*>

  @Binds
  @IntoSet
  abstract fun exportContactSynchronizedEntityDao(exportContactDao: ExportContactDao): SyncSource<*>

  companion object {
    // Supplies an unqualified Int of 0, which any injection point asking for a plain Int receives.
    @Provides
    fun resyncVersion(): Int = 0
  }

}
