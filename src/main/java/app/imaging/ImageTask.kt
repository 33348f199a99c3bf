/*
 * Runs one of three jobs behind a single Callable, chosen by kind. Kind 0 wraps input in a
 * DispatchRunnable and submits it to the executor's service. Kind 1 starts a Bluetooth process
 * payload. Any other kind loads an image for a cache key. The three constructor fields hold
 * different types for each kind, so callers must pass the matching objects or the casts in call()
 * throw ClassCastException.
 */
package app.imaging

import app.db.mapper.DispatchRunnable
import app.util.ReadChannel
import de.miritra.melitta.connect.bluetooth.BluetoothRepositoryImpl
import de.miritra.melitta.connect.bluetooth.Process
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

// One class for three tasks; kind selects which body call() runs.
class ImageTask(
    @JvmField val target: Any?,
    @JvmField val input: Any?,
    @JvmField val context: Any?,
    @JvmField val kind: Int
) : Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val exec = target as ImageExecutor
                val task = input as Callable<*>
                val dispatcher = context as ReadChannel
                val inner = DispatchRunnable(task, 5, dispatcher)
                // Returns whatever submit hands back, without waiting for the wrapped task to run.
                return exec.service.submit(inner)
            }
            1 -> {
                val p = target as Process
                val bytes = input as ByteArray
                return BluetoothRepositoryImpl.startProcessPayload(p, bytes, context as BluetoothRepositoryImpl)
            }
            else -> {
                val cancelled = target as AtomicBoolean
                val cache = input as n1.b_2
                val cacheKey = context as J0.a_2
                // Checked before any lookup, so a task cancelled while queued does no work and its
                // caller gets a CancellationException.
                if (cancelled.get()) throw CancellationException()
                var image: t1.d_2? = cache.g.y(cacheKey as J0.d_2)
                if (image != null) {
                    P0.a_2.e(cacheKey.c(), n1.b_2::class.java, "Found image for %s in staging area")
                } else {
                    P0.a_2.e(cacheKey.c(), n1.b_2::class.java, "Did not find image for %s in staging area")
                    // On a miss, the encoded form is read with cache.b. A null read, or any
                    // exception while reading or wrapping it, makes call() return null instead of
                    // throwing.
                    try {
                        val encoded = cache.b(cacheKey as J0.d_2)
                        if (encoded == null) {
                            return null
                        }
                        val ref = S0.b_2.W(encoded, S0.b_2.m)
                        try {
                            image = t1.d_2(ref)
                        } finally {
                            // The ref is released in finally, so it is let go even when
                            // constructing the image throws.
                            S0.b_2.t(ref)
                        }
                    } catch (ex: Exception) {
                        return null
                    }
                }
                // Thread.interrupted() also clears the flag. When it was set, the image found
                // above is closed before throwing, so it is not handed to a caller that never
                // receives it.
                if (Thread.interrupted()) {
                    if (P0.a_2.a.a(2)) {
                        P0.b_2.b(2, n1.b_2::class.java.simpleName, "Host thread was interrupted, decreasing reference count")
                    }
                    image!!.close()
                    throw InterruptedException()
                }
                return image
            }
        }
    }
}
