/*
 * Keeps a set of MediaCodec instances alongside an optional Android LoudnessCodecController. With
 * no controller, codecs are only recorded; with one, a codec is recorded only if the controller
 * accepts it. Each resetWith method closes any current controller and creates a new one for the
 * given audio session. It then registers every recorded codec with that controller and drops any
 * codec the controller rejects. The set therefore holds only codecs the current controller
 * accepted, or every added codec while no controller exists.
 */
package unnamed;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;
import java.util.Iterator;

public final class LoudnessController {

    public LoudnessCodecController controller;
    public final HashSet codecs;

    /**
     * Both branches create an empty set, so the type byte has no effect on the state built here.
     */
    public LoudnessController(byte type) {
        switch (type) {
            case 1:
                codecs = new HashSet();
                return;
            default:
                codecs = new HashSet();
                return;
        }
    }

    public void addCodec(MediaCodec codec) {
        var currentCodecController = controller;
        // A null controller means the codec is only tracked; a later resetWith call attaches it
        // when it creates a controller.
        if (currentCodecController == null || currentCodecController.addMediaCodec(codec)) {
            // The boolean from add, which is false for a codec already in the set, is passed to
            // FlowKt2.A.
            FlowKt2.A(codecs.add(codec));
        }
    }

    public void close() {
        reset();
    }

    public void removeCodec(MediaCodec codec) {
        // Only codecs present in the set are detached from the controller, so removing an unknown
        // codec does nothing.
        if (codecs.remove(codec)) {
            var currentCodecController = controller;
            if (currentCodecController != null) {
                currentCodecController.removeMediaCodec(codec);
            }
        }
    }

    public void reset() {
        codecs.clear();
        var currentCodecController = controller;
        if (currentCodecController != null) {
            currentCodecController.close();
        }
    }

    public void resetWithTarget(int sessionId) {
        var currentCodecController = controller;
        if (currentCodecController != null) {
            currentCodecController.close();
            // The field is cleared before create, so if create throws, no closed controller stays
            // in the field.
            controller = null;
        }
        LoudnessUpdateListener updateListener = new LoudnessUpdateListener(this);
        LoudnessCodecController newController = controller = LoudnessCodecController.create(sessionId, vw2.INSTANCE, updateListener);
        Iterator iterator = codecs.iterator();
        while (iterator.hasNext()) {
            // Rejected codecs are removed through the iterator itself, which avoids a
            // ConcurrentModificationException on the HashSet.
            if (!newController.addMediaCodec((MediaCodec) iterator.next())) {
                iterator.remove();
            }
        }
    }

    public void resetWithMode(int sessionId) {
        var currentCodecController = controller;
        if (currentCodecController != null) {
            currentCodecController.close();
            controller = null;
        }
        // Same steps as resetWithTarget except for the b8f argument and a listener built without a
        // reference to this instance.
        LoudnessUpdateListener controllerListener = new LoudnessUpdateListener();
        LoudnessCodecController newController = controller = LoudnessCodecController.create(sessionId, b8f.INSTANCE, controllerListener);
        Iterator iterator = codecs.iterator();
        while (iterator.hasNext()) {
            if (!newController.addMediaCodec((MediaCodec) iterator.next())) {
                iterator.remove();
            }
        }
    }

    public void addCodecStrict(MediaCodec codec) {
        var currentCodecController = controller;
        if (currentCodecController == null || currentCodecController.addMediaCodec(codec)) {
            // Same as addCodec, but the result of add goes to lbc.e1 instead.
            lbc.e1(codecs.add(codec));
        }
    }

    public void removeCodecQuietly(MediaCodec codec) {
        if (codecs.remove(codec)) {
            var currentCodecController = controller;
            if (currentCodecController != null) {
                currentCodecController.removeMediaCodec(codec);
            }
        }
    }
}
