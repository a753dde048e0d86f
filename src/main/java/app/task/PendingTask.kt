package app.task

import plantas.medicinanatural.plantasmedicinales.MenuFragment

/**
 * The retry of the plant list's load error overlay: loads the list again.
 */
class PendingTask(val fragment: MenuFragment) : Runnable {
    override fun run() {
        fragment.setupData()
    }
}
