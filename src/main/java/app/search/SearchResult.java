package app.search;

import java.util.ArrayList;
import java.util.List;

import plantas.medicinanatural.plantasmedicinales.MainActivity;

/**
 * What TaskRunnable kind 1 delivers a note map to: d holds the screens that show the note, e the
 * listeners still waiting for it.
 */
public final class SearchResult {
    public final List<Holder> d = new ArrayList<>();
    public final List<Object> e = new ArrayList<>();

    public static final class Holder {
        public final MainActivity activity;

        public Holder(MainActivity activity) {
            this.activity = activity;
        }
    }
}
