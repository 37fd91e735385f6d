package unnamed

import android.content.Context
import com.urbanairship.UALog
import java.lang.ref.WeakReference
import kotlin.concurrent.withLock

/**
 * Base component that registers a handler for each of its action names with the shared registry.
 */
public abstract class ActionRegistration constructor(
    context: Context,
    config: RegistryConfig,
    registry: ActionRegistryHolder
) : BaseRegistration(context, config) {

    public constructor(context: Context, config: RegistryConfig) : this(context, config, ActionRegistryHolder.getInstance(context))

    /**
     * Registration happens during construction, so getActionNames runs before subclass fields are
     * initialised and must not depend on them.
     */
    init {
        val actionNames = getActionNames()
        val perform: suspend (ActionRegistration, ActionArguments) -> ActionResult<*>? = { registration, arguments ->
            registration.performAction(arguments)
        }
        val store = registry.handlerStore
        val className = javaClass.name
        // the handler keeps this registration only weakly
        val reference = WeakReference(this)
        val handlers = store.handlers
        val entry = ActionHandlerEntry { arguments: ActionArguments ->
            reference.get()?.let { perform(it, arguments) }
        }
        // The shared lock keeps the check and the insert atomic across registrations.
        store.lock.withLock {
            for (actionName in actionNames) {
                // Keys combine the runtime class name and the action name, so two instances of one
                // class collide on every key.
                val key = "$className.$actionName"
                if (handlers[key] != null) {
                    UALog.e { "Handler already registered for $key" }
                    // On the first duplicate key registration stops; names earlier in the list
                    // stay registered and later ones are skipped.
                    return@withLock
                }
                handlers[key] = entry
            }
        }
    }

    /**
     * Called to perform an action.
     *
     * @param arguments The action's arguments.
     * @return The result of running the action.
     */
    public abstract suspend fun performAction(arguments: ActionArguments): ActionResult<*>?

    /**
     * Returns the action names this registration handles.
     *
     * @return A list of action names.
     */
    public open fun getActionNames(): List<String> {
        // Subclasses override this to register different or additional action names.
        return listOf("ACTION_UPDATE_CHANNEL")
    }
}
