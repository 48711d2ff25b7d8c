package billinglog;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.k4;

/**
 * Stands in for the billing library's log sink: sends each log envelope through its transport, or
 * drops it when the transport could not be set up (disabled).
 */
public final class LogSink {
    public Transport<k4> transport;

    public boolean disabled;

    public void log(k4 envelope) {
        if (!disabled) {
            transport.send(Event.ofData(envelope));
        }
    }
}
