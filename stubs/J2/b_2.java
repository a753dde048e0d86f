// Stand-in for an in-app billing helper's purchase callback (obfuscated J2.b_2): runs the
// purchase flow for a product and, when paid, tells the service's purchase listeners; not the
// real library.
package J2;

import plantas.medicinanatural.plantasmedicinales.MainActivity;

public final class b_2 {
    private final h_2 service;

    public b_2(h_2 service, MainActivity activity, int kind) {
        this.service = service;
    }

    public void e(o1.k_2 product) {
        if (product == null) {
            return;
        }
        o1.a_2 client = (o1.a_2) service.k;
        if (client == null || !client.c()) {
            service.f("buy. Google billing service is not ready yet.");
            return;
        }
        client.launchPurchase(product, isPaid -> {
            if (isPaid) {
                service.purchased(product.productId);
            } else {
                service.f("purchase. " + product.productId + " not purchased.");
            }
        });
    }
}
