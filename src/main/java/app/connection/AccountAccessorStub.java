/*
 * Serves the account-accessor binder interface named by the descriptor passed to the superclass.
 * Incoming transactions reach b, which answers only code 2. It calls the subclass's getAccount and
 * writes the answer into the reply parcel, so subclasses supply just the account.
 */
package app.connection;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

import support.ParcelUtils;

public abstract class AccountAccessorStub extends com.google.android.gms.internal.play_billing.e_2 implements AccountAccessor {
    public static final int stubCode;

    static {
        stubCode = 0;
    }

    public AccountAccessorStub() {
        super("com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final boolean b(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        // Any other transaction code returns false at once, without reading the request or writing
        // a reply.
        if (i != 2) {
            return false;
        }
        Account account = getAccount();
        parcel2.writeNoException();
        // touches the helper class so it gets initialized
        int marker = ParcelUtils.marker;
        // A leading int tells the reader whether an account follows: 0 for null with nothing after
        // it, or 1 followed by the Account's own parcel form.
        if (account == null) {
            parcel2.writeInt(0);
        } else {
            parcel2.writeInt(1);
            account.writeToParcel(parcel2, 1);
        }
        return true;
    }
}
