/*
 * Describes a deserialized function whose annotations, source info, type parameters, kind and
 * dispatch receiver are held here, while the owner, original function, plain annotations, flag,
 * kind code and source element go to AbstractFunctionDescriptor. Copying goes through createCopy:
 * newCopyBuilder and copyRaw both forward to it. A copy keeps this descriptor's stored parts and
 * flag and takes the new owner, original, kind code, annotations and source element. The suspend,
 * inline, external and tailrec queries all return false.
 */
package unnamed;

public final class FunctionDescriptorImpl extends AbstractFunctionDescriptor implements DeserializedMember {
    public final FunctionAnnotations annotations;
    public final SourceInfo source;
    public final TypeParameterList typeParameters;
    public final FunctionKind kind;
    public final ReceiverParameter dispatchReceiver;

    public FunctionDescriptorImpl(ContentItem sharedKxSerializer, SimpleFunction original, Annotations annotations, boolean flag, int kindCode, FunctionAnnotations functionAnnotations, SourceInfo source, TypeParameterList typeParameters, FunctionKind kind, ReceiverParameter receiverParameter, SourceElement emptySourceElement) {
        // A null source element is replaced by SourceElement.DEFAULT, so the superclass never
        // receives null.
        super(sharedKxSerializer, original,
                annotations, flag, kindCode, emptySourceElement == null ? SourceElement.DEFAULT : emptySourceElement);
        // getAnnotations returns this FunctionAnnotations value, not the Annotations argument,
        // which goes only to the superclass.
        this.annotations = functionAnnotations;
        this.source = source;
        this.typeParameters = typeParameters;
        this.kind = kind;
        this.dispatchReceiver = receiverParameter;
    }

    @Override
    public final BaseConverter getAnnotations() {
        return this.annotations;
    }

    @Override
    public final SourceInfo getSource() {
        return this.source;
    }

    @Override
    public final TypeParameterList getTypeParameters() {
        return this.typeParameters;
    }

    @Override
    public final ReceiverParameter getDispatchReceiver() {
        return this.dispatchReceiver;
    }

    /**
     * These four modifier queries return false whatever the constructor received.
     */
    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isTailrec() {
        return false;
    }

    /**
     * Both casts throw ClassCastException if the owner is not a ContentItem or the original is not
     * a SimpleFunction. A null source falls back to SourceElement.DEFAULT through the constructor.
     */
    public final FunctionDescriptorImpl createCopy(DeclarationOwner newOwner, CallableDescriptor mutableFunctionDescriptor, int kind, Annotations annotations, SourceElement source) {
        ContentItem owner = (ContentItem) newOwner;
        SimpleFunction original = (SimpleFunction) mutableFunctionDescriptor;
        FunctionKind kindx = this.kind;
        ReceiverParameter dispatchReceiver = this.dispatchReceiver;

        FunctionDescriptorImpl newDescriptor = new FunctionDescriptorImpl(owner, original, annotations, this.flag, kind, this.annotations, this.source, this.typeParameters, kindx,
                dispatchReceiver, source);

        // extraData is not a constructor argument, so it is assigned here or the copy would lose
        // it.
        newDescriptor.extraData = this.extraData;
        return newDescriptor;
    }

    @Override
    public final CopyableDescriptor newCopyBuilder(int annotationsOptions, Annotations substitutor, DeclarationOwner source, CallableDescriptor annotations, DecoderRef kind, SourceElement t) {
        // Arguments are reordered for createCopy: annotationsOptions becomes the kind code, and
        // the substitutor becomes the copy's annotations.
        return this.createCopy(source, annotations, annotationsOptions, substitutor, t);
    }

    @Override
    public final AbstractFunctionDescriptor copyRaw(int annotationsOptions, Annotations substitutor, DeclarationOwner newOwner,
                              CallableDescriptor original, DecoderRef kind, SourceElement t) {
        return this.createCopy(newOwner, original, annotationsOptions, substitutor, t);
    }
}
