package app.task;

import android.graphics.Typeface;

/**
 * Receives a font once it has loaded; TaskRunnable kind 0 delivers it.
 */
public interface TypefaceLoadCallback {
    void onTypefaceLoaded(Typeface typeface);
}
