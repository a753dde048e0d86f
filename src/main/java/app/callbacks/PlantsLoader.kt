/*
 * PlantsLoader runs work for a MenuFragment: code 0 calls setupData, and any other code posts the
 * device language and stored version to the plants endpoint on a ResponseData thread. It waits for
 * that thread, then passes the result to the UI thread as TaskRunnable code 5.
 */
package app.callbacks

import java.util.Locale

import net.ResponseData
import plantas.medicinanatural.plantasmedicinales.MainActivity
import plantas.medicinanatural.plantasmedicinales.MenuFragment
import app.task.TaskRunnable

class PlantsLoader(
    val _callerObject: MenuFragment,
    val _caller: Int) : Runnable {
    public override fun run() {
        when (_caller) {
            0 -> { _callerObject.setupData(); return }
            else -> {
                val getPlantsThread = ResponseData("https://plantsapi.example/wicca/getPlants.php",
                    "POST", arrayOf("lang","version"),
                    arrayOf(Locale.getDefault().language,"${(_callerObject.activity as MainActivity).getPreferenceFloat(
                        "version").toInt()}"))
                getPlantsThread.start()
                // Block until the request thread has finished.
                while (getPlantsThread.isAlive){ }
                _callerObject.requireActivity().runOnUiThread(TaskRunnable(
                    getPlantsThread,_callerObject,5))
                return
            }
        }
    }
}
