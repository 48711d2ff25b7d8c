/*
 * Runs every client event on the owner's looper, keyed by message code. Each message carries in
 * arg1 the session id its sender captured. When the owner's sessionCounter has moved on, the
 * message is dropped, and for listener codes its ListenerHolder is unregistered. Codes 3, 4 and 5
 * report a ConnectionResult to resultListener. Code 6 reports a suspension, and codes 1, 2 and 7
 * deliver a ListenerHolder's result. Codes 1, 4, 5 and 7 also need owner.isConnectionReady(), and
 * code 2 needs owner.isAvailable().
 */
package app.connection;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;

public final class ClientHandler extends Handler {
    public final BaseClientImpl owner;

    public ClientHandler(BaseClientImpl owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        ConnectionResult connectionResult;
        ListenerHolder listener;

        // Despite its name, this holds the owner's current session counter, which is compared with
        // the message's session id.
        int sessionMismatch = owner.sessionCounter.get();
        int sessionIncoming = msg.arg1;
        if (sessionMismatch != sessionIncoming) {
            int what = msg.what;
            // For a stale message, codes 1, 2 and 7 carry a ListenerHolder in obj, which is
            // unregistered so it leaves the owner's listenerHolders. Any other stale code is
            // simply ignored.
            if (what == 2 || what == 1 || what == 7) {
                ListenerHolder holderStale = (ListenerHolder) msg.obj;
                // getClass() serves only to throw NullPointerException if msg.obj is null.
                holderStale.getClass();
                holderStale.unregister();
                return;
            }
            return;
        }
        int what = msg.what;
        boolean needsConnection;
        // For example, a code 5 message with a current session still stops below if the owner is
        // not connection-ready. Codes 2, 3 and 6, like unknown codes, skip that check.
        switch (what) {
            case 1:
            case 7:
                needsConnection = true;
                break;
            case 2:
            case 3:
            default:
                needsConnection = false;
                break;
            case 4:
            case 5:
                needsConnection = true;
                break;
            case 6:
                needsConnection = false;
                break;
        }
        if (needsConnection) {
            // When the owner is not ready, msg.obj is taken as a ListenerHolder and unregistered,
            // and the message goes no further.
            if (!owner.isConnectionReady()) {
                ListenerHolder holderNotReady = (ListenerHolder) msg.obj;
                holderNotReady.getClass();
                holderNotReady.unregister();
                return;
            }
        }
        int what2 = msg.what;
        if (what2 != 4) {
            if (what2 == 5) {
                // Code 5 reports whatever result is stored on the owner, or INTERNAL_ERROR when
                // nothing is stored.
                ConnectionResult custom = owner.connectionResult;
                if (custom == null) {
                    custom = new ConnectionResult(ConnectionResult.INTERNAL_ERROR);
                }
                owner.resultListener.onResult(custom);
                owner.getClass();
                System.currentTimeMillis();
                return;
            } else if (what2 == 3) {
                // Code 3 builds the result from the status code in arg2, with msg.obj as its
                // resolution PendingIntent only when it is one. Any other obj is ignored.
                Object obj = msg.obj;
                PendingIntent pendingIntent = obj instanceof PendingIntent ? (PendingIntent) obj : null;
                connectionResult = new ConnectionResult(msg.arg2, pendingIntent);
                owner.resultListener.onResult(connectionResult);
                owner.getClass();
                System.currentTimeMillis();
                return;
            } else if (what2 == 6) {
                // Code 6 moves the owner to state 5 first, then passes arg2 to
                // onConnectionSuspended as the cause, then calls setState with 5 and 1.
                owner.transitionTo(5, null);
                androidx.core.view.s connectionCallbacks = owner.connectionCallbacks;
                if (connectionCallbacks != null) {
                    ((ConnectionCallbacks) connectionCallbacks.a).onConnectionSuspended(msg.arg2);
                }
                owner.getClass();
                System.currentTimeMillis();
                BaseClientImpl.setState(owner, 5, 1, null);
                return;
            } else if (what2 == 2) {
                // Code 2 delivers only while the owner reports itself available. Otherwise its
                // holder is unregistered without delivery.
                if (!owner.isAvailable()) {
                    ListenerHolder holderDead = (ListenerHolder) msg.obj;
                    holderDead.getClass();
                    holderDead.unregister();
                    return;
                }
            }
        } else {
            // Code 4 first stores arg2 as the owner's ConnectionResult, so the report below sends
            // this status.
            owner.connectionResult = new ConnectionResult(msg.arg2);
            BaseClientImpl baseClientImpl = owner;
            if (!baseClientImpl.released) {
                String serviceDescriptor = baseClientImpl.getServiceDescriptor();
                if (!TextUtils.isEmpty(serviceDescriptor)) {
                    // isEmpty(null) is always true, so this branch never runs
                    if (!TextUtils.isEmpty(null)) {
                        try {
                            Class.forName(baseClientImpl.getServiceDescriptor());
                            BaseClientImpl baseClientImpl3 = owner;
                            if (!baseClientImpl3.released) {
                                baseClientImpl3.transitionTo(3, null);
                                return;
                            }
                        } catch (ClassNotFoundException e) {
                            // fall through and report the stored result
                        }
                    }
                }
            }
            // Every code 4 message that did not return earlier ends here, reporting the status
            // just stored from arg2.
            ConnectionResult custom2 = owner.connectionResult;
            if (custom2 == null) {
                custom2 = new ConnectionResult(ConnectionResult.INTERNAL_ERROR);
            }
            owner.resultListener.onResult(custom2);
            owner.getClass();
            System.currentTimeMillis();
            return;
        }
        int what3 = msg.what;
        // Delivery for codes 1, 2 and 7. The result is read under the holder's monitor because
        // clearResult nulls it under the same lock. deliver() runs only if a result was still
        // present. The holder is then marked delivered and removed from the owner's list.
        if (what3 == 2 || what3 == 1 || what3 == 7) {
            listener = (ListenerHolder) msg.obj;
            Object obj2;
            synchronized (listener) {
                obj2 = listener.result;
                if (listener.delivered) {
                    listener.toString();
                }
            }
            if (obj2 != null) {
                listener.deliver();
            }
            synchronized (listener) {
                listener.delivered = true;
            }
            listener.unregister();
            return;
        }
        // Only codes other than 1 to 7 reach this point, since each of those returns above. An
        // unknown code is logged with a stack trace.
        int what4 = msg.what;
        Log.wtf("GmsClient", "Don't know how to handle message: " + what4, new Exception());
    }
}
