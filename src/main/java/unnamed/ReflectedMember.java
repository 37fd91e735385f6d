/*
 * Adapts a reflected Member, together with its declaring container and an optional bound receiver,
 * to the DescriptorBase model. Modality, visibility and package-private status come from the
 * member's modifier bits. Annotations are read from the member returned by getDescriptor(), and
 * the container and receiver are returned as stored.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.List;

public abstract class ReflectedMember extends DescriptorBase {
    public final DeclarationContainer container;
    public final Member member;
    public final Object receiver;

    /**
     * Container and source are null-checked through getClass(); member and receiver are stored
     * unchecked, so receiver may be null.
     */
    public ReflectedMember(DeclarationContainer aContainer, Member aMember, Object aReceiver, DescriptorSource aSource) {
        super(aSource);
        aContainer.getClass();
        aSource.getClass();
        this.container = aContainer;
        this.member = aMember;
        this.receiver = aReceiver;
    }

    @Override
    public MemberModality getModality() {
        // A modality already present in flags wins. Otherwise final or synthetic members count as
        // FINAL, abstract ones as ABSTRACT, and all others as OPEN.
        MemberModality modality = this.flags.modality;
        if (modality == null) {
            Member member = this.member;
            if (!Modifier.isFinal(member.getModifiers()) && !SyntheticChecks.isSynthetic(member)) {
                if (Modifier.isAbstract(member.getModifiers())) {
                    return MemberModality.ABSTRACT;
                }
                return MemberModality.OPEN;
            }
            return MemberModality.FINAL;
        }
        return modality;
    }

    @Override
    public final List getAnnotations() {
        // Annotations come from the descriptor's member, not necessarily this.member; a member
        // that is not an AnnotatedElement yields the shared empty list.
        Member descriptorMember = getDescriptor().getMember();
        AnnotatedElement element;
        if (descriptorMember instanceof AnnotatedElement) {
            element = (AnnotatedElement) descriptorMember;
        } else {
            element = null;
        }
        if (element == null) {
            return EmptyListHolder.instance;
        }
        Annotation[] annotations = element.getAnnotations();
        annotations.getClass();
        return AnnotationUtils.wrap(ArrayHelpers.asList(annotations));
    }

    @Override
    public final DeclarationContainer getContainer() {
        return this.container;
    }

    @Override
    public final MemberVisibility getVisibility() {
        // Only public and private are mapped; protected and package-level members return null.
        int modifiers = this.member.getModifiers();
        if (Modifier.isPublic(modifiers)) {
            return MemberVisibility.PUBLIC;
        }
        if (Modifier.isPrivate(modifiers)) {
            return MemberVisibility.PRIVATE;
        }
        return null;
    }

    @Override
    public final boolean isSuspend() {
        return false;
    }

    @Override
    public final boolean isPackagePrivate() {
        int modifiers = this.member.getModifiers();
        DescriptorInfo descriptor = AnnotationUtils.descriptor;
        // True only when none of public, protected or private is set.
        return !Modifier.isPublic(modifiers) && !Modifier.isProtected(modifiers) && !Modifier.isPrivate(modifiers);
    }

    @Override
    public final Object getBoundReceiver() {
        return this.receiver;
    }
}
