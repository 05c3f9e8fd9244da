package app.upnp.ssdp

/**
 * What an SSDP search asks for: the search targets and how long answers are read.
 */
class SsdpRequest {
    var targets: List<String> = listOf("ssdp:all")
    var timeoutMs = 5000L
}
