/*
 * Unchecked exception carrying a notification listener status in its status property.
 */
package de.miritra.melitta.connect.bluetooth

import com.cyritro.sweetblue.NotificationListener

class ConnectionException(val status: NotificationListener.Status) : RuntimeException()
