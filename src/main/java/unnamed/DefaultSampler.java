/*
 * Singleton operation whose execute only enqueues a dispatcher, wrapping the node context and
 * stage state, onto the state's own queue. The other arguments are not used.
 */
package unnamed;

public final class DefaultSampler extends Operation {
  public static final DefaultSampler INSTANCE = new DefaultSampler(0, 0, 3);

  @Override
  public final void execute(StageContext owningModule, StageOutput context, StageState calls, NodeContext dataConsumer, StageCallback consumer) {
    calls.enqueue(calls.queue, new ComposeLambdaDispatcher(dataConsumer, calls, (byte) 10));
  }

  public DefaultSampler(int first, int second, int third) {
    super(first, second, third);
  }
}
