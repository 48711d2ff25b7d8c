package com.trex.bookmarkspss

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.router.BillingCallbacks
import app.router.DialogContentLambda
import app.router.MainActivityCallbacks
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * The launcher activity: connects to Play billing, which alone decides whether the app is bought,
 * and shows the root content (the connection screen, then the device pane).
 */
class MainActivity : ComponentActivity() {
    lateinit var billingClient: BillingClient

    /** Play's in-app update service; the update dialog (AlertDialogHost) asks it for updates. */
    lateinit var appUpdateManager: AppUpdateManager

    /** True once Play billing has reported a purchased, acknowledged purchase; never stored. */
    private val purchased = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // build() rejects a client without enablePendingPurchases, so this call must stay in the
        // chain.
        billingClient = BillingClient.newBuilder(this)
            .setListener(MainActivityCallbacks(this))
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        // Connects only after the client is built; BillingCallbacks gets the setup result and any
        // disconnect.
        billingClient.startConnection(BillingCallbacks(this))
        // Content is set last, once both lateinit fields are assigned, since the screens it shows
        // may read them.
        setContent { DialogContentLambda(this, 4).Content() }
    }

    fun isPurchased(): Boolean = purchased.value

    /**
     * Asks Play for the app's product; BillingCallbacks then starts the purchase or tells why not, on
     * the UI thread (Play may answer on its own thread, where neither a toast nor the flow can start).
     */
    fun showBillingDialog() {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(PRODUCT_ID)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        val callbacks = BillingCallbacks(this)
        billingClient.queryProductDetailsAsync(params) { result, details ->
            runOnUiThread { callbacks.onProductDetailsResponse(result, details) }
        }
    }

    /** Asks Play for the purchases the user already owns. */
    fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(params) { result, purchases -> handleResultList(this, result, purchases) }
    }

    companion object {
        /**
         * Must match the in-app product set up in Play; otherwise the details query finds nothing.
         */
        private const val PRODUCT_ID = "premium"

        /** The answer to an acknowledgement: an acknowledged purchase unlocks the app. */
        @JvmStatic
        fun handleResult(activity: MainActivity, result: BillingResult) {
            // Other response codes leave purchased unchanged; nothing here ever sets it back to
            // false.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) activity.purchased.value = true
        }

        /** Purchases from Play: a purchased one unlocks the app once it is acknowledged. */
        @JvmStatic
        fun handleResultList(activity: MainActivity, result: BillingResult, purchases: List<Purchase>?) {
            // A failed query or a null list changes nothing, so an earlier unlock stands.
            if (result.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) return
            for (purchase in purchases) {
                // Pending purchases are skipped until Play reports them as purchased.
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
                if (purchase.isAcknowledged) {
                    activity.purchased.value = true
                } else {
                    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    // No unlock yet: it waits for the acknowledgement's answer, which goes to
                    // MainActivityCallbacks.
                    activity.billingClient.acknowledgePurchase(params, MainActivityCallbacks(activity))
                }
            }
        }
    }
}
