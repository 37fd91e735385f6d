package unnamed;

import java.net.HttpURLConnection;
import java.util.Set;

/**
 * Codes in this set are treated as permanent, so repeating the same request cannot change the
 * outcome.
 */
public final class RetryPolicy implements RetryStrategy {
	/**
	 * Response codes that should not be retried.
	 *
	 * <ul>
	 *     <li>300 Multiple choices.</li>
	 *     <li>301 Moved permanently.</li>
	 *     <li>404 Not found.</li>
	 *     <li>405 Method not allowed.</li>
	 *     <li>410 Gone.</li>
	 *     <li>414 Request-URI too long.</li>
	 *     <li>501 Not implemented.</li>
	 * </ul>
	 */
	public static final Set<Integer> nonRetryableStatusCodes = ArrayUtils.toSet(new Integer[]{
			HttpURLConnection.HTTP_MULT_CHOICE,
			HttpURLConnection.HTTP_MOVED_PERM,
			HttpURLConnection.HTTP_NOT_FOUND,
			HttpURLConnection.HTTP_BAD_METHOD,
			HttpURLConnection.HTTP_GONE,
			HttpURLConnection.HTTP_REQ_TOO_LONG,
			HttpURLConnection.HTTP_NOT_IMPLEMENTED
	});
}
