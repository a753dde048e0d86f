// Stand-in for the Play Billing library's internal immutable list (zzco) holding the products of
// a product-details query; not the real library.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class zzco<E> extends AbstractList<E> {
    private final List<E> items;

    private zzco(Collection<? extends E> source) {
        this.items = new ArrayList<>(source);
    }

    /** Returns an immutable copy of the collection. */
    public static <E> zzco<E> copyOf(Collection<? extends E> source) {
        return new zzco<>(source);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
