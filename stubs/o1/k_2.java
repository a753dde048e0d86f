// Stand-in for the Play Billing library's product details (obfuscated o1.k_2): product id and
// type; not the real library.
package o1;

public final class k_2 {
    public final String productId;
    public final String productType;

    public k_2(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
