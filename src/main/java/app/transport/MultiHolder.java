/*
 * Bundles several unrelated roles into one object: a backend lookup over a Context, an animator
 * holder, a listener and registry pair for removal, a name=value collector for toString, a
 * font-result poster, a billing logger over a LogSink, and parallel int and float stop arrays. The
 * constructor used fixes what value and extra hold. No method checks type; each casts value or
 * extra to what its own role stores, so calling it on an instance built for another role fails
 * with ClassCastException. Every billing-log method builds a k4 record and hands it to the LogSink
 * kept in extra.
 */
package app.transport;

import android.animation.Animator;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import billinglog.LogSink;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.TypefaceEmojiSpan;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.play_billing.b4_2;
import com.google.android.gms.internal.play_billing.c4_2;
import com.google.android.gms.internal.play_billing.g4_2;
import com.google.android.gms.internal.play_billing.i4;
import com.google.android.gms.internal.play_billing.j4;
import com.google.android.gms.internal.play_billing.k4;
import com.google.android.gms.internal.play_billing.n4;
import com.google.android.gms.internal.play_billing.s3_2;
import com.google.android.gms.internal.play_billing.t3_2;
import com.google.android.gms.internal.play_billing.v3_2;
import com.google.android.gms.internal.play_billing.y_2;

import content.BillingLogger;
import content.PayloadTransformer;

import com.google.android.datatransport.cct.CCTDestination;

import com.google.android.datatransport.Encoding;

import fetch.FetchResult;

import listeners.Listener;
import listeners.ListenerOwner;
import listeners.ListenerRemoval;

import com.google.android.datatransport.TransportFactory;

import com.google.android.datatransport.runtime.TransportRuntime;

import state.ListenerRegistry;

import textspans.EmojiProcessCallback;
import textspans.SpannableWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// Shared holder; what value and extra contain depends on type.
public final class MultiHolder implements EmojiProcessCallback, ListenerRemoval, BillingLogger {
    /**
     * Read only by toString; the constructors set 4, 5, 6, 8 or 9 themselves or take it from the
     * caller.
     */
    public final int type;
    /**
     * Both fields are untyped and reinterpreted per role; value is also replaced later by
     * applySpan, getBackendFactory's cache fill and the code-updating log methods.
     */
    public Object value;
    public Object extra;

    /**
     * Leaves extra null, which getBackendFactory treats as "metadata not read yet" when value is a
     * Context, as BackendRegistry passes with type 0.
     */
    public MultiHolder(Object value, int type) {
        this.type = type;
        this.extra = null;
        this.value = value;
    }

    public MultiHolder(Animator a) {
        this.type = 4;
        this.value = null;
        this.extra = a;
    }

    /**
     * Pairs the listener with its registry so removeListener can later take exactly this listener
     * out of that registry's list.
     */
    public MultiHolder(ListenerRegistry registry, Listener listener) {
        this.type = 5;
        this.extra = registry;
        this.value = listener;
    }

    // Holds the target object and the collected "name=value" entries for toString()
    public MultiHolder(Object target) {
        this.type = 6;
        this.extra = target;
        ArrayList<String> arrayList = new ArrayList<>();
        this.value = arrayList;
    }

    /**
     * Only the type is set; value and extra stay null until assigned.
     */
    public MultiHolder(int type) {
        this.type = type;
    }

    // Billing logger: extra holds the log sink, value the log context
    public MultiHolder(Context context, c4_2 logContext) {
        this.type = 8;
        LogSink logSink = new LogSink();
        // Any failure while initializing the runtime or getting the transport is caught and marks
        // the sink disabled, so construction still completes and the log context is stored.
        try {
            TransportRuntime.initialize(context);
            TransportRuntime runtime = TransportRuntime.getInstance();
            TransportFactory factory = runtime.newFactory(CCTDestination.INSTANCE);
            // Records go out through the transport with "proto" encoding, converted by
            // PayloadTransformer.
            Encoding encoding = Encoding.of("proto");
            PayloadTransformer transformer = new PayloadTransformer();
            logSink.transport = factory.getTransport("PLAY_BILLING_LIBRARY", k4.class, encoding, transformer);
        } catch (Throwable unused) {
            logSink.disabled = true;
        }
        this.extra = logSink;
        this.value = logContext;
    }

