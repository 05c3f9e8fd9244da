package requests

/**
 * Base of the Sony REST requests that RemoteRequests.sendRequest turns into calls.
 */
abstract class RemoteRequest
