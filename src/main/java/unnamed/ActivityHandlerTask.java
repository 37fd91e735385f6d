/*
 * Runnable that performs one deferred static ActivityHandler call on the stored text and handler.
 * The kind byte fixed at construction picks which of three calls runs.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public final class ActivityHandlerTask implements Runnable
{
    public final byte kind;

    public final ActivityHandler handler;
    public final String text;

    public ActivityHandlerTask(final ActivityHandler handler, final String text, final byte kind)
    {
        this.kind = kind;
        this.handler = handler;
        this.text = text;
    }

    @Override
    public void run()
    {
        byte kind = this.kind;

        String text = this.text;
        ActivityHandler handler = this.handler;

        // Kind 0 runs o, kind 1 runs d, and every other value, including negative bytes, falls to
        // h.
        switch(kind)
        {
            case 0:
                ActivityHandler.o(text, handler);
                return;
            case 1:
                ActivityHandler.d(text, handler);
                return;
            default:
                ActivityHandler.h(text, handler);
        }
    }
}
