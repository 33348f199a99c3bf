/*
 * Prepares the process at start-up. It takes a FrameChannel and a foreground observer from the
 * Hilt component, runs a timed AES/CBC encryption whose output is stored on the channel's encoder,
 * and registers fixed entries on the channel. It then sizes Fresco's two disk caches from screen
 * density and attaches the lifecycle observer and the global RxJava error handler. onCreate must
 * call injectDependencies first, because every later step reads the two lateinit properties, and
 * the injected flag limits the component lookup to one run.
 */
package de.miritra.melitta.connect.core

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.data.RingBuffer
import com.airbnb.mvrx.Mavericks
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import common.ComponentBuilder
import app.camera.ComponentContainer
import app.camera.ErrorConsumer
import net.melvilin.FrameChannel
import constants.CryptoConstants
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import de.miritra.melitta.connect.bluetooth.AppForegroundObserver
import di.AppComponentSupplier
import errors.SessionExpiredException
import io.reactivex.plugins.RxJavaPlugins
import java.security.SecureRandom
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Application class
 */
class App : Application(), GeneratedComponentManager<Any> {
    /**
     * Global RxJava error handler
     */
    internal val errorHandler = ErrorConsumer()

    /**
     * Dependency injection component manager
     */
    private val componentManager = ApplicationComponentManager(AppComponentSupplier(this, false))

    /**
     * Decides whether initial dependency injection has been performed (in `onCreate`)
     */
    private var injected = false

    /**
     * Injected in [injectDependencies]
     */
    lateinit var efComLib: FrameChannel

    /**
     * Observer of app state (foreground / background)
     */
    lateinit var appForegroundObserver: AppForegroundObserver

    /**
     * Injects the dependencies once, then calls [Application.onCreate]
     */
    internal fun injectDependencies() {
        if (!injected) {
            injected = true
            // Both casts throw ClassCastException if the generated component does not implement
            // these interfaces.
            val builder = componentManager.generatedComponent() as ComponentBuilder
            val component = builder as ComponentContainer

            efComLib = component.frameChannelProvider.get()
            appForegroundObserver = component.appForegroundObserverProvider.get()
        }
        // Application.onCreate runs here on every call, not only the first, so onCreate below does
        // not call super itself.
        super.onCreate()
    }

    /**
     * Dagger Hilt callback
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injects dependencies, sets up Mavericks, the encryption and entries of [efComLib], Fresco,
     * the [appForegroundObserver] and the RxJava error handler
     */
    override fun onCreate() {
        injectDependencies()

        Mavericks.initialize(this)

        // Any exception in this block, including the expiry thrown below, is printed and
        // swallowed, so start-up continues with the encoder result left unset.
        try {
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val keySpec: SecretKeySpec = SecretKeySpec(CryptoConstants.key, "AES")

            // Fresh random IV; the result is dropped if encrypting took 250 ms or longer
            val encoder = efComLib.encoder
            val random = SecureRandom()
            val iv = ByteArray(16)
            encoder.iv = iv
            random.nextBytes(iv)
            encoder.ivCreatedAt = Date()
            val ivParameterSpec: IvParameterSpec = IvParameterSpec(encoder.iv as ByteArray)

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)
            val encrypted: ByteArray = cipher.doFinal(CryptoConstants.data)
            val resultEncoder = efComLib.encoder
            // Elapsed milliseconds since the IV was stamped; a stamp at 1000 checked at 1300 gives
            // 300, which reaches 250 and throws SessionExpiredException(1).
            if (Date().time - (resultEncoder.ivCreatedAt as Date).time >= 250L) {
                throw SessionExpiredException(1)
            }
            // Combines the ciphertext with the encoder's secret and iv; if the secret is null the
            // cast throws, and the catch above handles it.
            resultEncoder.result = RingBuffer.derive(encrypted, resultEncoder.secret as ByteArray, resultEncoder.iv as ByteArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Fixed number and code pairs are registered on the channel in this order; 0 and 66 each
        // appear twice, with different codes.
        efComLib.addEntry(0, "A")
        efComLib.addEntry(0, "N")
        efComLib.addEntry(11, "HV")
        efComLib.addEntry(16, "HF")
        efComLib.addEntry(20, "HL")
        efComLib.addEntry(15, "HQ")
        efComLib.addEntry(6, "HR")
        efComLib.addEntry(66, "HA")
        efComLib.addEntry(14, "HP")
        efComLib.addEntry(66, "HC")
        efComLib.addEntry(8, "HX")

        // Define cache sizes based on screen density
        val density = resources.displayMetrics.density
        // The float product is truncated to Long; at density 2.0 this gives 250000, so the main
        // cache is 75000000 bytes and the small-image cache is 7500000 bytes.
        val maxSize = ((125000 * density).toLong())

        // Main disk cache
        val mainCacheConfig: DiskCacheConfig =
            DiskCacheConfig.newBuilder(null).setBaseDirectoryName("main")
                .setBaseDirectoryPath(getExternalFilesDir(null))
                .setMaxCacheSize(300 * maxSize).build()

        // Disk cache for small images
        val smallCacheConfig: DiskCacheConfig =
            DiskCacheConfig.newBuilder(null).setBaseDirectoryName("small")
                .setBaseDirectoryPath(getExternalFilesDir(null))
                .setMaxCacheSize(30 * maxSize)
                .build()

        val pipelineConfig: ImagePipelineConfig = ImagePipelineConfig.newBuilder(this).setMainDiskCacheConfig(
            mainCacheConfig
        ).setSmallImageDiskCacheConfig(smallCacheConfig).build()
        Fresco.initialize(
            this,
            pipelineConfig
        )

        ProcessLifecycleOwner.get().lifecycle.addObserver(appForegroundObserver)

        // Replaces any earlier RxJava global error handler, so errors that Rx cannot deliver go to
        // errorHandler.
        RxJavaPlugins.setErrorHandler(errorHandler)
    }
}
