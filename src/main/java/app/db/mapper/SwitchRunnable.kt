/*
 * Runs one of sixteen numbered tasks, plus a default, on a single target. It picks the task from
 * an integer mode and casts the target to the type that task expects, so a mode paired with the
 * wrong target fails with ClassCastException. Mode 0 copies data out of a legacy database inside
 * one app database transaction. Mode 1 recreates an activity, using reflection on older platform
 * levels. Mode 3 refreshes a stored credential under a shared lock and then queues a follow-up.
 * Mode 9 loads an emoji font and reports the outcome to the loader's callback. The other modes
 * forward to a single view, menu, lifecycle or layout call.
 */
package app.db.mapper

import android.app.Activity
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.activity.m_2
import androidx.activity.o_2
import androidx.lifecycle.L_2
import androidx.lifecycle.Lifecycle
import app.ble.internal.ViewModelProperty
import app.camera.FontFileUtils
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.h1_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import compat.ActivityLifecycleProxy
import compat.ActivityRecreateCompat
import compat.ComponentContainer
import app.db.mapper.DispatchRunnable
import de.miritra.melitta.connect.persistence.AppDatabase
import emojidata.EmojiMetadata
import emojiloader.EmojiFontLoader
import endicon.DropdownHolder
import endicon.SearchViewHolder
import fonts.TypefaceFactory
import logging.Logging
import session.SessionRepository
import session.SessionRunnable
import sessionstore.CredentialRecord
import sidesheet.SideSheetCallback
import sqlite.DatabaseOpenHelper
import views.ViewCallback
import views.ViewItem

/**
 * Runnable that performs one of several posted tasks, selected by [mode], on [target].
 */
