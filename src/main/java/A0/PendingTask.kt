package A0

import plantas.medicinanatural.plantasmedicinales.MenuFragment

/**
 * The retry of the plant list's load error overlay: loads the list again.
 */
class PendingTask(val fragment: MenuFragment, val kind: Int) : Runnable {
    override fun run() {
        fragment.setupData()
    }
}
