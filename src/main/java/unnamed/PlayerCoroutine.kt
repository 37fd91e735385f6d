package unnamed

import kotlinx.coroutines.CoroutineScope

/** Coroutine bodies that run remote clear and sync operations through the owner's runner. */
public class VolumeCoroutine(private val owner: RemoteDataSync) {

    public suspend fun clearRemote(scope: CoroutineScope) {
        // The label includes the scope's class name so separate clear calls are told apart.
        owner.operations.run("clearRemote ${scope::class.java.simpleName}") { key: String ->
            owner.clearRemoteData(key)
        }
    }

    public suspend fun sync(value: Any?) {
        owner.operations.run("sync $value") { owner.syncRemote(value) }
    }
}
