package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * What every backend is created with: the application context and the two clocks. BackendRegistry
 * adds the backend's name when it creates one.
 */
public final class CreationContext {

    public final Context applicationContext;

    public final Clock wallClock;

    public final Clock monotonicClock;

    /**
     * All three fields are final and assigned once here, so a CreationContext never changes after
     * construction.
     */
    public CreationContext(Context applicationContext, Clock wallClock, Clock monotonicClock) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
