package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * Builder registered under the public sign-in API key: builds the served sign-in client, with the
 * sign-in extras taken from the client settings.
 */
public final class SignInClientImplBuilder extends Api.AbstractClientBuilder<SignInClientImpl, NoOptions> {
    @Override
    public final SignInClientImpl buildClient(Context context, Looper looper, ClientSettings clientSettings, NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The third argument is always true here, and the extras bundle is built from the same
        // clientSettings passed beside it, so both describe one configuration.
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.createBundleFromClientSettings(clientSettings), connectionCallbacks, connectionFailedListener);
    }
}
