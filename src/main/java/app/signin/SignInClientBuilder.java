package app.signin;

import android.content.Context;
import android.os.Looper;

import n1.i_2;
import n1.j_2;
import app.connection.e_2;

/**
 * Builder registered under the internal sign-in API key.
 */
public final class SignInClientBuilder extends n1.a_2.a_3 {
    @Override
    public final n1.c_2 a(Context context, Looper looper, e_2 clientOptions, Object options, i_2 connectionCallbacks, j_2 connectionFailedListener) {
        options.getClass();
        // Always throws, so this builder can never create a client; callers must not route
        // connections here.
        throw new ClassCastException();
    }
}
