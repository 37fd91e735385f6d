/*
 * One supplier class serves many lazy values: mode selects which computation invoke runs, and
 * captured is its single input, cast to the type that mode expects. Several modes just return or
 * unwrap captured, and two read fragment arguments. One works out a parameter's annotations
 * through reflection. Any mode outside 0 to 16 returns a data store file under the captured
 * Context.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.urbanairship.UALog;
import com.urbanairship.json.JsonValue;

import de.calteto.android.base.consts.MediaIdentifier;
import de.calteto.android.base.models.Podcast;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public final class LazyValueSupplier implements ComposeLambda2 {
    /**
     * Picks the branch in invoke; a given mode must always be paired with a captured object of the
     * type that branch casts to.
     */
    public final byte mode;
    public final Object captured;

    public LazyValueSupplier(final byte mode, final Object captured) {
        this.mode = mode;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (mode) {

            case 15 -> {
                return (List) ((ViewModelImpl) captured).listLazy.getValue();
            }
            case 2 -> {
                ((CancellableTask) captured).cancel(null);
                return Unit.INSTANCE;
            }
            case 12 -> {
                ProjectionValue value = ((ProjectionWrapper) captured).value;
                // Returns a fresh wrapper around the same value rather than captured itself.
                return new ProjectionWrapper(value);
            }
            case 10 -> {
                return StarProjections.starProjectionImpl((TypeProjection) ((ProjectionHolder) captured).type);
            }
            case 8 -> {
                return (MediaFragment) captured;
            }
            case 0 -> {
                final ComposeLambda2 factory = ((LazyContainer) captured).factory;
                // A missing factory yields null instead of a list.
                return factory != null ? (List) factory.invoke() : null;
            }
            case 14 -> {
                String[] args = {((TypeParameterRef) captured).toString()};
                // Builds an error message about an erased bound from the type parameter's text.
                return ErrorMessages.format(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, args);
            }
            case 11 -> {
                Bundle requireArguments = ((MediaIdentifierFragment) captured).requireArguments();

                // The class loader is set before reading so the parcelable class can be resolved.
                // A missing value is logged, and null is still returned.
                requireArguments.setClassLoader(MediaIdentifier.class.getClassLoader());

                Parcelable parcelable = (Parcelable) BundleCompatHelper.getParcelable(requireArguments, "BUNDLE_KEY_MEDIA_IDENTIFIER", MediaIdentifier.class);
                if (parcelable == null) {
                    CoroutineErrors.log("Bundle did not contain value for {BUNDLE_KEY_MEDIA_IDENTIFIER}");
                }
                return parcelable;
            }
            case 6 -> {
                final ParameterHolder parameterHolder = (ParameterHolder) captured;
                // Annotations for one parameter come from the descriptor when it is
                // descriptor-based, otherwise from the reflected method or constructor.
                final boolean s = JsonUtils2.isDescriptorBased(parameterHolder.getDescriptor());
                List annotationList = EmptyItems.LIST;
                Object result;
                if (s) {
                    // Only ValueParameter holders are read from descriptor parameters; any other
                    // holder yields the empty list.
                    if (!(parameterHolder instanceof ValueParameter)) {
                        result = annotationList;
                    } else {
                        final ValueParameter valueParameter = (ValueParameter) parameterHolder;
                        final ArrayList params = valueParameter.descriptor.parameters;
                        final ArrayList list = new ArrayList<>(CollectionSizes.sizeOrDefault(params, 10));
                        result = list;
                        // Each descriptor parameter becomes one entry, created against the Java
                        // class of the caller's container.
                        for (final ParamInfo paramInfo : (ArrayList<ParamInfo>) params) {
                            list.add(ParamAdapter.createParam(paramInfo,
                                    TypeUtils.wrapType(valueParameter.caller.getContainer().toJavaClass())));
                        }
                    }
                } else {
                    final Member member = parameterHolder.getDescriptor()
                            .getCaller().getMember();
                    TaggedPair indexedMember;
                    if (member instanceof Method) {
                        // For instance methods the holder's index is shifted down by one before it
                        // selects an annotation array; static methods keep it as it is.
                        indexedMember = new TaggedPair((byte) 5, parameterHolder.getIndex() +
                                (!Modifier.isStatic(((Method) member).getModifiers()) ? -1 : 0), member);
                    } else {
                        if (!(member instanceof Constructor)) {
                            // Any other member kind is reported and yields null.
                            ErrorAndInsetsHelper.reportUnsupported(member, "Unsupported parameter owner: ");
                            return null;
                        }
                        final Constructor constructor = (Constructor) member;
                        final Class declaringClass = constructor.getDeclaringClass();
                        int offset = 0;
                        String property;
                        // Inner-class constructors on Java 1.x runtimes carry no annotations for the outer instance.
                        if (ClassLookup.DEFAULT.forClass(declaringClass).isInner()
                                && (property = System.getProperty("java.version")) != null
                                && StringsHelper.startsWith(property, "1.", false)) {
                            offset = -1;
                        } else if (constructor.getDeclaringClass().isEnum()) {
                            // Enum constructors shift by the annotation count minus the parameter
                            // type count plus 2. Example: 1 annotation array against 3 parameter
                            // types gives 1 - 3 + 2 = 0.
                            offset = constructor.getParameterAnnotations().length
                                    - constructor.getParameterTypes().length + 2;
                        }
                        indexedMember = new TaggedPair((byte) 5, parameterHolder.getIndex() + offset, member);
                    }
                    final int i = indexedMember.index;
                    final Member target = (Member) indexedMember.value;
                    if (target instanceof Method) {
                        // The shifted index selects the annotation array, and the list is then
                        // wrapped by ParamUtils.wrapList.
                        final Annotation[] annotations = ((Method) target).getParameterAnnotations()[i];
                        annotationList = ArrayLists.toList(annotations);
                    } else if (target instanceof Constructor) {
                        final Annotation[] annotations2 = ((Constructor) target).getParameterAnnotations()[i];
                        annotationList = ArrayLists.toList(annotations2);
                    }
                    result = ParamUtils.wrapList(annotationList);
                }
                return result;
            }
            case 1 -> {
                // Logs that the captured JSON could not be read as a notification channel, then
                // returns null.
                UALog.e(Texts.concat("Unable to deserialize notification channel: ", (JsonValue) captured));
                return null;
            }
            case 5 -> {
                // Modes 5 and 9 both delegate to another supplier and cast its result.
                return (Resolved) ((LazyValueSupplier) captured).invoke();
            }
            case 7 -> {
                // Runs the loader with the default request.
                return (LoadedItem) ((LazyHolder2) captured).loader.invoke(ItemRequest.DEFAULT);
            }
            case 16 -> {
                // Returns an array as long as captured, with every element null.
                return new FlowValue[((Flow2[]) captured).length];
            }
            case 9 -> {
                return (Resolved) ((LazyValueSupplier) captured).invoke();
            }
            case 4 -> {
                return (LazyViewBindingProperty) captured;
            }
            case 13 -> {
                final DeferredType o3 = (DeferredType) captured;
                // Rebuilds the type with arguments normalized from its owner.
                return o3.withArgs(CoroutineUtils2.normalize(o3.owner, null, 3));
            }
            case 3 -> {
                Bundle requireArguments = ((ArgsFragment) captured).requireArguments();

                requireArguments.setClassLoader(Podcast.class.getClassLoader());

                Parcelable parcelable = (Parcelable) BundleCompatHelper.getParcelable(requireArguments, "BUNDLE_KEY_PLAYABLE", Podcast.class);
                if (parcelable == null) {
                    CoroutineErrors.log("Bundle did not contain value for {BUNDLE_KEY_PLAYABLE}");
                }
                return parcelable;
            }
            default -> {
                // Reached for any mode not listed above; resolves a file of this name for the
                // captured Context.
                return DataFiles.dataStoreFile((Context) captured, "ad_quality_data.pb");
            }
        }
    }
}
