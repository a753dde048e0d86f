// Stand-in for the Play Billing library's product-details params builder (obfuscated j1.c_2):
// w() stores the products as an immutable zzco in field i; not the real library.
package j1;

import com.google.android.gms.internal.play_billing.zzco;

import java.util.ArrayList;

public final class c_2 {
    /** The product list (a zzco), null until w() is called. */
    public Object i;

    public c_2(int kind, boolean flag) {
    }

    public void w(ArrayList products) {
        this.i = zzco.copyOf(products);
    }
}
