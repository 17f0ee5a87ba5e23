/*
 * WorkManager job that logs one message on a background thread and returns success, so WorkManager
 * never retries it.
 */
package net.sellevex.coloringbook.service

import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import androidx.work.Worker

class MyWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Log.d("MyWorker", "Performing long running task in scheduled job")
        return Result.success()
    }
}
