/*
 * Adapts the billing library's purchase-update and acknowledge callbacks to static handlers on
 * MainActivity, passing along the activity given at construction.
 */
package app.router;

import com.trex.bookmarkspss.MainActivity;

import java.util.List;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class MainActivityCallbacks implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        MainActivity.handleResult(this.activity, result);
    }
    /**
     * Both the result and the purchase list, which the billing library may pass as null, go to
     * handleResultList.
     */
    public void onPurchasesUpdated(BillingResult result, final List list) {
        MainActivity.handleResultList(this.activity, result, list);
    }
}
