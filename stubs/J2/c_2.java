// Stand-in for an in-app billing helper's product-details listener (obfuscated J2.c_2): caches
// the found product and hands it (or null) to the purchase callback; not the real library.
package J2;

import java.util.List;
import java.util.Map;

public final class c_2 {
    private final h_2 service;
    private final b_2 callback;
    private final String sku;

    public c_2(h_2 service, b_2 callback, String sku, int kind) {
        this.service = service;
        this.callback = callback;
        this.sku = sku;
    }

    /** Called by the billing client with the products it found. */
    @SuppressWarnings("unchecked")
    public void onProductDetails(List<o1.k_2> products) {
        o1.k_2 match = null;
        if (products != null) {
            for (o1.k_2 product : products) {
                if (product != null && sku.equals(product.productId)) {
                    match = product;
                    break;
                }
            }
        }
        if (match != null) {
            ((Map<String, o1.k_2>) service.l).put(sku, match);
        }
        callback.e(match);
    }
}
