package upload

/**
 * Background uploads of a delivery's proof photos, queued after the delivery is completed.
 */
interface UploadTasks {

    /** Queues the upload of the proof photo taken for [deliveryId] by the user [userId]. */
    fun enqueue(userId: Int, deliveryId: Int)
}
