/*
 * Builds one remote query flow from the search text, chosen by kind, and suspends until
 * ViewUtils.awaitValue yields its value. Kinds 0 and 2 wrap query in a SearchQuery, 4 in a
 * TextQuery, and 1, 3 and any other value in a PackageQuery with the app's package name. Kinds 0
 * and 1 run a TaskFlow, 2 and 3 a PlayableSyncTask, 4 a RemoteFetchTask, the rest a
 * ResultFlowTask; each is prepared before its output becomes a flow.
 */
package unnamed

class ScanTask(private val kind: Byte, private val environment: UserAuthController, private val query: String) {
    suspend fun run(): Any? {
        val remote = environment.remoteRepository
        val flow = when (kind) {
            0.toByte() -> {
                val args = SearchQuery(query)
                val task = TaskFlow(remote, args, FlowBuilder2(args, null, null))
                task.prepare()
                FlowSupport.asFlow(task.output)
            }
            1.toByte() -> {
                val args = PackageQuery(query, environment.context.packageName)
                val task = TaskFlow(remote, args, FlowBuilder2(args, null, null))
                task.prepare()
                FlowSupport.asFlow(task.output)
            }
            2.toByte() -> {
                val args = SearchQuery(query)
                val task = PlayableSyncTask(remote, args, FlowBuilder2(args, null, null), 4)
                task.prepare()
                FlowSupport.asFlow(task.output)
            }
            3.toByte() -> {
                val args = PackageQuery(query, environment.context.packageName)
                val task = PlayableSyncTask(remote, args, FlowBuilder2(args, null, null), 4)
                task.prepare()
                FlowSupport.asFlow(task.output)
            }
            4.toByte() -> {
                val args = TextQuery(query)
                // Unlike the other branches, this task receives the raw query string rather than
                // args.
                val task = RemoteFetchTask(remote, query, FlowBuilder2(args, null, null), 4)
                task.prepare()
                FlowSupport.asFlow(task.output)
            }
            else -> {
                val args = PackageQuery(query, environment.context.packageName)
                val task = ResultFlowTask(remote, null, args, FlowBuilder2(args, null, null))
                task.prepare()
                FlowSupport.asFlow(task.output)
            }
        }
        return ViewUtils.awaitValue(flow)
    }
}
