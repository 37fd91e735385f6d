/*
 * Reads a Source into a Message2. An empty source gives EmptyResult.INSTANCE. Otherwise an Action2
 * over this reader and the source runs through CategoryFormatter.run on Dispatchers.b, and its
 * result is cast to Result4.
 */
package unnamed;

public abstract class ContentReader extends Reader {
    public Message2 readFrom(Source source) {
        source.getClass();
        if (source.isEmpty()) {
            Message2.Companion.getClass();
            return EmptyResult.INSTANCE;
        }
        Context2 context = Dispatchers.b;
        Action2 thymeleafResult = new Action2(this, source, null, (byte) 6);
        Scope coroutineScope = Scope.DEFAULT;

        return (Result4) CategoryFormatter.run(coroutineScope, context, thymeleafResult).result;
    }

    public abstract Message2 readFrom();
}
