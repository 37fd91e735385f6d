/*
 * Builder for ProtoMessageBase messages; all of its behavior comes from ProtoBuilderBase.
 */
package unnamed;

public final class ProtoBuilder2 extends ProtoBuilderBase {

   public ProtoBuilder2(ProtoMessageBase message) {
      super(message);
   }
}
