package app.connection;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.GmsClientSupervisor;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Connection state machine of a service client, driven by its ClientHandler and the result
 * callbacks: state 1 is disconnected, 2 and 3 connecting (through the broker or locally), 4
 * connected and 5 disconnecting. Every message is posted under the current session id.
 */
public abstract class BaseClientImpl {
    /** Receives each connection result that the handler or a callback reports. */
    public interface ResultListener {
        void onResult(ConnectionResult result);
    }

    /**
     * Read for every posted message, so each message carries the session id current when it is
     * sent.
     */
    public final AtomicInteger sessionCounter = new AtomicInteger();
    /**
     * Guards state and service; every read and write of either takes this lock.
     */
    public final Object lock = new Object();
    public final ArrayList<ListenerHolder> listenerHolders = new ArrayList<>();
    public final Handler handler;
    public final androidx.core.view.s connectionCallbacks;
    public final androidx.core.view.s connectionFailedListener;
    public ServiceBrokerProxy serviceBroker;
    public ConnectionResult connectionResult;
    public ResultListener resultListener;
    public boolean released;
    /**
     * Starts disconnected.
     */
    private int state = 1;
    private IInterface service;

    /**
     * The supervisor, availability, service id and client package serve the binding to the remote
     * service, which nothing here starts; the handler runs on the given looper.
     */
    public BaseClientImpl(Context context, Looper looper, GmsClientSupervisor supervisor, GoogleApiAvailabilityLight availability, int serviceId, androidx.core.view.s connectionCallbacks, androidx.core.view.s connectionFailedListener, String clientPackage) {
        this.handler = new ClientHandler(this, looper);
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    public abstract String getServiceDescriptor();

    public abstract IInterface createServiceInterface(IBinder binder);

    /**
     * Sets state and service together with no check of the current state; setState is the checked
     * form.
     */
    public final void transitionTo(int state, IInterface service) {
        synchronized (this.lock) {
            this.state = state;
            this.service = service;
        }
    }

    /** Moves from the expected state to the new one; false, with nothing changed, from any other. */
    public static boolean setState(BaseClientImpl client, int expected, int state, IInterface service) {
        synchronized (client.lock) {
            if (client.state != expected) {
                return false;
            }
            // The lock is reentrant, so transitionTo takes it again at once, and the check and the
            // move form one step.
            client.transitionTo(state, service);
            return true;
        }
    }

    /**
     * A null binder fails the connection with API_UNAVAILABLE: a local connection is released and
     * reports its stored result (message 5), any other reports API_UNAVAILABLE (message 4).
     */
    public static void handleNullBinder(BaseClientImpl client) {
        int what = 4;
        synchronized (client.lock) {
            if (client.state == 3) {
                // Set inside the lock, before the message is posted.
                client.released = true;
                what = 5;
            }
        }
        client.handler.sendMessage(client.handler.obtainMessage(what, client.sessionCounter.get(), ConnectionResult.API_UNAVAILABLE));
    }

    /**
     * True only while connecting (2 or 3); a connected client (4) gives false.
     */
    public final boolean isConnectionReady() {
        synchronized (this.lock) {
            return this.state == 2 || this.state == 3;
        }
    }

    public boolean isConnected() {
        synchronized (this.lock) {
            return this.state == 4;
        }
    }

    /**
     * Gives the same answer as isConnected.
     */
    public final boolean isAvailable() {
        return isConnected();
    }
}
