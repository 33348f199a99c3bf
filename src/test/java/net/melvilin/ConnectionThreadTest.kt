/*
 * Wires a ConnectionThread by hand: a listener that records errors, a transport that collects each
 * sent byte array, an encoder over a cipher over a four-slot ring buffer, event queues and four
 * states, starting in idleState. A send in idleState must raise NO_SESSION and send nothing. Once
 * a session key is set and the thread is switched to sessionState, a send must go out as one
 * framed, enciphered array.
 */
package net.melvilin

import app.data.RingBuffer
import crypto.FrameCipher
import encoding.FrameEncoder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue

/**
 * The protocol thread and its states wired as the app's component wires them.
 */
class ConnectionThreadTest {
    private val sent = mutableListOf<ByteArray>()
    private val errors = mutableListOf<ErrorCode>()
    private val listener = object : FrameListener {
        override fun onError(errorCode: ErrorCode) {
            errors += errorCode
        }

        override fun onFrameReceived(frame: Frame) = Unit
    }
    private val thread = ConnectionThread().also {
        it.listener = listener
        it.sender = Transport { bytes -> sent += bytes }
        it.cipher = FrameEncoder().apply { writer = FrameCipher().apply { format = RingBuffer(4) } }
        it.eventQueue = LinkedBlockingQueue<Any>()
        it.pendingEvents = LinkedList<Any>()
        it.idleState = ChannelState(it, listener, 1)
        it.handshakeState = HandshakeState(it, listener)
        it.sessionState = ChannelState(it, listener, 0)
        it.connectingState = ChannelState(it, listener, 2)
        // Starting in idleState is the case the first dispatch checks.
        it.currentState = it.idleState
    }

    @Test
    fun withoutSessionRequestsAreRefusedAndInASessionTheyGoOutFramedAndEnciphered() {
        thread.dispatch(SendFrameEvent(Frame("HX", null, true, true)))
        assertEquals(listOf(ErrorCode.NO_SESSION), errors)
        assertTrue(sent.isEmpty())

        thread.sessionKey = byteArrayOf(0x11, 0x22)
        thread.switchState(thread.sessionState)
        thread.dispatch(SendFrameEvent(Frame("HR", byteArrayOf(0, 11), true, true)))
        // 0 and 11 enciphered with the key: 0x11, 0x29; the checksum, the inverse of H + R + 0 + 11
        // = 165, is 0x5A, enciphered 0x4B.
        val frame = byteArrayOf(0x53, 0x48, 0x52, 0x11, 0x29, 0x4B, 0x45)
        // single() also fails if more than one array was sent, so the frame must go out in one
        // transport call.
        assertArrayEquals(frame, sent.single())
        // Both timers are cancelled so that none outlives the test.
        thread.cancelTimer()
        thread.timeoutTimer.cancel()
    }
}
