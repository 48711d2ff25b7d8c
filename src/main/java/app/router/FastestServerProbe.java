package app.router;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Finds the ping server whose host answers a TCP connect soonest; returns null if none does.
 */
public final class FastestServerProbe extends SuspendLambda implements Function2<Object, Object, Object> {
    public FastestServerProbe(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    public FastestServerProbe() {
        this(2, null);
    }

    /** Runs the probe on the calling thread, which it blocks. */
    public PingResult probe() {
        return (PingResult) invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FastestServerProbe(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FastestServerProbe) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PingResult pingResult = null;
        // Servers are tried in list order; on equal latency the earlier server wins because only a
        // strictly smaller time replaces it.
        for (Triple<String, String, List<String>> server : AutoLoginWebPage.pingServers) {
            String label = server.getSecond();
            for (String host : server.getThird()) {
                try {
                    InetAddress byName = InetAddress.getByName(host);
                    Long l = null;
                    // Port 443 is probed, so hosts must accept connections there to count.
                    InetSocketAddress inetSocketAddress = new InetSocketAddress(byName, 443);
                    // Three TCP connects to port 443; the shortest time in milliseconds counts.
                    for (int i = 0; i < 3; i++) {
                        try {
                            long nanoTime = System.nanoTime();
                            Socket socket = new Socket();
                            try {
                                // Each attempt waits at most 1500 ms to connect.
                                socket.connect(inetSocketAddress, 1500);
                            } catch (Throwable th) {
                                try {
                                    throw th;
                                } catch (Throwable th2) {
                                    // Closes the socket on failure before the error goes on to the
                                    // outer catch.
                                    CloseableKt.closeFinally(socket, th);
                                    throw th2;
                                }
                            }
                            socket.close();
                            // Rounded up to at least 1 ms; for example a 0.4 ms connect gives 0
                            // ms, reported as 1.
                            long elapsedMs = RangesKt.coerceAtLeast((System.nanoTime() - nanoTime) / 1000000, 1L);
                            if (l == null || elapsedMs < l.longValue()) {
                                l = elapsedMs;
                            }
                            // A short pause between attempts so they do not run back to back.
                            Thread.sleep(40L);
                        } catch (Exception e) {
                            // A failed attempt is skipped.
                        }
                    }
                    // A host with no successful attempt adds nothing.
                    if (l != null) {
                        long longValue = l;
                        if (pingResult == null || longValue < pingResult.latencyMs) {
                            pingResult = new PingResult(label, longValue);
                        }
                    }
                } catch (Exception e2) {
                    // A host that cannot be resolved is skipped.
                }
            }
        }
        // Null means every host failed or the list was empty.
        return pingResult;
    }
}
