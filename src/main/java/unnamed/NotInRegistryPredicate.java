/*
 * Kotlin predicate that returns true, as a boxed Boolean, when a TreeNode's id is not yet a key in
 * the registry's nodes map. Both mode values run the same test and differ only in their local
 * names.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NotInRegistryPredicate implements Function1 {
    public final byte mode;
    public final TreeBuilder registry;

    public NotInRegistryPredicate(TreeBuilder registry, byte mode) {
        this.mode = mode;
        this.registry = registry;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        TreeBuilder treeBuilder = this.registry;
        boolean z;
        switch (mode) {
            case 0:
                TreeNode semanticsNode = (TreeNode)obj;
                // getClass() dereferences obj first, so a null node throws NullPointerException
                // before the map lookup.
                semanticsNode.getClass();
                if (!treeBuilder.nodes.containsKey(semanticsNode.getId())) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
            default:
                TreeNode serverSemanticsNode = (TreeNode) obj;
                serverSemanticsNode.getClass();
                if (!treeBuilder.nodes.containsKey(serverSemanticsNode.getId())) {
                    z = true;
                } else {
                    z = false;
                }
                return z;

        }
    }
}
