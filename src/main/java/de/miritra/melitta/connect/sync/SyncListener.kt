/*
 * Runs after a completed sync: it clears the stored force-full flag, then warms the image disk
 * caches. Coffee machine images are prefetched one by one into the small-image cache, each
 * awaited, with failures swallowed. Tutorial and export contact flag images are then only started
 * as prefetches into the main cache and not awaited.
 */
package de.miritra.melitta.connect.sync

import android.annotation.SuppressLint
import app.coffeemachine.data.CoffeeMachineRepository
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import de.miritra.melitta.connect.service.ExportContactRepository
import app.wire.IntentLauncher.buildConnectUri
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import javax.inject.Inject
import logging.Logger
import app.settings.AppSettingsRepository
import syncapi.SyncCompletionListener
import syncapi.SyncData
import app.tutorial.dao.TutorialRepository

internal class SyncListener @Inject constructor(
      private val appSettingsRepository: AppSettingsRepository,
      private val coffeeMachineRepository: CoffeeMachineRepository,
      private val tutorialRepository: TutorialRepository,
      private val exportContactRepository: ExportContactRepository
) : SyncCompletionListener {

  /**
   * Uses only the first emitted image list; concatMapCompletable starts the next image only after
   * the previous Completable ends.
   */
  private fun preloadImportantImages(): Completable {
    return coffeeMachineRepository.observeImages().firstOrError()
      .flatMapObservable { Observable.fromIterable(it) }
      .concatMapCompletable { preloadImportantImagesItem(it) }
  }

  private fun preloadImportantImagesItem(image: String): CompletableSource {
    val imageCaccheKey = SimpleCacheKey(image.buildConnectUri().toString())
    // The cache key is the connect URI as a string, so an image already in the small cache skips
    // the request and completes at once.
    return if (!smallImageFileCache.hasKey(imageCaccheKey)) {
      val smallImageRequest = ImageRequestBuilder.newBuilderWithSource(image.buildConnectUri())
        .setCacheChoice(ImageRequest.CacheChoice.SMALL).build()
      Logger.tree.debug("preload start $image")
      // The Completable ends when the pipeline reports success or failure; CallerThreadExecutor
      // runs these callbacks on whichever thread delivers the result.
      Completable.create { emitter ->
          ImagePipelineFactory.getInstance().imagePipeline.prefetchToDiskCache(smallImageRequest, null).subscribe(object : BaseDataSubscriber<Void?>() {
            override fun onNewResultImpl(dataSource: DataSource<Void?>) {
              Logger.tree.debug("preload done")
              emitter.onComplete()
            }

            override fun onFailureImpl(dataSource: DataSource<Void?>) {
              Logger.tree.debug("preload failed")
              // Without a failure cause a RuntimeException naming the image is used;
              // onErrorComplete below turns any error into completion, so one broken image does
              // not stop the rest.
              emitter.tryOnError(dataSource.failureCause ?: RuntimeException("Failed to load image $image"))
            }
          }, CallerThreadExecutor.getInstance())
      }
        .onErrorComplete()
    } else {
      Completable.complete()
    }
  }

  @SuppressLint("CheckResult")
  private fun preloadUnimportantImages(): Completable {
    val tutorialImagesInfoSingle = tutorialRepository.getTutorialImages()
    val exportContactImagesInfoSingle = exportContactRepository.findAllFlags()

    // Only the first pair of emitted lists is combined; if either source completes without
    // emitting, firstOrError fails the returned Completable.
    val preloadInfoSingle = Observable.zip(tutorialImagesInfoSingle, exportContactImagesInfoSingle) { tutorial: List<String>, exportContacts: List<String> ->
      tutorial + exportContacts
    }.firstOrError()

    // doOnNext only starts each prefetch and drops its result, so this Completable ends once every
    // name is handed out, not when downloads finish.
    return preloadInfoSingle
      .flatMapObservable { Observable.fromIterable(it) }
      .doOnNext { preloadUnimportantImagesItem(it) }
      .ignoreElements()
  }

  private fun preloadUnimportantImagesItem(s: String) {

    val uri = s.buildConnectUri()
    val imageCaccheKey = SimpleCacheKey(uri.toString())
    if (!mainFileCache.hasKey(imageCaccheKey)) {
      val request = ImageRequestBuilder.newBuilderWithSource(uri).setCacheChoice(ImageRequest.CacheChoice.DEFAULT).build()
      Logger.tree.verbose("preloadUnimportantImages: $s")
      ImagePipelineFactory.getInstance().imagePipeline.prefetchToDiskCache(request, null)
    }
  }

  override fun onSyncCompleted(syncData: SyncData): Completable {
    // The flag is cleared as soon as this method is called, before the returned Completable is
    // subscribed or any preload runs.
    appSettingsRepository.setForceFullSync(false)
    return preloadImportantImages().andThen(preloadUnimportantImages())
  }

  /**
   * Read at construction, so the Fresco image pipeline must already be initialized when this
   * listener is created.
   */
  private val smallImageFileCache = ImagePipelineFactory.getInstance().diskCachesStoreSupplier.get().smallImageFileCache
  private val mainFileCache = ImagePipelineFactory.getInstance().diskCachesStoreSupplier.get().mainFileCache
}
