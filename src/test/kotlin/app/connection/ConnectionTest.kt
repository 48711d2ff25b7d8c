package app.connection

import android.accounts.Account
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.*
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.BaseGmsClient
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.common.internal.IAccountAccessor
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

const val DESC = "test.IService"
/**
 * Top-level, so it outlives each test; the client initializer in ConnectionTest clears it after
 * construction.
 */
val events = mutableListOf<String>()

/**
 * Its callbacks and result listener only append text to events, so tests check what fired and in
 * what order.
 */
class TestClient : BaseClient(ApplicationProvider.getApplicationContext(), Looper.getMainLooper(), 1,
    ClientSettings(Account("a@b", "com.google"), setOf(Scope("email")), emptyMap(), 0, null, "pkg", "cls", null),
    object : ConnectionCallbacks {
        override fun onConnected(b: Bundle?) { events += "connected" }
        override fun onConnectionSuspended(cause: Int) { events += "suspended $cause" }
    }, OnConnectionFailedListener { events += "failed ${it.errorCode}" }), Api.Client {
    // Logs the error code and whether a resolution is attached, e.g. "result 6 true".
    init { resultListener = BaseClientImpl.ResultListener { events += "result ${it.errorCode} ${it.resolution != null}" } }
    override fun getServiceDescriptor() = DESC
    override fun createServiceInterface(binder: IBinder) = ServiceBrokerProxy(binder)
    override fun getMinApkVersion() = 0
    override fun getSignInIntent() = Intent()
    override fun getServiceBrokerBinder(): IBinder? = null
    override fun getEndpointPackageName() = ""
    override fun getLastDisconnectMessage(): String? = null
    override fun connect(c: BaseGmsClient.ConnectionProgressReportCallbacks) {}
    override fun disconnect() {}
    override fun disconnect(m: String) {}
    override fun dump(p: String, f: java.io.FileDescriptor?, w: java.io.PrintWriter, a: Array<String>?) {}
    override fun getRemoteService(a: IAccountAccessor?, s: MutableSet<Scope>?) {}
    override fun onUserSignOut(c: BaseGmsClient.SignOutCallbacks) {}
    override fun isConnecting() = isConnectionReady
    override fun providesSignIn() = false
    override fun requiresAccount() = false
    override fun requiresGooglePlayServices() = false
    override fun requiresSignIn() = false
    override fun getAvailableFeatures() = arrayOf<Feature>()
    override fun getRequiredFeatures() = arrayOf<Feature>()
}

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {
    private val client = TestClient().also { events.clear() }

    /**
     * Rewinding with setDataPosition(0) is needed, or the creator would read past the written
     * data.
     */
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel)
    }

    /**
     * The session goes in arg1 and defaults to the current counter, so a message is fresh unless a
     * test says otherwise.
     */
    private fun send(what: Int, arg2: Int = 0, obj: Any? = null, session: Int = client.sessionCounter.get()) =
        client.handler.dispatchMessage(Message.obtain(null, what, session, arg2, obj))

    private fun fields(p: ConnectionParams) = listOf(p.majorVersion, p.minorVersion, p.patchVersion, p.timestamp,
        p.duration, p.packageName, p.className, p.flags, p.extraFlags)

    private fun binder(descriptor: String) = Binder().apply { attachInterface(null, descriptor) }

    @Test
    fun connectionParamsAndResultListRoundTrip() {
        // 4L shl 40 is 4398046511104, beyond 32 bits, so a timestamp cut to an int would fail.
        val params = ConnectionParams(1, 2, 3, 4L shl 40, 5L, "pkg", "cls", 8, 9)
        assertEquals(fields(params), fields(roundTrip(params, ConnectionParams.CREATOR)))
        val list = roundTrip(ResultList(7, listOf(params, params)), ResultList.CREATOR)
        assertEquals(7, list.version)
        assertEquals(listOf(fields(params), fields(params)), list.items.map { fields(it as ConnectionParams) })
        // A null item list must come back null, not empty.
        assertNull(roundTrip(ResultList(1, null), ResultList.CREATOR).items)
    }

    @Test
    fun serviceRequestRoundTrip() {
        val binder = binder(DESC)
        val account = Account("a@b", "com.google")
        val request = ServiceRequest(6, 11, 12, "caller", binder, arrayOf(Scope("email")), Bundle().apply { putInt("k", 3) },
            account, arrayOf(Feature("f", 2L)), arrayOf(Feature("g", 1L)), true, 21, true, "tag")
        val parcel = Parcel.obtain()
        // Written by the static writer and read by a creator instance; both must keep the same
        // field order.
        ServiceRequestCreator.writeRequest(request, parcel, 0)
        parcel.setDataPosition(0)
        val read = ServiceRequestCreator().createFromParcel(parcel) as ServiceRequest
        assertEquals(listOf(6, 11, 12, "caller", binder, "email", 3, account, "f", 2L, "g", true, 21, true, "tag"),
            listOf(read.version, read.callingPid, read.callingUid, read.serviceDescriptor, read.binder, read.scopes[0].scopeUri,
                read.extras.getInt("k"), read.account, read.features[0].name, read.features[0].version,
                read.extraFeatures[0].name, read.allowOffline, read.sdkVersion, read.notify, read.packageName))
    }

    @Test
    fun connectionResponseRoundTripWithItsWrapperAndFlags() {
        val response = ConnectionResponse().apply {
            version = 4; extras = Bundle().apply { putString("s", "v") }; features = arrayOf(Feature("f", 3L))
            info = ResponseWrapper(ConnectionFlags(1, true, false, 2, 3), true, false, intArrayOf(5, 6), 7, null)
        }
        val read = roundTrip(response, ConnectionResponse.CREATOR)
        val info = read.info
        val flags = info.connectionFlags
        assertEquals(listOf(4, "v", "f", 3L, true, false, listOf(5, 6), 7, null, 1, true, false, 2, 3),
            listOf(read.version, read.extras.getString("s"), read.features[0].name, read.features[0].version,
                info.methodInvocationEnabled, info.methodTimingEnabled, info.methodKeyAllowlist.toList(),
                info.maxMethodInvocationsLogged, info.methodKeyDisallowlist, flags.level, flags.enabled, flags.visible,
                flags.priority, flags.weight))
    }

    @Test
    fun staleSessionUnregistersTheListener() {
        client.transitionTo(2, null)
        val callback = ConnectedCallback(client, 0, null)
        assertEquals(listOf(callback), client.listenerHolders)
        // Session 9 differs from the counter: the callback is unregistered without running, and
        // nothing is logged.
        send(7, obj = callback, session = 9)
        assertTrue(client.listenerHolders.isEmpty())
        assertNull(callback.result)
        assertEquals(listOf<String>(), events)
    }

    @Test
    fun handlerRoutesResultsSuspensionAndUnknownCodes() {
        client.transitionTo(2, null)
        // With no stored connection result, this reports code 8.
        send(5)
        send(4, arg2 = 7)
        assertEquals(7, client.connectionResult.errorCode)
        // Now reports the stored 7 instead of 8.
        send(5)
        // FLAG_IMMUTABLE is needed: from API 31 a PendingIntent without a mutability flag throws.
        val intent = PendingIntent.getActivity(ApplicationProvider.getApplicationContext(), 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        send(3, arg2 = 6, obj = intent)
        send(7, obj = ConnectedCallback(client, 13, null))
        send(1, obj = ConnectedCallback(client, 0, null))
        send(6, arg2 = 2)
        send(99)
        assertEquals(listOf("result 8 false", "result 7 false", "result 7 false", "result 6 true", "result 13 false", "suspended 2"), events)
        assertFalse(client.isConnected || client.isConnectionReady)
        assertEquals("Don't know how to handle message: 99", ShadowLog.getLogsForTag("GmsClient").single().msg)
    }

    @Test
    fun serviceConnectorConnectsAndDisconnects() {
        client.transitionTo(2, null)
        val connector = ServiceConnector(client, 0)
        val broker = binder("other")
        connector.onServiceConnected(ComponentName("p", "c"), broker)
        assertSame(broker, client.serviceBroker.asBinder())
        connector.onServiceConnected(ComponentName("p", "c"), null)
        connector.onServiceDisconnected(ComponentName("p", "c"))
        assertNull(client.serviceBroker)
        // Runs what is queued on the main looper before the events are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("result 0 false", "result 16 false", "suspended 1"), events)
    }

    @Test
    fun connectionResultCallbackConnectsOrFails() {
        client.transitionTo(2, null)
        assertEquals(setOf<Scope>(), client.scopesForConnectionlessNonSignIn)
        // A binder with the wrong descriptor leaves the client unconnected, and the failure
        // listener logs 8.
        send(1, obj = ConnectionResultCallback(client, 0, binder("wrong"), null))
        assertFalse(client.isConnected)
        client.transitionTo(3, null)
        // The matching descriptor connects, and the scope set then reports the email scope from
        // ClientSettings.
        send(1, obj = ConnectionResultCallback(client, 0, binder(DESC), null))
        assertTrue(client.isConnected)
        assertEquals(setOf(Scope("email")), client.scopesForConnectionlessNonSignIn)
        assertEquals(listOf("failed 8", "connected"), events)
    }

    @Test
    fun sharedHandlerThreadIsStartedOnce() {
        val thread = SharedHandlerThread.getHandlerThread()
        assertTrue(thread.isAlive)
        assertSame(thread, SharedHandlerThread.getHandlerThread())
    }

    @Test
    fun scopeSetIsAReadOnlyViewAndRejectsNull() {
        val scopes = mutableSetOf(Scope("a"))
        val set = ScopeSet(scopes)
        // Seen through set after wrapping, so ScopeSet holds a view, not a copy.
        scopes += Scope("b")
        assertEquals(scopes, set.values)
        assertThrows(UnsupportedOperationException::class.java) { set.values.clear() }
        assertThrows(NullPointerException::class.java) { ScopeSet(null) }
    }

    @Test
    fun accountAccessorStubAnswersTransactionTwo() {
        var account: Account? = Account("a@b", "com.google")
        // getAccount reads the var, so each loop pass changes the answer.
        val stub = object : AccountAccessorStub() { override fun getAccount() = account }
        for (expected in listOf(account, null)) {
            account = expected
            // The stub checks the interface token before reading, so it is written first.
            val data = Parcel.obtain().apply { writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor") }
            val reply = Parcel.obtain()
            assertTrue(stub.transact(2, data, reply, 0))
            reply.setDataPosition(0)
            // The reply starts with the exception header, which is read before the account.
            reply.readException()
            // A 1 flag is followed by the account; any other value means null.
            assertEquals(expected, if (reply.readInt() == 1) Account.CREATOR.createFromParcel(reply) else null)
        }
        // Transaction 3 is not handled, so transact returns false.
        assertFalse(stub.transact(3, Parcel.obtain().apply { writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor") }, Parcel.obtain(), 0))
    }
}
