package unnamed

/**
 * Suspends until the first sample at least 40 ms after the given one. For example, a reference of
 * 1000 returns the first sample with timeMs >= 1040.
 */
suspend fun TimeoutDensity.delayedCheck(lastModifiedTimeMs: ProgressSample): ProgressSample {
   val lastModifiedTimeAdjuatedForSegments = lastModifiedTimeMs.timeMs
   viewConfiguration()
   // Samples earlier than 40 ms after the reference sample are skipped
   val minimumGapBeforeChecking = 40L + lastModifiedTimeAdjuatedForSegments

   var segmentInformation: ProgressSample
   do {
      segmentInformation = awaitNextSample()
   } while (segmentInformation.timeMs < minimumGapBeforeChecking)

   return segmentInformation
}
