package app.result

/**
 * One emission of a [NetworkBoundResource]: the stored data and where the network refresh stands.
 */
class Resource<T>(val status: Status, val data: T, val error: Throwable? = null) {

    enum class Status { LOADING, SUCCESS, ERROR }
}
