/*
 * Stops BleService whenever it receives a broadcast; the stop action on BleService's notification
 * sends that broadcast.
 */
package de.miritra.melitta.connect.bluetooth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BleBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.stopService(Intent(context, BleService::class.java))
    }
}