    /**
     * Two stops at fractions 0 and 1, so (10, 50) gives value {10, 50} and extra {0.0, 1.0}.
     */
    public MultiHolder(int startX, int endX) {
        this.type = 9;
        int[] xStops = {startX, endX};
        float[] xAdjustment = {0.0f, 1.0f};
        this.value = xStops;
        this.extra = xAdjustment;
    }

    public MultiHolder(int type, Object value, Object extra) {
        this.type = type;
        this.value = value;
        this.extra = extra;
    }

    /**
     * The loop length comes from the first list, so the second must have at least as many entries,
     * or get throws IndexOutOfBoundsException; a null element fails when unboxed.
     */
    public MultiHolder(ArrayList<Integer> mxScrollAxis, ArrayList<Float> settings) {
        this.type = 9;
        int sizes = mxScrollAxis.size();
        int[] intMetrics = new int[sizes];
        float[] metrics = new float[sizes];
        for (int a = 0; a < intMetrics.length; a++) {
            intMetrics[a] = mxScrollAxis.get(a);
            metrics[a] = settings.get(a);
        }
        this.value = intMetrics;
        this.extra = metrics;
    }

    /**
     * Three stops at fractions 0, 0.5 and 1, so (0, 40, 80) pairs 40 with the midpoint 0.5.
     */
    public MultiHolder(int startX, int middleX, int endX) {
        this.type = 9;
        int[] xStops = {startX, middleX, endX};
        float[] xAdjustment = {0.0f, 0.5f, 1.0f};
        this.value = xStops;
        this.extra = xAdjustment;
    }

    /**
     * Returns null until applySpan first creates the wrapper.
     */
    @Override
    public Object getSpannable() {
        return (SpannableWrapper) this.value;
    }

