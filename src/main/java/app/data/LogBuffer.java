package app.data;

import app.db.mapper.RecipeStore;

import java.util.concurrent.ArrayBlockingQueue;

public final class LogBuffer {
    public static final LogBuffer INSTANCE = new LogBuffer();
    public static final boolean ENABLED = true;
    public final ArrayBlockingQueue queue = new ArrayBlockingQueue(20);

    public final void enqueue(RecipeStore entry) {
        if (!ENABLED) {
            return;
        }

        for (int retries = 5; ; retries--) {
            if (queue.offer(entry) || retries <= 0) {
                break;
            }
            // Evict the oldest entry and retry
            queue.poll();
        }
    }

    @Override
    public final String toString() {
        return queue.toString();
    }
}
