/*
 * Callbacks BillingManager raises: the connection outcome, details from a successful product
 * query, and purchases from a successful update.
 */
package fr.braratec.octodroid.billing.listener

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

interface OnBillingActionListener {
    fun onBillingClientConnected(success: Boolean)
    fun onProductsDetailsReceived(skuDetailsList: List<SkuDetails>?)
    fun onPurchasesUpdated(purchases: List<Purchase>?)
}
