package app.sony.remote

import org.json.JSONArray

/**
 * One Sony JSON-RPC call: the service path (e.g. "sony/system"), the method, its params and the API
 * version.
 */
class SonyCall(
    val service: String,
    val method: String,
    val params: JSONArray = JSONArray(),
    val version: String = "1.0",
) {
    /** The defaults form: bit 4 of [defaults] takes the default params, bit 8 the default version. */
    constructor(service: String, method: String, params: JSONArray?, version: String?, defaults: Int) : this(
        service, method,
        if (defaults and 4 != 0) JSONArray() else params!!,
        if (defaults and 8 != 0) "1.0" else version!!,
    )
}
