package app.sony.remote

import org.json.JSONObject

/**
 * The outcome of a Sony REST call: the error, or the JSON answer.
 */
class JsonResult(val error: Exception? = null, val json: JSONObject? = null) {
    /** The defaults form: bit 1 of [defaults] leaves the error out, bit 2 the JSON. */
    constructor(error: Exception?, json: JSONObject?, defaults: Int) :
        this(if (defaults and 1 != 0) null else error, if (defaults and 2 != 0) null else json)
}