class SwitchRunnable(
    val mode: Int,
    val target: Any
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val migrator = target as LegacyDataMigrator
                val context = migrator.context
                // When the legacy file is absent, only a log entry is made and nothing is
                // migrated.
                val databasePath = context.getDatabasePath("melittaConnected.db")
                if (!databasePath.exists()) {
                    Logging.logger.log()
                } else {
                    Logging.logger.log()
                    val callback = LegacyDatabaseCallback(6)
                    val name = databasePath.name
                    val legacyDatabase = DatabaseOpenHelper(context, name, callback).open()
                    val appDatabase: AppDatabase = migrator.databaseProvider.get()
                    // The migration work itself is a MigrationRunnable in mode 0 over the opened
                    // legacy database.
                    val step = MigrationRunnable(migrator, 0, legacyDatabase)
                    // The migration step runs inside a single transaction of the app database
                    appDatabase.beginTransaction()
                    // setTransactionSuccessful is reached only if step.run returns normally, while
                    // endTransaction runs in either case. So a throw leaves the copied rows
                    // uncommitted and still propagates to the caller.
                    try {
                        step.run()
                        appDatabase.setTransactionSuccessful()
                    } finally {
                        appDatabase.endTransaction()
                    }
                    Logging.logger.log()
                }
            }

            1 -> {
                val activity = target as Activity
                // An activity that is already finishing is left alone.
                if (activity.isFinishing) return
                recreateCompat(activity)
            }

            // Emits the property's current value again.
            2 -> (target as ViewModelProperty).let { it.emit(it.value) }
            3 -> {
                val repo = target as SessionRepository
                val refreshedSession: CredentialRecord
                // The read, the token renewal and the save all happen under one class-wide lock,
                // so two refreshes cannot both renew the same entry.
                synchronized(SessionRepository.lock) {
                    val app = repo.app
                    app.ensureActive()
                    // mappingContext may be null. When it is present, its x() is called in the
                    // finally block whether or not the read succeeds.
                    val mappingContext = g1_2.b(app.context)
                    refreshedSession = try {
                        var entry: CredentialRecord = repo.store.w()
                        // Only entries with status 1 or 2 are renewed. Such an entry gets a fresh
                        // token and status 3 and is saved through store.o; an entry already at
                        // status 3 is returned as read.
                        if (entry.status == 2 || entry.status == 1) {
                            val token = repo.newToken(entry)
                            val store = repo.store
                            entry = entry.toBuilder().apply {
                                this.token = token
                                this.status = 3
                            }.build()
                            store.o(entry)
                        }
                        entry
                    } finally {
                        mappingContext?.x()
                    }
                }
                // The entry is handled, and the follow-up SessionRunnable is queued on the
                // repository's executor, only after the lock is released.
                repo.handleEntry(refreshedSession)
                repo.executor.execute(SessionRunnable(0, repo))
            }

            4 -> {
                val view = target as View
                // The string "input_method" is the standard input method service name.
                val imm = view.context.getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(view, 0)
            }

            5 -> (target as ComponentActivity).invalidateMenu()
            6 -> {
                val holder = target as m_2
                // The pending task runs at most once because the field is cleared after it runs. A
                // throw from run leaves the field set.
                val pending = holder.e
                if (pending != null) {
                    pending.run()
                    holder.e = null
                }
            }

            7 -> o_2.a(target as o_2)
            8 -> {
                val lifecycleOwner = target as L_2
                val resumedCount = lifecycleOwner.e
                val registry = lifecycleOwner.n
                // A zero count dispatches ON_PAUSE and sets the flag the next check reads, so a
                // single pass can send ON_PAUSE and then ON_STOP.
                if (resumedCount == 0) {
                    lifecycleOwner.f = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP goes out only when the second counter is also zero and the flag was set,
                // either in this pass or an earlier one.
                if (lifecycleOwner.b == 0 && lifecycleOwner.f) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    lifecycleOwner.j = true
                }
            }

            9 -> loadEmojiFont()
            10 -> (target as com.google.android.material.timepicker.e_2).m()
            11 -> (target as CarouselLayoutManager).i0()
            12 -> (target as ComponentContainer).let {
                val callback = it.callback as ViewCallback?
                if (callback != null) {
                    val view = it.view as View
                    callback.onViewChanged(it.item as ViewItem, view, true)
                }
            }
            // The posted flag is cleared first so that a later settle step can be posted again.
            13 -> (target as SideSheetCallback).let { callback ->
                callback.posted = false
                (callback.behavior as SideSheetBehavior<View>).let { behavior ->
                    val activeDraggable = behavior.w
                    // While the draggable still reports progress from continueSettling, settleTo
                    // is called again with the same target state.
                    if (activeDraggable != null && activeDraggable.continueSettling()) {
                        callback.settleTo(callback.targetState)
                    } else if (behavior.u == 2) {
                        behavior.x(callback.targetState)
                    }
                }
            }

            14 -> (target as SearchViewHolder).animateIcon(true)
            15 -> {
                (target as DropdownHolder).let {
                    // The icon's checked state follows whether the dropdown popup is showing, and
                    // the same value is kept in wasPopupShowing.
                    val popupShowing = it.textView.isPopupShowing
                    it.setIconChecked(popupShowing)
                    it.wasPopupShowing = popupShowing
                }
            }

            else -> (target as TextInputLayout).j.requestLayout()
        }
    }

    private fun loadEmojiFont() {
        val loader = target as EmojiFontLoader
        // With no callback there is nobody to report to, so the font is never fetched. The check
        // is made under the loader's lock.
        synchronized(loader.lock) {
            if (loader.callback == null) return
        }
        try {
            val fontInfo = loader.fetchFonts()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) { }
            }
            // Any non-zero result code becomes an exception, so the catch below reports it through
            // r().
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadataRepo = try {
                // The two trace sections nest, and each is closed in its own finally block, so
                // they stay balanced even when a step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface = TypefaceFactory.impl.createFromFontInfo(loader.context, arrayOf(fontInfo), 0)
                val mappedBuffer = FontFileUtils.mapFile(loader.context, fontInfo.uri)
                // Either a missing typeface or an unmapped font file ends the load with an
                // exception.
                if (mappedBuffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(
                        typeface,
                        h1_2.v(mappedBuffer)
                    )
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock and may have become null by now, in which
            // case the result is dropped.
            synchronized(loader.lock) {
                loader.callback?.s(metadataRepo)
            }
            // cleanup runs on both the success path and the failure path.
            loader.cleanup()
        } catch (t: Throwable) {
            synchronized(loader.lock) {
                loader.callback?.r(t)
            }
            loader.cleanup()
        }
    }

    companion object {
        // Relaunches the activity through the reflected framework members where possible,
        // otherwise falls back to Activity.recreate().
        private fun recreateCompat(activity: Activity) {
            val sdk = Build.VERSION.SDK_INT
            // From API 28 onward the plain recreate is used.
            if (sdk >= 28) {
                activity.recreate()
                return
            }
            // On API 26 and 27 the reflective path needs the relaunch method. On other levels
            // below 28 it needs only one of the two stop methods.
            val isOreo = sdk == 26 || sdk == 27
            val relaunchMethod = ActivityRecreateCompat.relaunchMethod
            if ((!isOreo || relaunchMethod != null) &&
                (ActivityRecreateCompat.stopMethod != null || ActivityRecreateCompat.legacyStopMethod != null)
            ) {
                try {
                    // The main-thread object is read only when a token was found. A null for
                    // either value falls through to the plain recreate.
                    val token = ActivityRecreateCompat.tokenField.get(activity)
                    val activityThread = if (token != null) ActivityRecreateCompat.mainThreadField.get(activity) else null
                    if (token != null && activityThread != null) {
                        val application = activity.application
                        // The proxy callbacks are registered before the first DispatchRunnable is
                        // posted with the token.
                        val callbacks = ActivityLifecycleProxy(activity)
                        application.registerActivityLifecycleCallbacks(callbacks)
                        val mainHandler = ActivityRecreateCompat.mainHandler
                        mainHandler.post(
                            DispatchRunnable(callbacks, 0, token)
                        )
                        try {
                            if (isOreo) {
                                // On API 26 and 27 the activity thread is asked to relaunch the
                                // token directly; on lower levels recreate is called instead.
                                relaunchMethod!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                            } else {
                                activity.recreate()
                            }
                        } finally {
                            // The second DispatchRunnable, built with the application and the
                            // proxy, is posted even if the relaunch throws.
                            mainHandler.post(
                                DispatchRunnable(
                                    application,
                                    callbacks,
                                    1,
                                    false
                                )
                            )
                        }
                        return
                    }
                } catch (throwable: Throwable) {
                    // fall back to a plain recreate below
                }
            }
            // This is reached when the reflective members are unavailable, when the token or
            // thread is null, or when anything in the reflective path threw.
            activity.recreate()
        }
    }
}
