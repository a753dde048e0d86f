/*
 * Checks TaskRunnable, whose int kind picks what run does with its two arguments. Kind 0 passes a
 * typeface to a callback, and kind 1 gives a search result's note to its holders and its map to
 * its listeners. Kind 2 finishes a scheduled job without a reschedule, and kind 3 runs a task
 * while holding a ScopedLock.
 */
package app.task

import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Bundle
import android.os.PersistableBundle
import app.search.ResultGroup
import app.search.SearchResult
import app.util.ScopedLock
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowJobService
import plantas.medicinanatural.plantasmedicinales.MainActivity

@RunWith(RobolectricTestRunner::class)
class TaskRunnableTest {
    @Test
    fun kind0DeliversTheTypeface() {
        var loaded: Typeface? = null
        TaskRunnable(TypefaceLoadCallback { loaded = it }, Typeface.MONOSPACE, 0).run()
        assertSame(Typeface.MONOSPACE, loaded)
    }

    @Test
    fun kind1GivesEveryHolderTheFirstGroupsNoteAndTellsPendingListeners() {
        // The activities are built but not set up, because the test only reads their currentNote.
        val (first, second) = List(2) { Robolectric.buildActivity(MainActivity::class.java).get() }
        val result = SearchResult().apply { holders += listOf(SearchResult.Holder(first), SearchResult.Holder(second)) }
        val entry = ResultGroup.Entry().apply { text = "note" }
        val group = ResultGroup().apply { items = listOf(ResultGroup.Item().apply { entries = listOf(entry) }) }
        // The note comes from the first group in map order, a, from its first item's first entry.
        // linkedMapOf keeps that order fixed.
        TaskRunnable(result, linkedMapOf("a" to group, "b" to ResultGroup()), 1).run()
        assertEquals(listOf("note", "note"), listOf(first.currentNote, second.currentNote))
        // An empty map keeps the note, and every pending listener is handed the map.
        val heard = mutableListOf<Map<*, ResultGroup>>()
        result.listeners += listOf(SearchResult.Listener { heard += it }, SearchResult.Listener { heard += it })
        val none = emptyMap<String, ResultGroup>()
        TaskRunnable(result, none, 1).run()
        assertEquals("note", first.currentNote)
        assertEquals(listOf(none, none), heard)
        // The listeners are cleared so the last run is checked on the holders alone.
        result.listeners.clear()
        TaskRunnable(result, mapOf("a" to ResultGroup()), 1).run()
        // A first group with no items sets the note to the empty string.
        assertEquals("", second.currentNote)
    }

    @Test
    fun kind2FinishesTheJobWithoutReschedule() {
        val service = Robolectric.buildService(JobInfoSchedulerService::class.java).get()
        // Job id 1 with empty extras. No real job is scheduled, so only the shadow's record of the
        // finish is checked.
        val params = JobParameters(null, "", 1, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null)
        TaskRunnable(service, params, 2).run()
        val shadow = Shadow.extract<ShadowJobService>(service)
        assertTrue(shadow.isJobFinished && !shadow.isRescheduleNeeded)
    }

    @Test
    fun kind3ReleasesTheLockEvenWhenTheTaskThrows() {
        var released = 0
        var ran = false
        TaskRunnable(ScopedLock { released++ }, Runnable { ran = true }, 3).run()
        assertTrue(ran && released == 1)
        assertThrows(IllegalStateException::class.java) {
            TaskRunnable(ScopedLock { released++ }, Runnable { throw IllegalStateException() }, 3).run()
        }
        // released reaches 2, so the lock is let go on each run even when the task throws. The
        // exception still reaches the caller.
        assertEquals(2, released)
    }
}
