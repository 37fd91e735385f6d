/*
 * Wraps a producer and runs it according to a one-byte opcode fixed at construction. Opcode 0
 * returns the producer's list, or EmptyCollections.EMPTY_LIST when the producer throws
 * SSLPeerUnverifiedException. Opcode 3 returns a TimedAction wrapping the producer without running
 * it. Every other opcode runs the producer only for its side effects and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class InvokeTask implements ComposeLambda2 {
    /**
     * Chooses the branch in invoke; all values other than 0 and 3 behave the same way.
     */
    public final byte opcode;
    public final ComposeLambda2 producer;

    public InvokeTask(ComposeLambda2 producer, byte opcode) {
        this.opcode = opcode;
        this.producer = producer;
    }

    @Override
    public final Object invoke() {
        byte opcode = this.opcode;
        UnitValue unit = UnitValue.INSTANCE;
        switch (opcode) {
            case 0:
                List result;
                try {
                    // lets the compiler accept the checked catch below
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    result = (List) this.producer.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    result = EmptyCollections.EMPTY_LIST;
                }

                return result;
            case 1:
                this.producer.invoke();
                break;
            case 2:
                this.producer.invoke();
                break;
            case 3:
                return new TimedAction(0, 0.0F, this.producer);
            case 4:
                this.producer.invoke();
                break;
            default:
                this.producer.invoke();
        }

        return unit;
    }
}
