/*
 * Runs a foreground service that keeps one Bluetooth connection to the device address carried in
 * its start intent, using AdvancedBluetoothRepository.connectAndKeepAlive. onStartCommand calls
 * connect, which replaces the keep-alive subscription when the address changes, and then promotes
 * the service with a notification whose text follows the repository's connection state. When the
 * keep-alive stream completes or fails, the service removes its notification and stops itself.
 * onDestroy disposes both subscriptions and cancels the notification. The notification builder and
 * manager are created lazily on first use and shared by later text updates.
 */
package de.miritra.melitta.connect.bluetooth

import logging.Logging
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.res.ResourcesCompat
import dagger.hilt.android.AndroidEntryPoint
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@AndroidEntryPoint
class BleService : Hilt_BleService() {

    @Inject
    internal lateinit var bluetoothRepository: AdvancedBluetoothRepository

    /**
     * Address of the current keep-alive subscription, which isConnected reads to skip repeated
     * start commands.
     */
    private var deviceAddress: String? = null

    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null
    /**
     * connect holds the keep-alive stream and connected holds the state stream that drives the
     * notification text.
     */
    private var connect: Disposable? = null
    private var connected: Disposable? = null


    private val binder = LocalBinder()

    inner class LocalBinder : Binder() {
        fun getService(): BleService = this@BleService
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * Synchronized so that two concurrent calls cannot both pass the duplicate check and leave two
     * keep-alive subscriptions running.
     */
    @Synchronized
    private fun connect(deviceAddress: String) {
        // A repeated start for the same address with a live subscription changes nothing, so two
        // intents for one address yield one connection.
        if (this.connect.isConnected(deviceAddress)) {
            return
        }

        // Switching to another address drops the old connection before the new one starts.
        connect?.dispose()
        this.deviceAddress = deviceAddress

        // Errors are logged and turned into completion, so both ending paths reach the subscribe
        // block, which runs on the main thread and shuts the service down.
        connect = bluetoothRepository.connectAndKeepAlive(deviceAddress)
            .doOnComplete { Logging.debug() }
            .doOnError { Logging.error() }
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The service is stopping, so state updates for the notification are no longer
                // wanted.
                connected?.dispose()
                Logging.debug()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }

        // Only CONNECTED maps to true and shows the connected text; every other state shows the
        // connecting text.
        connected = bluetoothRepository.getConnectionState()
            .map { it == ConnectionState.CONNECTED }
            .subscribe (::updateNotificationText)
    }

    // True while the running connection already targets the given address
    private fun Disposable?.isConnected(deviceAddress: String): Boolean {
        return this != null && !isDisposed && this@BleService.deviceAddress == deviceAddress
    }

    private fun updateNotificationText(connected: Boolean) {
        val notificationBuilder = getNotificationBuilder()

        val notificationText = applicationContext.getString(
            if (connected) R.string.connected else R.string.connecting
        )
        notificationBuilder.setContentText(notificationText)

        // getNotificationBuilder, called above, sets notificationManager, so this notify reaches
        // the system.
        notificationManager?.notify(
            NOTIFICATION_ID,
            notificationBuilder.build()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Logging.debug()
        connect?.dispose()
        connect = null
        connected?.dispose()
        connected = null
        notificationManager?.cancel(NOTIFICATION_ID)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logging.debug()
        val deviceAddress = intent?.getStringExtra(EXTRA_DEVICE_ADDRESS)

        // A missing extra, for example a sticky restart that passes a null intent, is logged, and
        // the service keeps running with no connection and no foreground notification.
        if (deviceAddress == null) {
            Logging.warning()
            return START_STICKY
        }

        connect(deviceAddress)

        val notificationBuilder = getNotificationBuilder()
        val notification = notificationBuilder.build()
        // Zero declares no service type; Android R and later get the connected-device type.
        var serviceType = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            serviceType = ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
        }
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, serviceType)


        return START_STICKY
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun getNotificationBuilder(): NotificationCompat.Builder {
        // Returns the cached builder, so text updates reuse the same title, icon and actions.
        notificationBuilder?.let { return it }

        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a
        // new one.
        val pendingIntent: PendingIntent =
            Intent(this, MainActivity::class.java).let { notificationIntent ->
                notificationIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                PendingIntent.getActivity(
                    this,
                    0,
                    notificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            }

        // The stop action broadcasts to BleBroadcastReceiver, which stops this service;
        // CANCEL_CURRENT replaces any earlier pending intent with this request code.
        val stopIntent = Intent(this, BleBroadcastReceiver::class.java)
        val stopPi = PendingIntent.getBroadcast(
            this,
            BROADCAST_REQUEST_STOP,
            stopIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setContentTitle(getString(R.string.ble_service_title))
            .setSmallIcon(R.drawable.ic_stat_name)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setColor(
                ResourcesCompat.getColor(resources, R.color.ic_launcher_background, null)
            )
            .setContentIntent(pendingIntent)
            .addAction(
                NotificationCompat.Action.Builder(
                    R.drawable.ic_disconnect_black,
                    getString(R.string.delete), stopPi
                ).build()
            )

        // The channel is created when the builder is first built; creating a channel whose id
        // already exists does not fail.
        val name = getString(R.string.channel_name)
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            name,
            NotificationManager.IMPORTANCE_LOW
        )

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        this.notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        this.notificationBuilder = notificationBuilder

        return notificationBuilder
    }

    companion object {

        /**
         * Key shared by newIntent and onStartCommand for the device address.
         */
        private const val EXTRA_DEVICE_ADDRESS = "deviceAddress"

        private const val NOTIFICATION_CHANNEL_ID = "bluetooth"
        /**
         * One id serves startForeground, notify and cancel, so they all act on the same
         * notification.
         */
        private const val NOTIFICATION_ID = 8004
        private const val BROADCAST_REQUEST_STOP = 8005

        fun newIntent(context: Context, deviceAddress: String): Intent {
            return Intent(context, BleService::class.java).apply {
                putExtra(EXTRA_DEVICE_ADDRESS, deviceAddress)
            }
        }
    }
}
