package app.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import plantas.medicinanatural.plantasmedicinales.MainActivity;

/**
 * What TaskRunnable kind 1 delivers a note map to: holders are the screens that show the note,
 * listeners are still waiting for it.
 */
public final class SearchResult {
    public final List<Holder> holders = new ArrayList<>();
    public final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onResult(Map<?, ResultGroup> notes);
    }

    public static final class Holder {
        public final MainActivity activity;

        public Holder(MainActivity activity) {
            this.activity = activity;
        }
    }
}
