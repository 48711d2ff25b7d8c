package app.signin

import android.accounts.Account
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.ClientSettings
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun signInApiRegistersABuilderOfTheSignInClient() {
        val callbacks = object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnected(b: Bundle?) {}
            override fun onConnectionSuspended(cause: Int) {}
        }
        val listener = GoogleApiClient.OnConnectionFailedListener {}
        val settings = ClientSettings(Account("a@b", "com.google"), setOf(Scope("email")), emptyMap(), 0, null, "pkg", "cls", null)
        // The registered builder gives a client that is not connected until connect is called.
        val client = SignInApi.clientBuilder.buildClient(ApplicationProvider.getApplicationContext(), Looper.getMainLooper(),
            settings, NoOptions.Instance, callbacks, listener)
        assertFalse(client.isConnected)
        // A bare SignInClientBuilder fails with ClassCastException on the same arguments, unlike
        // the registered one.
        assertThrows(ClassCastException::class.java) {
            SignInClientBuilder().buildClient(ApplicationProvider.getApplicationContext(), Looper.getMainLooper(),
                settings, NoOptions.Instance, callbacks, listener)
        }
    }

    @Test
    fun noOptionsInstancesAreEqual() {
        // Any NoOptions equals the shared Instance with the same hash, and no other type equals
        // it.
        assertEquals(NoOptions.Instance, NoOptions())
        assertEquals(NoOptions.Instance.hashCode(), NoOptions().hashCode())
        assertNotEquals(NoOptions.Instance, Any())
    }
}
