/*
 * Declares a binder interface with one call, which returns an Account or throws RemoteException.
 */
package app.connection;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;
}
