/*
 * Loads the box and its latest update in parallel, saves the decoded update archive to app storage
 * and puts the update into the view state. Both requests run as async children of the receiver
 * scope and are awaited together. When both succeed with non-null updateData, the Base64 payload
 * is written to Updates/box_update.zip under filesDir before boxUpdate is set. Otherwise a
 * NullPointerException thrown by the update request sends NoDataFailureEffect, and any other
 * failure sends RequestKeyFailedEvent with the box error first, else the update error.
 */
package app.boxupdate

import android.util.Base64
import result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import me.direct4.business.sites.update.UpdateBoxViewModel
import me.direct4.data.main.model.response.BoxUpdateWithFirmwareDataDto
import java.io.File
import java.io.FileOutputStream

internal suspend fun CoroutineScope.loadBoxDataAndUpdate(viewModel: UpdateBoxViewModel) {
    val deferredResults = listOf(
        async {
            val boxInfo = viewModel.stateFlow.value.box
            // A box already in state is wrapped as Success with a null second argument, skipping
            // the repository request.
            if (boxInfo != null) {
                Result.Success(boxInfo, null)
            } else {
                viewModel.boxesRepository.getBox(viewModel.boxId)
            }
        },
        async {
            viewModel.boxesRepository.getLatestBoxUpdate(viewModel.boxId)
        }
    ).awaitAll()

    val updateBoxCache = deferredResults[0]
    val updateResultCache = deferredResults[1]
    var updateDataFuture =
        if ((updateBoxCache is Result.Success) && (updateResultCache is Result.Success)) (updateResultCache.data as BoxUpdateWithFirmwareDataDto).updateData else null

    if (updateDataFuture != null) {
        // Grab store the zip file data for the update process.
        val box_update_file =
            File(viewModel.context.filesDir?.path + File.separator + "Updates" + File.separator + "box_update.zip");

        box_update_file.parentFile?.mkdirs()
        // createNewFile leaves an existing file alone; the FileOutputStream below truncates it, so
        // each run overwrites the previous archive.
        box_update_file.createNewFile()

        val inCacheUpdateZipFile = FileOutputStream(box_update_file)
        inCacheUpdateZipFile.use {
            it.write(Base64.decode(updateDataFuture, 0))
        }

        viewModel.setStateSuspend {
            copy(boxUpdate = (updateResultCache as Result.Success).data as BoxUpdateWithFirmwareDataDto)
        }
    } else {
        if ((updateResultCache is Result.ErrorResult.Thrown) && (updateResultCache.throwable is NullPointerException)) {
            viewModel.events.send(NoDataFailureEffect)
        } else {
            val updateBoxDataError =
                (updateBoxCache as? Result.ErrorResult) ?: updateResultCache.toErrorResult()
            viewModel.events.send(RequestKeyFailedEvent(updateBoxDataError))
        }
    }
}
