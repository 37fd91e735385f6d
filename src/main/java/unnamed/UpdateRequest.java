/*
 * A view node whose view is built entirely by its delegate node, while it also holds items, two
 * labels and a config. Each label is chosen at construction: an id from the environment's remote
 * properties comes first, then the label passed in, then a newly generated id. When properties
 * exist, the constructor also launches up to three coroutines on the node's scope. They run over
 * the properties, over the current state (or the default state when current is null), and over the
 * override config when one is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.List;

public final class UpdateRequest extends ViewNodeParent {
    public static final int DEFAULT_VERSION = 0;
    public final ViewNodeParent delegate;
    public final List items;
    public final StateFlowHolder config;
    public final ControllerProperties remoteConfig;
    public final String primaryLabel;
    public final String secondaryLabel;

    public UpdateRequest(NodeInfo nodeInfo, ViewNodeParent delegate, List items, String secondaryLabel, String primaryLabel, StateFlowHolder config, NodeContext nodeContext, ErrorListener errorListener) {
        super(nodeInfo, nodeContext, errorListener);
        this.delegate = delegate;
        this.items = items;
        this.config = config;
        // The properties come from the node context's environment, which must be a NodeEnvironment
        // for this cast to succeed.
        this.remoteConfig = ((NodeEnvironment) nodeContext.environment).properties;
        String primaryId;
        // For example, a primaryId of "p" overrides a passed "x", while without properties a null
        // label becomes a fresh newId().
        if (this.remoteConfig != null && (primaryId = (String) this.remoteConfig.primaryId) != null) {
            primaryLabel = primaryId;
        } else if (primaryLabel == null) {
            primaryLabel = StringHelpers.newId();
        }
        this.primaryLabel = primaryLabel;
        String secondaryId;
        if (this.remoteConfig != null && (secondaryId = (String) this.remoteConfig.secondaryId) != null) {
            secondaryLabel = secondaryId;
        } else if (secondaryLabel == null) {
            secondaryLabel = StringHelpers.newId();
        }
        this.secondaryLabel = secondaryLabel;
        if (this.remoteConfig != null) {
            // Each launch passes a SuspendBlock whose byte (21, 22 or 23) selects its job, and all
            // of them start during construction.
            Coroutines.launch(scope, null, null, new SuspendBlock(this.remoteConfig, this, null, (byte) 21), 3);
            StateSource current = (StateSource) this.remoteConfig.currentState;
            StateSource source = current == null ? (StateSource) this.remoteConfig.defaultState : current;
            Coroutines.launch(scope, null, null, new SuspendBlock(source, this, null, (byte) 22), 3);
            StateFlowHolder override = (StateFlowHolder) this.remoteConfig.overrideConfig;
            if (override != null) {
                Coroutines.launch(scope, null, null, new SuspendBlock(this, override, null, (byte) 23), 3);
            }
        }
    }

    @Override // unnamed.ViewNodeParent
    public final View buildView(Context context, ConnectionHolder connectionHolder, ViewEnvironment viewEnvironment) {
        // Ignores this node's own fields and returns whatever the delegate creates for the same
        // arguments.
        return this.delegate.createView(context, connectionHolder, viewEnvironment);
    }
}
