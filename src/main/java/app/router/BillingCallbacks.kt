package app.router

import android.widget.Toast

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.trex.bookmarkspss.MainActivity

class BillingCallbacks(
    private val activity: MainActivity
) : BillingClientStateListener, ProductDetailsResponseListener {

    /**
     * Nothing here reconnects after a disconnect.
     */
    override fun onBillingServiceDisconnected() {
        // no-op
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Purchases are queried only after a successful connection, and a failed setup does
        // nothing further.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            activity.queryPurchases()
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        // On success with a non-empty list, launch the billing flow for the first product;
        // otherwise show a message matching the billing result code
        val success = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        val detailsList = productDetailsResult.productDetailsList
        val isListEmpty = detailsList.isEmpty()

        // An OK response with an empty list counts as a failure too, so detailsList[0] below is
        // only read when a product exists.
        if (!success || isListEmpty) {
            val code = billingResult.responseCode
            // Any code not listed here, including 0 with an empty list, shows the service's debug
            // message.
            val errorMessage = when (code) {
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "خطأ في التطبيق"
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "خدمة الدفع غير متوفرة"
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "لديك بالفعل هذا المنتج"
                else -> "فشل في جلب تفاصيل المنتج: ${billingResult.debugMessage}"
            }
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
            return
        }

        // Successful response with a non-empty list
        val firstProduct = detailsList[0]
        // Build ProductDetailsParams for the first product
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(firstProduct)
            .build()

        // Build the BillingFlowParams with a single product
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .build()

        // Only the first returned product is offered.
        activity.billingClient.launchBillingFlow(activity, billingFlowParams)
    }
}
