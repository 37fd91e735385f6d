/*
 * Maps an input to a resolved declaration chosen by a branch byte: 0 turns a name-table index into
 * a class, 1 turns an index into a type alias or null, and any other branch resolves a type proto
 * through the owner's type table.
 */
package unnamed;

import java.util.Set;

public final class BranchFunction implements UnaryFunction {
    public final byte branch;
    public final ContextHolder owner;

    public BranchFunction(ContextHolder owner, byte branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        byte branch = this.branch;
        TypeAliasInfo alias = null;
        ContextHolder owner = this.owner;
        switch (branch) {
            case 0: {
                // Branches 0 and 1 read the input as a Number index into the owner context's name
                // table.
                int index = ((Number) value).intValue();
                PodcastFlowCollector context = owner.context;
                ClassKey classKey = Serializer2.classKeyAt((NameTable) context.nameTable, index);
                boolean local = classKey.isLocal;
                Components components = (Components) context.components;
                Classifier classifier;
                // Local class keys go through the components' class resolver with null as the
                // second argument; other keys are looked up in the module scope.
                if (local) {
                    ClassResolver resolver = (ClassResolver) components.classResolver;
                    Set knownClasses = ClassResolver.classIds;
                    classifier = resolver.resolve(classKey, null);
                } else {
                    classifier = BundleFormatter.findClass((ModuleScope) components.module, classKey);
                }
                return classifier;
            }
            case 1: {
                int index = ((Number) value).intValue();
                PodcastFlowCollector context = owner.context;
                ClassKey classKey = Serializer2.classKeyAt((NameTable) context.nameTable, index);
                // Local keys always give null here; a non-local lookup gives null too unless it
                // finds a TypeAliasInfo.
                if (!classKey.isLocal) {
                    ModuleScope module = (ModuleScope) ((Components) context.components).module;
                    Classifier classifier = BundleFormatter.findClass(module, classKey);
                    if (classifier instanceof TypeAliasInfo) {
                        alias = (TypeAliasInfo) classifier;
                    }
                }
                return alias;
            }
            default: {
                TypeProto type = (TypeProto) value;
                return SnackbarFactory.resolveType(type, (TypeTableData) owner.context.typeTable);
            }
        }
    }
}
