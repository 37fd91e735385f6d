/*
 * Turns a receive channel into a flow. When consume is set, an atomic flag allows only one collect
 * or produceChannel call across both paths, and a second attempt fails. A capacity of -3, which
 * the short constructor sets, reads the channel directly. Any other capacity, set through
 * fuseWith, goes through the base class instead. fuseWith and withoutContextOperators build new
 * instances that share the channel but start with a fresh consumed flag, so the one-shot guard
 * applies to each instance separately.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ConsumeChannelFlow extends BaseChannelFlow {
    /**
     * getAndSet to 1 returns the old value 0 to exactly one caller, which is the only one allowed
     * to proceed.
     */
    public static final AtomicIntegerFieldUpdater consumedUpdater
            = AtomicIntegerFieldUpdater.newUpdater(ConsumeChannelFlow.class, "consumed$volatile");
    private volatile int consumed$volatile;

    public final ReceiveChannel channel;
    public final boolean consume;

    public ConsumeChannelFlow(ReceiveChannel channel, boolean consume) {
        this(channel, consume, EmptyCoroutineContext.INSTANCE, -3, OverflowPolicy.SUSPEND);
    }

    public ConsumeChannelFlow(ReceiveChannel channel, boolean consume, CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.channel = channel;
        this.consume = consume;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {

        Object coroutine_suspended;
        if(this.capacity == -3) {
            boolean consume = this.consume;
            // a consuming flow may only be collected once
            if(consume && consumedUpdater.getAndSet(this, 1) == 1) {
                CoroutineErrors.fail("ReceiveChannel.consumeAsFlow can be collected just once");
                return null;
            }

            Object result = Checks.emitAllImpl(collector, this.channel, consume, continuation);
            coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A suspended read hands the marker back to the caller, and a finished read yields
            // Unit.
            if(result == coroutine_suspended) {
                return result;
            }
        } else {
            Object result = super.collect(collector, continuation);
            coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if(result == coroutine_suspended) {
                return result;
            }
        }
     return Unit.INSTANCE;
        }

    @Override
    public final String describe() {
        return "channel=" + this.channel;
    }

    @Override
    public final Object emitTo(ProducerScope scope, Continuation continuation) {
        ChannelCollector sender = new ChannelCollector(scope);
        Object result = Checks.emitAllImpl(sender, this.channel, this.consume, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final BaseChannelFlow fuseWith(CoroutineContext context, int capacity, OverflowPolicy onBufferOverflow) {
        return new ConsumeChannelFlow(this.channel, this.consume, context, capacity, onBufferOverflow);
    }

    @Override
    public final Flow withoutContextOperators() {
        // Goes back to the short constructor's defaults and drops the context, capacity and
        // overflow settings.
        return new ConsumeChannelFlow(this.channel, this.consume);
    }

    @Override
    public final ReceiveChannel produceChannel(CoroutineScope scope) {
        if(this.consume && consumedUpdater.getAndSet(this, 1) == 1) {
            CoroutineErrors.fail("ReceiveChannel.consumeAsFlow can be collected just once");
            return null;
        } else {
            // Only the -3 default hands out the channel itself; other capacities let the base
            // class produce a new one.
            return this.capacity == -3?this.channel:super.produceChannel(scope);
        }
    }
}
