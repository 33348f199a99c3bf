package app.ble.internal;

import channel.ChannelImpl;
import provider.Channel;
import provider.ChannelProvider;
import scope.Sink;
import task.Handler;
import task.Task;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Shared holder of three shapes: a lazily filled map of named channels that share one pending
 * queue, a lock-guarded queue of tasks drained against a handler, or plain state set by the
 * five-argument constructor.
 */
public final class ChannelRegistry implements ChannelProvider {

    /** Reentrancy guard for {@link #drain}, or the flag handed to new channels. */
    public boolean draining;

    /** Lock for the task queue, or the map of channels by name. */
    public final Object channels;

    /** Queue of tasks waiting to be drained, or the queue shared by all channels. */
    public Object pendingTasks;

    /**
     * Five-argument shape: keeps only the flag, channel holder and queue; the registrar and
     * responder are taken but not stored.
     */
    public ChannelRegistry(boolean draining, ResultConsumer registrar, Sink responder, X3.i_2 channels, PendingQueue pendingTasks) {
        this.draining = draining;
        this.channels = channels;
        this.pendingTasks = pendingTasks;
    }

    /**
     * Kind 2 builds only the task-queue lock, leaving the queue null until the first enqueue; any
     * other kind builds the channel map and shared queue.
     */
    public ChannelRegistry(int kind) {
        switch (kind) {
            case 2:
                this.channels = new Object();
                return;
            default:
                this.draining = false;
                this.channels = new HashMap();
                this.pendingTasks = new LinkedBlockingQueue();
                return;
        }
    }

    /**
     * Clears the channels map and the pending queue.
     */
    public void clear2() {
        ((HashMap) this.channels).clear();
        ((LinkedBlockingQueue) this.pendingTasks).clear();
    }

    /**
     * The queue is created lazily under the lock, so enqueue works on a registry built with kind
     * 2.
     */
    public void enqueue(Task task) {
        synchronized (this.channels) {
            if (this.pendingTasks == null) {
                this.pendingTasks = new ArrayDeque();
            }
            ((ArrayDeque) this.pendingTasks).add(task);
        }
    }

    /**
     * Runs every queued task against the handler; a call made while a drain is already running
     * returns at once.
     */
    public void drain(Handler handler) {
        synchronized (this.channels) {
            // A null queue means nothing was ever enqueued; a set flag means another caller is
            // draining and will pick up this task too.
            if (this.pendingTasks == null || this.draining) {
                return;
            }
            this.draining = true;
        }

        while (true) {
            Task task;
            synchronized (this.channels) {
                // Each task is taken under the lock but run outside it, so a task may enqueue more
                // work without deadlocking.
                task = (Task) ((ArrayDeque) this.pendingTasks).poll();
                if (task == null) {
                    // The flag is cleared under the same lock that saw the queue empty, so a
                    // concurrent enqueue is never stranded.
                    this.draining = false;
                    return;
                }
            }

            // A task that throws clears the flag before its exception propagates, so later drains
            // still run.
            boolean ran = false;
            try {
                task.run(handler);
                ran = true;
            } finally {
                if (!ran) {
                    synchronized (this.channels) {
                        this.draining = false;
                    }
                }
            }
        }
    }

    @Override
    public synchronized Channel getChannel(String name) {
        // Synchronized on the registry itself, not on the map object, so two callers asking for
        // one name get the same channel.
        ChannelImpl channel = (ChannelImpl) ((HashMap) this.channels).get(name);
        if (channel == null) {
            // Each new channel gets the shared queue and the flag as it stands now; later flag
            // changes do not reach it.
            channel = new ChannelImpl(name, (LinkedBlockingQueue) this.pendingTasks, this.draining);
            ((HashMap) this.channels).put(name, channel);
        }

        return channel;
    }
}
