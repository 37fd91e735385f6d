/*
 * Decides whether a schedule may go ahead and, if so, prepares it. The checks run in order:
 * current remote data for remote schedules, remote validation, data-key resolution, then an
 * optional audience check. Any failing step logs and returns early. Once all pass, the prepared
 * data, the resolution and a context task go to the preparer's finish call.
 */
package unnamed

import com.urbanairship.UALog

/**
 * Prepares a schedule: makes sure its remote data is current, checks the audience
 * and hands the prepared data on to [SchedulePreparer.finish].
 */
class PlaybackStartCoroutine(
	private val preparer: SchedulePreparer,
	private val schedule: Schedule,
	private val trigger: TriggerContext,
	private val context: PrepareContext,
	private val tag: String
) {

	suspend fun run(): Any {
		val remoteDataAccess = preparer.remoteDataAccess
		val deviceInfoProvider = preparer.deviceInfoProviderFactory(RemoteDataAccess.remoteDataInfo(schedule)?.identifier)
		val remoteDataProvider = remoteDataAccess.provider

		if (RemoteDataAccess.isRemoteSchedule(schedule)) {
			val info = RemoteDataAccess.remoteDataInfo(schedule)
			var current = false
			if (info != null && remoteDataProvider.isCurrent(info)) {
				// Data counts as current only when isCurrent holds and the source status has
				// ordinal 0 or 1. Ordinal 2 leaves it false, and any other ordinal throws.
				when (remoteDataProvider.status(info.source).ordinal) {
					0, 1 -> current = true
					2 -> { }
					else -> throw NoWhenBranchMatchedException()
				}
			}

			if (!current) {
				UALog.v(message = ScheduleLogMessage(schedule, 5))
				// Outdated remote data: request a refresh and skip this run.
				if (RemoteDataAccess.isRemoteSchedule(schedule)) {
					// The refresh targets APP when the schedule carries no remote data info.
					val source = RemoteDataAccess.remoteDataInfo(schedule)?.source ?: RemoteDataSource.APP
					val provider = remoteDataAccess.provider
					UALog.v(message = SourceLogMessage(source, 1))
					provider.refresh(source, RemoteDataRefreshTask(2, null, 7))
				}
				return SkipResult(NoAction, false)
			}
		}

		if (!remoteDataAccess.validate(schedule)) {
			UALog.v(message = ScheduleLogMessage(schedule, 6))
			return SkipResult(NoAction, false)
		}

		val resolution = preparer.dataResolver.resolve(schedule.dataKeys).getOrElse {
			UALog.e(it, ScheduleLogMessage(schedule, 7))
			remoteDataAccess.notifyOutdated(schedule)
			return SkipResult(NoAction, false)
		}

		// Combine the single audience and the compound audience, if both are set.
		var audience: AudienceCheck? = schedule.compoundAudience?.check
		val selector = schedule.audience?.selector
		if (audience != null && selector != null) {
			// With both set, the atomic selector check comes first inside an AND. With one set,
			// that one is used alone, and with neither, the audience step is skipped.
			audience = AndAudienceCheck(listOf(AtomicAudienceCheck(selector), audience))
		} else if (audience == null) {
			audience = if (selector != null) AtomicAudienceCheck(selector) else null
		}

		if (audience != null) {
			val result = preparer.audienceChecker.check(audience, schedule.evaluationDate, deviceInfoProvider)
			if (!result.isMatch) {
				UALog.v(message = ScheduleLogMessage(schedule, 8))
				return SkipResult(audienceMissAction(schedule), true)
			}
		}

		val prepared = preparer.prepareData(schedule, deviceInfoProvider).getOrElse {
			UALog.e(it, ScheduleLogMessage(schedule, 9))
			remoteDataAccess.notifyOutdated(schedule)
			// A preparation failure marks the schedule's remote data outdated and returns an
			// invalidate result rather than a skip.
			return InvalidateResult(null)
		}

		return preparer.finish(
			trigger,
			schedule.data,
			schedule,
			ContextTask(preparer, context, deviceInfoProvider, null, 2),
			MessagePrepareTask(preparer, schedule, prepared, deviceInfoProvider, tag, null),
			ResolutionCallback(preparer, resolution)
		)
	}

}
