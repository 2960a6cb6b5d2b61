/*
 * Executor that runs each task immediately on the caller's thread.
 */
package ble

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
