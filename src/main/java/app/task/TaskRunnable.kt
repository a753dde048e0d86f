/*
 * Runs one of six deferred actions chosen by kind, casting target and argument to the types that
 * branch expects, so a pair that does not match its kind makes run() throw ClassCastException.
 * Kinds 0 to 4 deliver a loaded typeface, pass search results to holders and listeners, finish a
 * scheduled job, run a task under a lock, and do a one-time click setup. Any other kind treats
 * target as a network response and fills the menu's plant list from its JSON, falling back to
 * stored data and then to an error overlay when that fails.
 */
package app.task

import android.app.job.JobParameters
import android.graphics.Typeface
import android.view.View
import app.model.PlantItem
import net.ResponseData
import app.search.ResultGroup
import flags.LoadFlag
import app.util.ScopedLock
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.Locale
import org.json.JSONArray
import plantas.medicinanatural.plantasmedicinales.MainActivity
import plantas.medicinanatural.plantasmedicinales.MenuFragment
import plantas.medicinanatural.plantasmedicinales.R

class TaskRunnable(
    val target: Any,
    val argument: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as TypefaceLoadCallback).onTypefaceLoaded(argument as Typeface)
            1 -> {
                val composite = target as app.search.SearchResult
                @Suppress("UNCHECKED_CAST")
                val noteMap = argument as Map<*, ResultGroup>
                for (holder in composite.holders) {
                    // Every holder reads the same first group of the map and gets the text of that
                    // group's first item's first entry, or an empty string when items or entries
                    // are missing; an empty map leaves currentNote unchanged.
                    val topEntry = noteMap.values.firstOrNull()
                    if (topEntry != null) {
                        holder.activity.currentNote =
                            topEntry.items?.firstOrNull()?.entries?.firstOrNull()?.text ?: ""
                    }
                }
                // Each pending listener is handed the note map.
                for (listener in composite.listeners) {
                    listener.onResult(noteMap)
                }
            }
            2 -> {
                val skeleton = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // Passing false to jobFinished tells the scheduler that this job does not need to
                // be rescheduled.
                skeleton.jobFinished(params, false)
            }
            3 -> {
                val gate = target as ScopedLock
                val innerTask = argument as java.lang.Runnable
                // The finally block releases the lock even when innerTask throws, so a failing
                // task cannot keep the gate held.
                try {
                    innerTask.run()
                } finally {
                    gate.release()
                }
            }
            4 -> {
                val viewModel = target as LoadFlag
                val activity = argument as MainActivity
                // The flag makes this setup run once per LoadFlag: a later run that finds the flag
                // already true does nothing.
                if (!viewModel.flag) {
                    viewModel.flag = true
                    MainActivity.setupClickListeners(activity)
                    activity.binding.valueText.visibility = View.GONE
                }
            }
            else -> {
                val response = target as ResponseData
                val fragment = argument as MenuFragment
                // A body equal to "uptodate" skips parsing and reuses previously stored data
                // through loadStones.
                if (response.body != "uptodate") {
                    try {
                        val json = JSONArray(response.body)
                        for (i in 0 until json.length()) {
                            val id = json.getJSONObject(i).getInt("id")
                            val title = json.getJSONObject(i).getString("title")
                            val img = json.getJSONObject(i).getString("img")
                            // like marks the plant as a favourite when its id is among the
                            // activity's favorite ids.
                            val like = (fragment.activity as MainActivity).favoriteIds!!.contains(id)
                            val stone = PlantItem(id, title, img, like)

                            // Only the first element's v field is read and stored as the float
                            // preference version; every element also stores its properties, uses
                            // and caution strings under keys suffixed with its id, e.g.
                            // properties12 for id 12.
                            if (i == 0) {
                                val v = json.getJSONObject(i).getString("v").toFloat()
                                (fragment.activity as MainActivity).setFloatPreference(v, "version")
                            }

                            (fragment.activity as MainActivity)
                                .saveStringPreference("properties$id",
                                    json.getJSONObject(i).getString("properties"))

                            (fragment.activity as MainActivity)
                                .saveStringPreference("uses$id",
                                    json.getJSONObject(i).getString("uses"))

                            (fragment.activity as MainActivity)
                                .saveStringPreference("caution$id",
                                    json.getJSONObject(i).getString("caution"))

                            (fragment.activity as MainActivity)
                                .saveStringPreference("lang", Locale.getDefault().language)

                            MenuFragment.stones!!.add(stone)
                        }
                        (fragment.activity as MainActivity)
                            .saveStringPreference("stonesJson", response.body!!)
                        // The raw body is saved as stonesJson only after the loop finishes, so an
                        // exception inside the loop leaves that preference as it was; the views
                        // are then built from the filled list.
                        fragment.setupViews()
                        (fragment.activity as MainActivity).hideOverlay()
                    } catch (e: Exception) {
                        // Any exception while parsing, such as malformed JSON or a missing key,
                        // falls back to loading the stored list.
                        try {
                            fragment.loadStones()
                            (fragment.activity as MainActivity).hideOverlay()
                        } catch (ex: Exception) {
                            // If the fallback fails too, the error overlay is shown only while the
                            // fragment is resumed, with MenuFragment.pendingTask handed to it.
                            if (fragment.resumed) {
                                (fragment.activity as MainActivity).showLottieOverlay(
                                    fragment.getString(R.string.load_error_title),
                                    fragment.getString(R.string.load_error_message),
                                    R.raw.load_error,
                                    MenuFragment.pendingTask
                                )
                            }
                        }
                    }
                } else {
                    fragment.loadStones()
                    (fragment.activity as MainActivity).hideOverlay()
                }
            }
        }
    }
}
