/*
 * Keeps one process-wide HandlerThread named "GoogleApiHandler" and a shared GmsClientSupervisor
 * slot, both guarded by the same static lock. The thread is created and started on first request,
 * and later calls return that same thread. BaseClient's supervisor lookup takes the same lock.
 */
package app.connection;

import android.os.HandlerThread;

import com.google.android.gms.common.internal.GmsClientSupervisor;

public abstract class SharedHandlerThread {
    public static final Object lock = new Object();
    public static HandlerThread handlerThread;
    public static GmsClientSupervisor supervisor;

    public static HandlerThread getHandlerThread() {
        HandlerThread handlerThread;
        // Reading and creating under the lock means concurrent first callers still start only one
        // thread.
        synchronized (lock) {
            handlerThread = SharedHandlerThread.handlerThread;
            if (handlerThread == null) {
                HandlerThread thread = new HandlerThread("GoogleApiHandler", 9);
                SharedHandlerThread.handlerThread = thread;
                // The thread is started before the lock is released, so no caller gets a thread
                // that has not been started.
                thread.start();
                return SharedHandlerThread.handlerThread;
            }
        }
        // Returns the thread read under the lock, without creating another.
        return handlerThread;
    }
}
