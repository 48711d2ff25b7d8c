/*
 * Class initialization creates the sign-in client keys, two Api descriptors, and profile and email
 * scopes; only the client builder is kept in a field.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public abstract class SignInApi {
    public static final SignInClientImplBuilder clientBuilder;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        Api.ClientKey internalClientKey = new Api.ClientKey();
        clientBuilder = new SignInClientImplBuilder();
        SignInClientBuilder signInClientBuilder = new SignInClientBuilder();
        new Scope("profile");
        new Scope("email");
        new Api("SignIn.API", clientBuilder, clientKey);
        new Api("SignIn.INTERNAL_API", signInClientBuilder, internalClientKey);
    }
}
