/*
 * Each constant reads one fact about the installed app or the device from a Context and returns it
 * as a string. When the value is absent it returns an empty string, so callers always get a
 * non-null result.
 */
package app.platform

import android.content.Context
import android.content.pm.PackageManager
import com.google.firebase.FirebaseCommonRegistrar

internal enum class EnvironmentAdapter {
    TARGET_SDK {
        override fun getEnvironmentValue(context: Context): String {
            return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
        }
    },
    MIN_SDK {
        override fun getEnvironmentValue(context: Context): String {
            return context.applicationInfo?.minSdkVersion?.toString() ?: ""
        }
    },
    PLATFORM {
        override fun getEnvironmentValue(context: Context): String {
            // The first matching feature wins, so a device that reports both television and watch
            // returns "tv", and a device with none of these features returns "".
            return when {
                context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
                context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
                context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                else -> ""
            }
        }
    },
    INSTALLER {
        override fun getEnvironmentValue(context: Context): String {
            val installer = context.packageManager.getInstallerPackageName(context.packageName)
            // The installer name is null when no installer is recorded for the package, and that
            // case yields "".
            return if (installer != null) FirebaseCommonRegistrar.a(installer) else ""
        }
    };

    abstract fun getEnvironmentValue(context: Context): String
}
