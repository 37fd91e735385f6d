/*
 * Builds a suspend task that passes each task string to the reporter.
 */
package unnamed

fun ProgressTask(progress: ProgressReporter): suspend (String) -> Unit = { task ->
    progress.report(task)
}
