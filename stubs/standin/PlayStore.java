package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store behind the Play Billing stand-in (com.android.billingclient.api.BillingClient in
 * stubs/). It starts with no product and never takes a payment: a purchase flow ends unpaid. Only
 * a test's own call lists a product (addProduct) or lets the next purchases be paid (setPaying).
 */
public final class PlayStore {

    private static final Map<String, JSONObject> PRODUCTS = new LinkedHashMap<>();

    private static final Map<String, String> OWNED = new LinkedHashMap<>();

    private static boolean sPaying;

    private PlayStore() {
    }

    /** For tests: lists a product in the store. */
    public static synchronized void addProduct(final String sku, final String type, final String price, final String title) {
        try {
            PRODUCTS.put(sku, new JSONObject().put("productId", sku).put("type", type).put("price", price).put("title", title));
        } catch (final JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** For tests: whether the purchase flows that follow are paid. */
    public static synchronized void setPaying(final boolean paying) {
        sPaying = paying;
    }

    /** For tests: back to an empty store that takes no payment. */
    public static synchronized void reset() {
        PRODUCTS.clear();
        OWNED.clear();
        sPaying = false;
    }

    /** The JSON descriptions of the listed products among the given ones, of the given type. */
    public static synchronized List<String> products(final List<String> skus, final String type) {
        final List<String> found = new ArrayList<>();
        for (final String sku : skus) {
            final JSONObject product = PRODUCTS.get(sku);
            if (product != null && type.equals(product.optString("type"))) {
                found.add(product.toString());
            }
        }
        return found;
    }

    /** A purchase's JSON description when paid, else null (the flow ends unpaid). */
    public static synchronized String buy(final String sku, final String packageName) {
        if (!sPaying || !PRODUCTS.containsKey(sku)) {
            return null;
        }
        final String token = UUID.randomUUID().toString();
        OWNED.put(token, sku);
        try {
            return new JSONObject()
                    .put("orderId", "GPA.standin-" + OWNED.size())
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .toString();
        } catch (final JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized boolean isListed(final String sku) {
        return PRODUCTS.containsKey(sku);
    }

    /** Consumes an owned purchase: false when no purchase holds that token. */
    public static synchronized boolean consume(final String token) {
        return OWNED.remove(token) != null;
    }
}
