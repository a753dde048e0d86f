// Stand-in for the Play Billing library's client (obfuscated o1.a_2): connected once created,
// answers product queries and purchases on the main looper; no network, no real purchase;
// not the real library.
package o1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzco;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import f1.QueryProduct;

public final class a_2 {
    /** Test setting: whether a purchase flow ends paid. Default false (not purchased). */
    public static boolean paid = false;

    private final boolean connected;

    public a_2(Context context) {
        this.connected = true;
    }

    /** Whether the client is ready (connected). */
    public boolean c() {
        return connected;
    }

    /** Queries the products named in params.i; every named product is found. */
    public void e(j1.d_2 params, J2.c_2 listener) {
        List<k_2> found = new ArrayList<>();
        if (params != null && params.i instanceof zzco) {
            for (Object item : (zzco<?>) params.i) {
                if (item instanceof QueryProduct) {
                    QueryProduct product = (QueryProduct) item;
                    found.add(new k_2(product.productId, product.productType));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onProductDetails(found));
    }

    /** Runs the purchase flow for product; result gets whether it ended paid. */
    public void launchPurchase(k_2 product, Consumer<Boolean> result) {
        boolean outcome = paid;
        new Handler(Looper.getMainLooper()).post(() -> result.accept(outcome));
    }
}
