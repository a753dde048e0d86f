// Stand-in for the Play Billing library's query product description (built by f1.i_2): a product
// id and type; not the real library.
package f1;

public final class QueryProduct {
    public final String productId;
    public final String productType;

    public QueryProduct(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }
}