    @Override
    public boolean applySpan(CharSequence text, int start, int end, TypefaceEmojiRasterizer rasterizer) {
        // A glyph the system font draws itself gets no span, but true is still returned.
        if (rasterizer.isPreferredSystemRender()) {
            return true;
        }
        // The wrapper is created once: a Spannable is wrapped as is, other text is copied into a
        // SpannableString, and later calls add spans to that same wrapper.
        if (getSpannable() == null) {
            this.value = new SpannableWrapper((text instanceof Spannable ? (Spannable) text : new SpannableString(text)));
        }
        ((EmojiCompat.SpanFactory) extra).getClass();
        // Each call adds its own span over start to end.
        TypefaceEmojiSpan emojiSpan = new TypefaceEmojiSpan(rasterizer);
        SpannableWrapper spannable = (SpannableWrapper) getSpannable();
        // Text inserted at either end is not covered by the span.
        spannable.setSpan(emojiSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public void removeListener(ListenerOwner appState) {
        // Removes the listener held in value from the registry in extra; the passed owner plays no
        // part.
        ListenerRegistry app = (ListenerRegistry) extra;
        app.listeners.remove((Listener) this.value);
    }

    public void addParam(Object value, String key) {
        // For example addParam(3, "count") appends "count=3"; a null value becomes "count=null"
        // through string concatenation.
        String keyValuePair = key + "=" + value;
        ((ArrayList<String>) this.value).add(keyValuePair);
    }

    /**
     * Returns a new factory instance on each successful call, since only the name-to-class map is
     * cached; BackendRegistry keeps the backends it builds.
     */
    public CctBackendFactory getBackendFactory(String backendName) {
        // Lazily build the backend name -> factory class name map from the service metadata
        if ((Map) this.extra == null) {
            Context context = (Context) this.value;
            BaseBundle metadata;
            // A missing service entry raises NameNotFoundException, which leaves metadata null and
            // leads to an empty map.
            try {
                PackageManager packageManager = context.getPackageManager();
                metadata = null;
                if (packageManager != null) {
                    Context appContext = context;
                    ComponentName componentName = new ComponentName(appContext, TransportBackendDiscovery.class);
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                metadata = null;
            }
            // The map is stored even when empty, so the package manager is queried at most once
            // per holder.
            Map map = (metadata == null)
                    ? Collections.emptyMap()
                    : discoverBackends(metadata);
            this.extra = (Object)map;
        }

        String className = (String) ((Map) this.extra).get(backendName);
        if (className == null) {
            return null;
        }
        try {
            // Instantiation goes through the public or private no-argument constructor found by
            // getDeclaredConstructor.
            Class<?> clazz = Class.forName(className).asSubclass(CctBackendFactory.class);
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            return (CctBackendFactory) constructor.newInstance();
        } catch (ClassNotFoundException e) {
            new StringBuilder("Class ").append(className).append(" is not found.");
        } catch (IllegalAccessException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
        } catch (InstantiationException e) {
            new StringBuilder("Could not instantiate ").append(className).append(".");
        } catch (NoSuchMethodException e) {
            "Could not instantiate ".concat(className);
        } catch (InvocationTargetException e) {
            "Could not instantiate ".concat(className);
        }

        // Reached after any caught reflection failure; the caller sees only null.
        return null;
    }

    // Maps every name listed under a "backend:<class>" metadata key to that class name
    private static Map<String, String> discoverBackends(BaseBundle metadata) {
        HashMap<String, String> backends = new HashMap<>();
        for (String key : metadata.keySet()) {
            Object entry = metadata.get(key);
            // Keys without the prefix and non-string values are skipped.
            if (entry instanceof String && key.startsWith("backend:")) {
                // Splitting with -1 keeps trailing empty pieces, which the trim and isEmpty check
                // then drop; "a, ,b," under "backend:X" maps only a and b to X.
                String[] names = ((String) entry).split(",", -1);
                for (String name : names) {
                    String trimmed = name.trim();
                    if (!trimmed.isEmpty()) {
                        // substring(8) drops the eight-character "backend:" prefix. If two keys
                        // list the same name, the later one in the bundle's key order wins.
                        backends.put(trimmed, key.substring(8));
                    }
                }
            }
        }
        return backends;
    }

    /**
     * Expects value to be the font callback and extra the Handler; status 0 delivers result.data
     * as a Typeface, and any other status is passed to the failure callback.
     */
    public void postResult(FetchResult result) {
        Handler handler;
        int status = result.status;
        Runnable task;
        FontRequestCallback callback = (FontRequestCallback) this.value;
        handler = (Handler) this.extra;
        if (status == 0) {
            task = () -> callback.onTypefaceRetrieved((Typeface) result.data);
        } else {
            task = () -> callback.onTypefaceRequestFailed(status);
        }
        // The callback runs on the handler's thread, not the caller's.
        handler.post(task);
    }

    /**
     * Sends the event with the held context unchanged; any throwable is caught and passed to y_2.h
     * with the "BillingLogger" tag.
     */
    public void logBillingError(t3_2 event) {
        try {
            dispatchLog(event, (c4_2) value);
        } catch (Throwable th) {
            y_2.h("BillingLogger");
        }
    }

    /**
     * The code is written into a rebuilt context via c4_2.t, and that context replaces value, so
     * it stays on every later log. The duration goes only into a second copy used for this event.
     * A duration of 0 means none is added.
     */
    public void logWithCode(t3_2 event, int code, long durationMicros) {
        try {
            MultiHolder thisObj = this;
            c4_2 updatedContext = (c4_2) thisObj.value;
            b4_2 builder = (b4_2) updatedContext.j();
            builder.f();
            c4_2.t((c4_2) builder.c, code);
            updatedContext = (c4_2) builder.d();
            thisObj.value = updatedContext;
            if (durationMicros != 0) {
                b4_2 anotherBuilder = (b4_2) updatedContext.j();
                anotherBuilder.f();
                c4_2.v((c4_2) anotherBuilder.c, durationMicros);
                updatedContext = (c4_2) anotherBuilder.d();
            }
            dispatchLog(event, updatedContext);
        } catch (Throwable th) {
            y_2.h("BillingLogger");
        }
    }

    public void logWithFlag(t3_2 event, long durationMicros, boolean flag) {
        try {
            // The flag is set on rebuilt copies of the event and its s() details, so the caller's
            // event and the held context stay unchanged; only the copy of the context sent with
            // this event gets the duration.
            s3_2 eventBuilder = (s3_2) event.j();
            g4_2 detailsBuilder = (g4_2) event.s().j();

            c4_2 updatedContext;
            detailsBuilder.f();
            i4.r((i4) detailsBuilder.c, flag);
            // Populating the event builder
            eventBuilder.f();
            t3_2.v((t3_2) eventBuilder.c, (i4) detailsBuilder.d());
            // Building the new event
            t3_2 updatedEvent = (t3_2) eventBuilder.d();
            // Checking if durationMicros exists
            if (durationMicros == 0) {
                updatedContext = (c4_2) this.value;
            } else {
                b4_2 builder = (b4_2) ((c4_2) this.value).j();
                builder.f();
                c4_2.v((c4_2) builder.c, durationMicros);
                updatedContext = (c4_2) builder.d();
            }
            dispatchLog(updatedEvent, updatedContext);
        } catch (Throwable th) {
            y_2.h("BillingLogger");
        }
    }

    /**
     * Combines the two previous methods: the code is persisted into value as in logWithCode, and
     * the flag goes only onto this event's copy.
     */
    public void logWithCodeAndFlag(t3_2 event, int code, long durationMicros, boolean flag) {
        try {
            MultiHolder thisObj = this;
            c4_2 updatedContext = (c4_2) thisObj.value;
            b4_2 builder = (b4_2) updatedContext.j();
            builder.f();
            c4_2.t((c4_2) builder.c, code);
            updatedContext = (c4_2) builder.d();
            thisObj.value = updatedContext;

            s3_2 eventBuilder = (s3_2) event.j();
            g4_2 detailsBuilder = (g4_2) event.s().j();

            detailsBuilder.f();
            i4.r((i4) detailsBuilder.c, flag);
            eventBuilder.f();
            t3_2.v((t3_2) eventBuilder.c, (i4) detailsBuilder.d());
            t3_2 updatedEvent = (t3_2) eventBuilder.d();

            if (durationMicros == 0) {
                // Reads value after the update above, so the sent context carries the new code in
                // both branches.
                updatedContext = (c4_2) this.value;
            } else {
                b4_2 anotherBuilder = (b4_2) ((c4_2) this.value).j();
                anotherBuilder.f();
                c4_2.v((c4_2) anotherBuilder.c, durationMicros);
                updatedContext = (c4_2) anotherBuilder.d();
            }
            dispatchLog(updatedEvent, updatedContext);
        } catch (Throwable th) {
            y_2.h("BillingLogger");
        }
    }

    /**
     * Wraps a n4 payload through k4.v with the held context; it has no null check, so a null
     * argument depends on k4.v's handling inside the try.
     */
    public void logEvent(n4 vending) {
        try {
            j4 builder = k4.x();
            builder.g((c4_2) value);
            builder.f();
            k4.v((k4) builder.c, vending);
            LogSink logSink = (LogSink) extra;
            k4 event = (k4) builder.d();
            logSink.log(event);
        } catch (Throwable th) {
            y_2.h("BillingLogger");
        }
    }

    public void dispatchLog(t3_2 transport, c4_2 logContext) {
        LogSink logSink;
        // A null event is dropped silently; dispatchLog also catches its own failures, so the
        // callers' catch blocks rarely see errors from it.
        if (transport == null) {
            return;
        }
        try {
            j4 builder = k4.x();
            builder.g(logContext);
            builder.f();
            k4.r((k4) builder.c, transport);
            logSink = (LogSink) extra;
            k4 event = (k4) builder.d();
            logSink.log(event);
        } catch (Throwable th) {
            y_2.h("BillingLogger");
        }
    }

    /**
     * Uses the context passed in, not the held one, and attaches the v3_2 value through k4.s.
     */
    public void logRecord(v3_2 code,c4_2 logContext) {
        try {
            LogSink logSink;
            j4 builder = k4.x();
            builder.g(logContext);

            builder.f();
            k4.s((k4) builder.c, code);
            logSink = (LogSink) extra;
            k4 event = (k4) builder.d();
            logSink.log(event);
        } catch (Throwable th) {
            y_2.h("BillingLogger");
        }
    }

    @Override
    public String toString() {
        // Only type 6 has its own format; every other type, and any unknown value, falls back to
        // Object.toString.
        switch(type) {
            case 0 : return super.toString();
            case 1 : return super.toString();
            case 2 : return super.toString();
            case 3 : return super.toString();
            case 4 : return super.toString();
            case 5 : return super.toString();
            case 6 : {
                // A target of class Foo with entries "a=1" and "b=2" prints "Foo{a=1, b=2}"; no
                // entries print "Foo{}".
                StringBuilder sb = new StringBuilder(100);
                sb.append(extra.getClass().getSimpleName()).append('{');
                ArrayList<String> list = (ArrayList<String>) this.value;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    sb.append(list.get(i));
                    // The separator goes only between entries, never after the last one.
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            }
            case 7 : return super.toString();
            case 8 : return super.toString();
            case 9 : return super.toString();
        }
        return super.toString();
    }


}
