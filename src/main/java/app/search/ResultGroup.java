package app.search;

import java.util.List;

/**
 * One group of search results. Any level may be null.
 */
public final class ResultGroup {
    public List<Item> items;

    public static final class Item {
        public List<Entry> entries;
    }

    public static final class Entry {
        public String text;
    }
}
