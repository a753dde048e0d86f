// Stand-in for the Play Billing library's product-details params (obfuscated j1.d_2): field i
// holds the builder's product list (the app's shape code also reuses i for its own object);
// not the real library.
package j1;

public class d_2 {
    public Object i;

    public d_2(c_2 builder) {
        this.i = builder.i;
    }
}
