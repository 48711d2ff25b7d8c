package app.signin;

import com.google.android.gms.common.api.Scope;

public abstract class SignInApi {
    public static final SignInClientImplBuilder clientBuilder;

    static {
        // Each API gets its own client key, so the two registrations stay distinct.
        n1.a_2.d_2 clientKey = new n1.a_2.d_2();
        n1.a_2.d_2 internalClientKey = new n1.a_2.d_2();
        clientBuilder = new SignInClientImplBuilder();
        SignInClientBuilder signInClientBuilder = new SignInClientBuilder();
        // Scope objects are built and discarded; only their construction runs.
        new Scope("profile");
        new Scope("email");
        new n1.a_2("SignIn.API", clientBuilder, clientKey);
        new n1.a_2("SignIn.INTERNAL_API", signInClientBuilder, internalClientKey);
    }
}
