// Stand-in for an in-app billing helper's service (obfuscated J2.h_2): owns the billing client
// (k) and a product-details cache (l), and records its messages; not the real library.
package J2;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class h_2 {
    /** Every message passed to f(), for tests. */
    public static List<String> messages = new ArrayList<>();

    /** The o1.a_2 billing client. */
    public Object k;
    /** LinkedHashMap<String, o1.k_2>: product details cached by sku. */
    public Object l = new LinkedHashMap<String, o1.k_2>();

    private final List<String> skus;

    public h_2(Context context, List<String> skus) {
        this.skus = skus == null ? new ArrayList<>() : new ArrayList<>(skus);
        this.k = new o1.a_2(context);
    }

    /** Whether sku is one of the connector's skus and the client is connected. */
    public boolean e(String sku) {
        o1.a_2 client = (o1.a_2) k;
        return skus.contains(sku) && client != null && client.c();
    }

    /** Records and logs a message. */
    public void f(String message) {
        messages.add(message);
        Log.d("Billing", message);
    }
}
