/*
 * Abstract base combining the lite message base with the message-or-builder interface.
 */
package unnamed;

public abstract class BaseRecord extends GeneratedMessageLiteBase implements MessageOrBuilder {

    public BaseRecord() {
    }

}
