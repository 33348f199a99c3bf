/*
 * Implements four callback interfaces, but only two methods do real work; the rest ignore their
 * input or return a fixed value. checkCompatibility asks the resolver for a primary and a fallback
 * value, picks the fallback flag from whether the primary is zero, and turns the comparison of the
 * two into a status. recoverFromLinkError filters a native link error by its type and by the path
 * in its message. It then calls d(2) on each BackupSoSource in order and reports failure at the
 * first exception.
 */
package app.startup

import compat.CompatibilityChecker
import modules.CheckResult
import modules.EventListener
import modules.PackageResolver
import com.facebook.soloader.BackupSoSource
import com.facebook.soloader.SoSource
import com.facebook.soloader.v_2
import com.facebook.soloader.w_2
import de.miritra.melitta.connect.main.MainActivity
import fonts.FontFileInfo
import android.content.Context
import android.content.Intent
import android.util.Log
import events.SoEvent
import events.SoEventCallback
import handlers.ResetHandler
import java.io.Serializable

class FontWeightMatcher : CompatibilityChecker, EventListener, SoEventCallback, ResetHandler {

    companion object {
        var instance: FontWeightMatcher? = null

    }

    /**
     * Returns the weight of a FontFileInfo; throws if failure is null or of any other type.
     */
    fun getErrorCode(failure: Any?): Int {
        return (failure as FontFileInfo).weight
    }

    /**
     * Uses the same cast as getErrorCode, so the same inputs throw, and returns the italic flag.
     */
    fun isRetryable(failure: Any?): Boolean {
        return (failure as FontFileInfo).italic
    }

    override fun onPayload(sourceCommand: Int, payload: Serializable?) {
    }

    override fun checkCompatibility(
        text: Context,
        drawable: String,
        resolver: PackageResolver,
    ): CheckResult {
        val result = CheckResult()
        result.primary = resolver.resolvePrimary(text, drawable)

        var fallback = 0

        // The third resolveFallback argument is true only when the primary came back 0.
        if (result.primary != 0) {
            fallback = resolver.resolveFallback(text, drawable, false)
            result.fallback = fallback
        } else {
            fallback = resolver.resolveFallback(text, drawable, true)
            result.fallback = fallback
        }

        val primaryWeight = result.primary
        // When both values are zero, status 0 is returned without any comparison.
        if (primaryWeight == 0 && fallback == 0) {
            result.status = 0
            return result
        }

        // Ties go to the primary: primary 5 with fallback 5 gives -1, primary 3 with fallback 5
        // gives 1, and primary 0 with fallback 4 also gives 1.
        result.status = if (primaryWeight >= fallback) -1 else 1

        return result
    }

    /**
     * Declines every event.
     */
    override fun canHandle(event: SoEvent?): Boolean {
        return false
    }

    override fun onEvent(event: SoEvent?, finished: Boolean) {
    }

    override fun recoverFromLinkError(e: UnsatisfiedLinkError, payloadListeners: Array<SoSource>): Boolean {
        // Only an error that is a w_2 and not also a v_2 goes on; every other link error returns
        // false.
        if (e !is w_2) {
            return false
        }

        if (e is v_2) {
            return false
        }

        val error = e
        val message = error.message
        // A null message, or one that names neither an /app/ nor an /mnt/ path, returns false
        // before any source is touched.
        if (message == null || (!message.contains("/app/") && !message.contains("/mnt/"))) {
            return false
        }

        val library = error.b
        // When b is null, the log line gets no library suffix.
        val libraryString = if (library == null) {
            ""
        } else {
            ", retrying for specific library $library"
        }
        Log.e("SoLoader", "Reunpacking BackupSoSources due to $e$libraryString")

        // Sources that are not BackupSoSource are skipped; if the array holds none, nothing is
        // called and the method still returns true.
        for (source in payloadListeners) {
            if (source is BackupSoSource) {
                val extractRunSource = source
                try {
                    Log.e("SoLoader", "Runpacking BackupSoSource BackupSoSource")
                    extractRunSource.d(2)
                } catch (ex: Exception) {
                    Log.e(
                        "SoLoader",
                        "Encountered an exception while reunpacking BackupSoSource " +
                                "BackupSoSource for library $library: ",
                        ex,
                    )
                    // The first failing source stops the loop, so the sources after it are never
                    // called.
                    return false
                }
            }
        }

        return true
    }

    override fun onFileInfo() {
    }
}
