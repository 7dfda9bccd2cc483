package billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which is not part of this project. Nothing can be
 * bought here: every purchase answers unpaid. Only a test's own call to setPaidForTest marks a
 * product paid.
 */
public final class BillingClient {

    private static final Set<String> paidProducts = new HashSet<>();

    private BillingClient() {
    }

    /** Asks for the product; true only when it is paid. */
    public static boolean purchase(Activity activity, String productId) {
        return paidProducts.contains(productId);
    }

    public static void setPaidForTest(String productId) {
        paidProducts.add(productId);
    }
}
