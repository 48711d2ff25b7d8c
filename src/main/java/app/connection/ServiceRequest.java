package app.connection;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

/**
 * A request for a service, written and read by ServiceRequestCreator as fields 1 to 15 without 9.
 */
public final class ServiceRequest {
    /**
     * These are shared zero-length arrays. With no elements, there is nothing in them a holder
     * could change.
     */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final Feature[] DEFAULT_FEATURES = new Feature[0];
    public final int version;
    public final int callingPid;
    public final int callingUid;
    public final String serviceDescriptor;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final Feature[] features;
    public final Feature[] extraFeatures;
    public final boolean allowOffline;
    public final int sdkVersion;
    public final boolean notify;
    public final String packageName;

    /**
     * Stores every argument as given. The arrays and the Bundle are not copied, so later changes
     * by the caller show through.
     */
    public ServiceRequest(int version, int callingPid, int callingUid, String serviceDescriptor, IBinder binder, Scope[] scopes, Bundle extras, Account account, Feature[] features, Feature[] extraFeatures, boolean allowOffline, int sdkVersion, boolean notify, String packageName) {
        this.version = version;
        this.callingPid = callingPid;
        this.callingUid = callingUid;
        this.serviceDescriptor = serviceDescriptor;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.features = features;
        this.extraFeatures = extraFeatures;
        this.allowOffline = allowOffline;
        this.sdkVersion = sdkVersion;
        this.notify = notify;
        this.packageName = packageName;
    }
}
