// Stand-in for an in-app billing helper's service (obfuscated J2.h_2): owns the billing client
// (k), a product-details cache (l) and the purchase listeners, and records its messages; not the
// real library.
package J2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Consumer;

public final class h_2 {
    /** Every message passed to f(), for tests. */
    public static List<String> messages = new ArrayList<>();

    /** The o1.a_2 billing client. */
    public Object k;
    /** LinkedHashMap<String, o1.k_2>: product details cached by sku. */
    public Object l = new LinkedHashMap<String, o1.k_2>();

    private final List<String> skus;
    private final List<Consumer<String>> purchaseListeners = new ArrayList<>();

    public h_2(Context context, List<String> skus) {
        this.skus = skus == null ? new ArrayList<>() : new ArrayList<>(skus);
        this.k = new o1.a_2(context);
    }

    /** Whether sku is one of the connector's skus and the client is connected. */
    public boolean e(String sku) {
        o1.a_2 client = (o1.a_2) k;
        return skus.contains(sku) && client != null && client.c();
    }

    /** Adds listener; once connected it is told each sku already owned (o1.a_2.paid). */
    public void addPurchaseListener(Consumer<String> listener) {
        purchaseListeners.add(listener);
        if (o1.a_2.paid) {
            new Handler(Looper.getMainLooper()).post(() -> skus.forEach(listener));
        }
    }

    /** Tells every purchase listener that sku is now owned. */
    void purchased(String sku) {
        purchaseListeners.forEach(listener -> listener.accept(sku));
    }

    /** Records and logs a message. */
    public void f(String message) {
        messages.add(message);
        Log.d("Billing", message);
    }
}
