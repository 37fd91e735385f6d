/*
 * Gives each view node two ids when it is built. placeholderId is always freshly generated.
 * identifierId comes from the ViewIdRegistry, keyed by the content's view store and the
 * component's identifier, when the component is an IdentifiedWidget or IdentifiedNode; otherwise
 * it is a second generated id, distinct from placeholderId.
 */
package unnamed;

import android.view.View;

public abstract class ViewNodeBase extends ViewNodeParent {
    public final int identifierId;

    public final int placeholderId;


    public ViewNodeBase(ToggleComponent toggleComponent, NodeContext nodeContext, ErrorListener errorListener) {
        super(toggleComponent, nodeContext, errorListener);
        CompositeConfig c = toggleComponent.contentData;
        ViewIdRegistry viewIdRegistry = (ViewIdRegistry) nodeContext.viewIds;
        int generateViewId = View.generateViewId();
        this.placeholderId = generateViewId;
        if ((toggleComponent instanceof IdentifiedWidget)) {
            String str = ((IdentifiedWidget) toggleComponent).getIdentifier();
            this.identifierId = viewIdRegistry.idFor((ViewStore) c.viewStore, str);
        } else if ((toggleComponent instanceof IdentifiedNode)) {
            String str = ((IdentifiedNode) toggleComponent).getIdentifier();
            this.identifierId = viewIdRegistry.idFor((ViewStore) c.viewStore, str);
        } else {
            this.identifierId = View.generateViewId();
        }
    }

    @Override
    public final int getPlaceholderId() {
        return this.placeholderId;
    }
}
