package unnamed

import android.graphics.ImageDecoder

/**
 * Decodes [source] into a bitmap while holding a permit of [decoder]; [resource] is closed once
 * decoding has finished.
 */
class BitmapDecodeTask(
        val source: ImageDecoder.Source,
        val resource: AutoCloseable,
        val dispatcher: DecodeDispatcher,
        val decoder: DecoderLock,
) : DecodeStep {
    override suspend fun decode(): DecodeResult {
        // The permit is acquired outside the try, so a failed acquire never triggers a release it
        // did not take.
        decoder.acquire()
        try {
            // use closes the resource when decoding finishes or throws, and this happens before
            // the permit is released.
            return resource.use {
                val changeFlag = ChangeFlag()
                val bitmap = ImageDecoder.decodeBitmap(source, HeaderListener(this, changeFlag))
                DecodeResult(BitmapResource(bitmap), changeFlag.wasChanged)
            }
        } finally {
            decoder.release()
        }
    }
}
