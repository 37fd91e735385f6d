package unnamed

/**
 * The answer of a user-data request (RemoteRepository): the value the server sent, or the error
 * the request ended with (HTTP error, network failure, invalid answer).
 */
sealed class Resource<out T> {

    data class Success<out T>(val value: T) : Resource<T>()

    data class Error<out T>(val exception: Throwable) : Resource<T>()
}
