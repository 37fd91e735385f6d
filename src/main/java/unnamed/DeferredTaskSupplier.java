/*
 * A deferred computation that holds one int, two objects and a mode byte, and builds its result
 * only when invoked. Depending on the mode, it builds one child descriptor per element name,
 * formats a page-load failure message, sends a stream reset on a connection writer, or formats a
 * pager idle log line. The int serves as an array length, a count placed in the message, a stream
 * id, or a page number.
 */
package unnamed;

import java.io.IOException;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DeferredTaskSupplier implements ComposeLambda2 {
    public final byte mode;
    public final int count;
    public final Object first;
    public final Object second;

    public DeferredTaskSupplier(int count, Object first, Object second, byte mode) {
        this.mode = mode;
        this.count = count;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets the same fields as the other constructor, only with the int and first object in swapped
     * places.
     */
    public DeferredTaskSupplier(Object first, int count, Object second, byte mode) {
        this.mode = mode;
        this.first = first;
        this.count = count;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Object second = this.second;
        Object first = this.first;
        int count = this.count;
        switch (mode) {
            case 0: {
                String className = (String) first;
                ElementsHolder holder = (EnumElementsHolder) second;
                // Count sets the array length and must not exceed holder.elementNames.length, or
                // indexing throws. A count of 0 gives an empty array.
                SerialDescriptor[] elements = new SerialDescriptor[count];
                int i = 0;
                while (i < count) {
                    StringBuilder sb = new StringBuilder(className);
                    String elementName = holder.elementNames[i];
                    // Joins the class name and element name with a dot, so "Color" and "RED"
                    // become "Color.RED". Each element gets no child descriptors.
                    String fullName = sb.append('.').append(elementName).toString();
                    SerialDescriptor element = CollectionUtils.buildDescriptor(fullName, SerialNames.NONE, new SerialDescriptor[0]);
                    elements[i] = element;
                    i++;
                }
                return elements;
            }
            case 1: {
                String url = (String) first;
                String error = (String) second;
                StringBuilder sb = TextConcat.concat("HtmlActivity - Failed to load page ", url, " with error ", " ", count);
                // The error text is appended after everything the helper has built from the URL
                // and count.
                sb.append(error);
                return sb.toString();
            }
            case 2: {
                StreamWrapper stream = (StreamWrapper) first;
                ErrorCode errorCode = (ErrorCode) second;
                try {
                    ConnectionWriter writer = stream.connectionWriter;
                    // Count is the stream id to reset. If writing fails, the stream is closed with
                    // PROTOCOL_ERROR passed as both codes, along with the exception, and Unit is
                    // still returned.
                    writer.rstStream(count, errorCode);
                } catch (IOException e) {
                    ErrorCode protocol = ErrorCode.PROTOCOL_ERROR;
                    stream.closeWithError(protocol, protocol, e);
                }
                return Unit.INSTANCE;
            }
            default: {
                PagerState pagerState = (PagerState) first;
                RecyclerState recyclerState = (RecyclerState) second;
                int page = count;
                int previousPosition = pagerState.previousPosition;
                boolean isInternalScroll = recyclerState.isInternalScroll;
                StringBuilder sb = MessageHelpers.buildFiveParts(page, previousPosition, "ThomasPager RecyclerView IDLE position=", " previousPosition=", " isInternalScroll=");
                // The internal-scroll flag goes last, after the page and previous position that
                // the helper has already placed.
                sb.append(isInternalScroll);
                return sb.toString();
            }
        }
    }
}
