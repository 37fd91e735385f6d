/*
 * Base for audio processors that keeps two sets of formats: configure records pending input and
 * output formats, and flush makes them active. configure passes the input format to onConfigure,
 * whose result decides isActive. Processing writes into a buffer taken from replaceOutputBuffer,
 * which also publishes it as pending output; getOutput hands that buffer out once.
 * queueEndOfStream sets the end flag, flush clears it along with the output, and reset returns
 * every format to NOT_SET and every buffer to EMPTY_BUFFER.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor$UnhandledAudioFormatException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AudioProcessorBase implements AudioProcessor {

    public ByteBuffer inputBuffer;
    public ByteBuffer outputBuffer = EMPTY_BUFFER;

    public AudioFormat2 activeOutputFormat;

    public AudioFormat2 activeInputFormat;

    public AudioFormat2 outputFormat;

    public AudioFormat2 inputFormat;
    public boolean ended;

    public AudioProcessorBase() {
        this.inputFormat = AudioFormat2.NOT_SET;
        this.outputFormat = AudioFormat2.NOT_SET;
        this.activeInputFormat = AudioFormat2.NOT_SET;
        this.activeOutputFormat = AudioFormat2.NOT_SET;
        this.inputBuffer = EMPTY_BUFFER;
    }

    @Override
    public boolean isEnded() {
        // True only after queueEndOfStream and once the last pending output has been collected by
        // getOutput.
        return ended && this.outputBuffer == EMPTY_BUFFER;
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer result = this.outputBuffer;
        // The output is handed over once; later calls return EMPTY_BUFFER until
        // replaceOutputBuffer publishes new data.
        this.outputBuffer = EMPTY_BUFFER;
        return result;
    }

    @Override
    public final void flush(AudioStreamInfo audioStreamInfo) {
        this.outputBuffer = EMPTY_BUFFER;
        this.ended = false;
        // Formats from the last configure take effect only here, so output written before the next
        // flush still follows the earlier active formats.
        this.activeInputFormat = this.inputFormat;
        this.activeOutputFormat = this.outputFormat;
        this.onFlush();
    }

    public AudioFormat2 onConfigure(AudioFormat2 inputAudioFormat) throws AudioProcessor$UnhandledAudioFormatException {
        // Only two-channel input is accepted, so mono (channelCount 1) throws. A sample rate of -1
        // yields NOT_SET, which leaves the processor inactive.
        if (inputAudioFormat.channelCount != 2) {
            throw new AudioProcessor$UnhandledAudioFormatException(inputAudioFormat);
        } else if (inputAudioFormat.sampleRate == -1) {
            return AudioFormat2.NOT_SET;
        } else {
            return inputAudioFormat;
        }
    }

    @Override
    public final AudioFormat2 configure(AudioFormat2 format) throws AudioProcessor$UnhandledAudioFormatException {
        this.inputFormat = format;
        this.outputFormat = this.onConfigure(this.inputFormat);
        // Callers receive NOT_SET whenever onConfigure declined the format, although outputFormat
        // still holds that NOT_SET value.
        return this.isActive() ? this.outputFormat : AudioFormat2.NOT_SET;
    }

    @Override
    public final void queueEndOfStream() {
        this.ended = true;
        this.onQueueEndOfStream();
    }

    @Override
    public boolean isActive() {
        return this.outputFormat != AudioFormat2.NOT_SET;
    }

    public void onFlush() {}

    public void onQueueEndOfStream() {}

    public void onReset() {}

    public final ByteBuffer replaceOutputBuffer(int size) {
        // The work buffer is replaced only when it is too small; otherwise clear resets its
        // position and limit for reuse. Because the output buffer is this same object, data from
        // an earlier getOutput is overwritten when the buffer is reused.
        if (this.inputBuffer.capacity() < size) {
            this.inputBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.inputBuffer).clear();
        }

        this.outputBuffer = this.inputBuffer;
        return this.inputBuffer;
    }

    @Override
    public final void reset() {
        // Dropping the work buffer means the next replaceOutputBuffer must allocate a new one
        // before it can be written to.
        this.inputBuffer = EMPTY_BUFFER;
        this.ended = false;
        this.inputFormat = AudioFormat2.NOT_SET;
        this.outputFormat = AudioFormat2.NOT_SET;
        this.activeInputFormat = AudioFormat2.NOT_SET;
        this.activeOutputFormat = AudioFormat2.NOT_SET;
        this.outputBuffer = EMPTY_BUFFER;
        this.onReset();
    }

}
