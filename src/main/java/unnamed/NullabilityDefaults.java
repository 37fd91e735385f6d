/*
 * Builds, once at class load, the tables that map default-nullability qualifier annotations to the
 * nullability they imply and the positions it covers. Three qualifiers cover fields, return types,
 * value parameters, type-parameter bounds and type uses, and two cover only value parameters.
 * qualifierDefaults combines both maps into one lookup.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class NullabilityDefaults {
    public static final List<ApplicabilityTarget> nullabilityTypeUseTargets;
    public static final List valueParameterTargets;
    public static final Map nonNullByQualifier;
    public static final Map nullableByQualifier;
    public static final LinkedHashMap qualifierDefaults;

    static {
        // These five targets are shared by all three entries of nonNullByQualifier.
        ApplicabilityTarget[] targetArray = new ApplicabilityTarget[]{ApplicabilityTarget.FIELD, ApplicabilityTarget.METHOD_RETURN_TYPE, ApplicabilityTarget.VALUE_PARAMETER, ApplicabilityTarget.TYPE_PARAMETER_BOUNDS, ApplicabilityTarget.TYPE_USE};
        List targets = CollectionUtils.arrayAsList(targetArray);
        nullabilityTypeUseTargets = targets;
        valueParameterTargets = CollectionUtils.singletonList(ApplicabilityTarget.VALUE_PARAMETER);
        // The value 28 goes to both parameter-only entries, and the flexible entry gets 4.
        int flags = 28;
        // Two annotations map to NOT_NULL across all five targets, and the third forces
        // flexibility instead of fixing a nullability.
        nonNullByQualifier = MapUtils.mapOfPairs(
                new Pair2(NullabilityAnnotations.defaultNotNull, new DefaultQualifiers(new AccessResult(NullabilityKind.NOT_NULL, false), targets, false, true, true)),
                new Pair2(NullabilityAnnotations.defaultNotNullAlt, new DefaultQualifiers(new AccessResult(NullabilityKind.NOT_NULL, false), targets, false, true, true)),
                new Pair2(NullabilityAnnotations.defaultFlexible, new DefaultQualifiers(new AccessResult(NullabilityKind.FORCE_FLEXIBILITY, false), targets, 4))
        );

        // Holds one NOT_NULL entry and one NULLABLE entry, both limited to value parameters.
        nullableByQualifier = MapUtils.mapOfPairs(
                new Pair2(NullabilityAnnotations.parametersNotNull, new DefaultQualifiers(new AccessResult(NullabilityKind.NOT_NULL, false), valueParameterTargets, flags)),
                new Pair2(NullabilityAnnotations.parametersNullable, new DefaultQualifiers(new AccessResult(NullabilityKind.NULLABLE, false), valueParameterTargets, flags))
        );
        qualifierDefaults = MapUtils.merge(nonNullByQualifier, nullableByQualifier);
    }
}
