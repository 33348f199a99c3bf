/*
 * Incremental scanner that walks JPEG bytes with a marker state machine and counts scan boundaries
 * as more of an image becomes available. All progress is kept in fields: position counts the bytes
 * consumed, state holds the parser state, and lastByte holds the previous byte. This lets scanFrom
 * reopen the growing ImageData, skip what was already read, and resume where the last call
 * stopped. scanFrom opens a pooled stream and hands it to scanForEnd, which reports whether a new
 * boundary was passed. Once state reaches 6, every later call returns false.
 */
package codec.jpeg;

import common.Checks;
import common.CloseUtils;

import helpers.IntentLauncher;

import image.ImageData;

import java.io.IOException;
import java.util.Objects;

import memory.BufferPool;

import streams.PooledInputStream;

public final class JpegScanner {
    public final BufferPool bufferPool;
    public int position = 0;
    public int lastByte = 0;
    /**
     * Number of 218 and 217 markers counted so far. previousSegmentCount holds the value it had
     * before the latest one.
     */
    public int segmentCount = 0;
    /**
     * Offset of the 0xFF before the latest counted marker, recorded only from the second marker
     * on.
     */
    public int firstSegmentEnd = 0;
    public int previousSegmentCount = 0;
    // 0: start, 1: after first 0xFF, 2: inside data, 3: after 0xFF, 4/5: segment length bytes, 6: finished or invalid
    public int state = 0;
    /**
     * Set when 217 is read. The next byte read after it ends scanning.
     */
    public boolean eoiPending;

    public JpegScanner(BufferPool bufferPool) {
        Objects.requireNonNull(bufferPool);
        this.bufferPool = bufferPool;
    }

    public final boolean scanForEnd(PooledInputStream pooledInputStream) {
        // Snapshot used to tell whether this call counted a new marker.
        int startCount = previousSegmentCount;
        try {
            while (state != 6) {
                int read = pooledInputStream.read();
                // Marks the end of the data available now. The state is kept, so a later call can
                // resume mid-segment, even between the two length bytes.
                if (read == -1) {
                    break;
                }
                // iAdd is the offset of the byte just read, because position is advanced before
                // the state is handled.
                int iAdd = position;
                position = iAdd + 1;
                // Any byte after the 217 marker moves to the finished state and returns false,
                // even if this call counted a marker earlier.
                if (eoiPending) {
                    state = 6;
                    eoiPending = false;
                    return false;
                }
                int iX = state;
                if (iX != 0) {
                    if (iX != 1) {
                        if (iX == 2) {
                            // Inside data only 0xFF matters. Every other byte is passed over one
                            // at a time.
                            if (read == 255) {
                                state = 3;
                            }
                        } else if (iX != 3) {
                            if (iX == 4) {
                                state = 5;
                            } else if (iX == 5) {
                                // The two length bytes count themselves. For bytes 0x00 0x10 the
                                // length is 16, so 14 bytes are skipped. position grows by the
                                // same amount, so later calls skip them too.
                                int iSkipBytes = (lastByte << 8) + read - 2;
                                IntentLauncher.skipBytes(pooledInputStream, iSkipBytes);
                                position += iSkipBytes;
                                state = 2;
                            } else {
                                Checks.check(false);
                            }
                        } else if (read == 255) {
                            state = 3;
                        } else if (read == 0) {
                            state = 2;
                        } else if (read == 217) {
                            // end of image marker
                            eoiPending = true;
                            // The boundary offset is iAdd - 1, the 0xFF before the marker code. A
                            // code at offset 500 records 499.
                            int scanEnd = iAdd - 1;
                            int scanCount = this.segmentCount;
                            if (scanCount > 0) {
                                firstSegmentEnd = scanEnd;
                            }
                            this.segmentCount = scanCount + 1;
                            previousSegmentCount = scanCount;
                            state = 2;
                        } else {
                            if (read == 218) {
                                // start of scan marker
                                int scanEnd = iAdd - 1;
                                int scanCount = this.segmentCount;
                                if (scanCount > 0) {
                                    firstSegmentEnd = scanEnd;
                                }
                                this.segmentCount = scanCount + 1;
                                previousSegmentCount = scanCount;
                            }
                            // These marker codes carry no length field and go straight back to
                            // data. Every other code is followed by two length bytes, read in
                            // states 4 and 5.
                            if (read == 1 || (read >= 208 && read <= 215) || read == 217 || read == 216) {
                                state = 2;
                            } else {
                                state = 4;
                            }
                        }
                    } else {
                        // After the first 0xFF, only 216 lets scanning start. Any other byte marks
                        // the data invalid.
                        if (read == 216) {
                            state = 2;
                        } else {
                            state = 6;
                        }
                    }
                } else if (read == 255) {
                    state = 1;
                } else {
                    // Data that does not start with 0xFF is invalid from the first byte.
                    state = 6;
                }
                lastByte = read;
            }
        } catch (IOException e) {
            Checks.propagate(e);
            throw null;
        }
        // Returns true only when previousSegmentCount changed during this call. The first marker
        // ever counted leaves it at 0, so a fresh scanner needs a second 218 or 217 marker before
        // it returns true.
        if (state != 6) {
            return previousSegmentCount != startCount;
        }
        return false;
    }

    public final boolean scanFrom(ImageData imageData) {
        // Nothing to do once scanning has finished or failed, or when the data is no longer than
        // what was already consumed.
        if (state == 6 || imageData.getLength() <= position) {
            return false;
        }
        // Each call opens a fresh stream with a 16384-byte pooled buffer and closes it in finally.
        // Skipping position bytes brings it back to the offset reached before.
        PooledInputStream pooledInputStream = new PooledInputStream(Objects.requireNonNull(imageData.getInputStream()), bufferPool.get(16384), bufferPool);
        try {
            IntentLauncher.skipBytes(pooledInputStream, position);
            return scanForEnd(pooledInputStream);
        } catch (IOException e) {
            Checks.propagate(e);
            throw null;
        } finally {
            CloseUtils.closeQuietly(pooledInputStream);
        }
    }
}
