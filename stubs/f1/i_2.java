// Stand-in for the Play Billing library's query product builder (obfuscated f1.i_2): fields b
// (product id) and c (product type), a() builds the description; not the real library.
package f1;

public final class i_2 {
    public String b;
    public String c;

    public i_2(int kind) {
    }

    public QueryProduct a() {
        return new QueryProduct(b, c);
    }
}
