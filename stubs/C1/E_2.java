// Stand-in for an in-app billing helper's connector (obfuscated C1.E_2): creates the billing
// service for the given skus, whose client connects at once, and registers purchase listeners;
// not the real library.
package C1;

import android.content.Context;

import java.util.List;
import java.util.function.Consumer;

public final class E_2 {
    /** The J2.h_2 billing service. */
    public Object i;

    public E_2(Context context, List<String> skus) {
        this.i = new J2.h_2(context, skus);
    }

    /** listener is told each sku that is owned: on connecting, and after a paid purchase. */
    public void addPurchaseListener(Consumer<String> listener) {
        ((J2.h_2) i).addPurchaseListener(listener);
    }
}
