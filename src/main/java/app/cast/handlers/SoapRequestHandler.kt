/*
 * Serves four cast flows from one handler class; the constructor used fixes kind, which decides
 * how each field is cast and what invoke does with its argument. Kinds 0 and 1 follow an earlier
 * step: on success they queue a UPnP SetAVTransportURI request whose listeners feed a
 * ResultCallback that then asks the client to play. Kind 2 looks up a device name in a list of
 * DeviceEntry values and starts a DeviceEntryTask for the match. Kind 3 takes a token Result,
 * saves the token and hands it to a TokenFetcher.
 */
package app.cast.handlers

import android.content.Context
import app.cast.devices.DeviceEntry
import app.cast.helpers.TokenFetcher
import app.cast.requests.DeviceEntryTask
import app.connection.state.ConnectionViewModel
import app.observers.PhotoAsset
import app.observers.MediaAsset
import app.upnp.UpnpActionListener
import com.bravovik.remoteforsony.App
import com.bravovik.remoteforsony.R
import kotlin.jvm.internal.Ref
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SoapRequestHandler : (Any?) -> Unit {

    val callback: (Any?) -> Unit
    val data: Any // manager (kinds 0, 1), connection (2) or string reference (3)
    val url: String
    val context: Any // asset (0, 1), context (2) or token fetcher (3)
    val kind: Int
    val extra: Any // link (0, 1), function (2) or string argument (3)

    /**
     * Kind 2: url holds the device name to look up, and extra is passed unchanged to
     * DeviceEntryTask.
     */
    constructor(
        callback: (Any?) -> Unit,
        context: Context,
        url: String,
        data: ConnectionViewModel,
        extra: Any
    ) {
        kind = 2
        this.callback = callback
        this.context = context
        this.url = url
        this.data = data
        this.extra = extra
    }

    /**
     * Kind 3: data is a Ref whose element is read only when invoke runs, so a value assigned after
     * construction is the one used.
     */
    constructor(
        tokenFetcher: TokenFetcher,
        url: String,
        extra: String,
        data: Ref.ObjectRef<*>,
        callback: (Any?) -> Unit
    ) {
        kind = 3
        this.callback = callback
        this.context = tokenFetcher
        this.url = url
        this.data = data
        this.extra = extra
    }

    /**
     * The caller picks the kind. handleResult treats 0 as photo and any other value as video, but
     * invoke sends 2 and 3 to their own branches.
     */
    constructor(
        callback: (Any?) -> Unit,
        context: Any,
        manager: DeviceManager,
        url: String,
        uri: String,
        kind: Int
    ) {
        this.kind = kind
        this.callback = callback
        this.context = context
        this.url = url
        this.data = manager
        this.extra = uri
    }

    /**
     * e is the outcome of the previous step. A non-null e goes straight to callback, and no
     * request is built.
     */
    fun handleResult(e: Exception?) {
        when (kind) {
            0 -> {
                // Photo
                if (e != null) {
                    callback(e)
                } else {
                    val asset = context as PhotoAsset
                    // The date is formatted in the default time zone; when the asset has no date,
                    // the literal fallback below is used.
                    val formattedDate = asset.date?.let { d ->
                        SimpleDateFormat("yyyy-MM-dd").format(d)
                    }
                    val manager = data as DeviceManager
                    val client = manager.client
                    val uri = extra as String
                    // ResultCallback calls client.play(url) only after SetAVTransportURI succeeds,
                    // and forwards any exception to callback.
                    val i = ResultCallback(callback, manager, url, 0)

                    val title = asset.fullNameWithExtension
                    val queue = client.requestQueue
                    // Early failures are routed through i rather than callback; because the
                    // exception is non-null, i skips play and passes it on.
                    if (queue == null) {
                        i(Exception("Error: No queue"))
                        return
                    }
                    val dateStr = formattedDate ?: "2000-01-01"
                    // Title and resource URI are escaped twice because the DIDL-Lite document is
                    // itself text inside CurrentURIMetaData. For a title "A&B" the envelope
                    // carries "A&amp;amp;B", which the device reads as "A&amp;B" inside DIDL-Lite
                    // and then as "A&B".
                    val requestObject = client.buildRequest(
                        url,
                        "urn:schemas-upnp-org:service:AVTransport:1#SetAVTransportURI",
                        "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n   <s:Body>\n      <u:SetAVTransportURI xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">\n         <InstanceID>0</InstanceID>\n         <CurrentURI>${uri.escapeXml()}</CurrentURI>\n         <CurrentURIMetaData>&lt;DIDL-Lite xmlns:dc=&quot;http://purl.org/dc/elements/1.1/&quot; xmlns:upnp=&quot;urn:schemas-upnp-org:metadata-1-0/upnp/&quot; xmlns=&quot;urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/&quot;&gt;&lt;item id=&quot;100002&quot; parentID=&quot;_UNKNOWN_PARENT&quot; refID=&quot;100002&quot; restricted=&quot;1&quot;&gt;&lt;dc:title&gt;${title.escapeXml().escapeXml()}&lt;/dc:title&gt;&lt;upnp:class&gt;object.item.imageItem&lt;/upnp:class&gt;&lt;dc:date&gt;$dateStr&lt;/dc:date&gt;&lt;res duration=&quot;null&quot; protocolInfo=&quot;http-get:*:image/jpeg:*;DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000&quot;&gt;${uri.escapeXml().escapeXml()}&lt;/res&gt;&lt;/item&gt;&lt;/DIDL-Lite&gt;</CurrentURIMetaData>\n      </u:SetAVTransportURI>\n   </s:Body>\n</s:Envelope>\n"
                    )
                    if (requestObject == null) {
                        i(Exception("Request build no good"))
                        return
                    }

                    // Success and error are both delivered to the same ResultCallback; only the
                    // integer tag given to UpnpActionListener differs.
                    requestObject.successListener = UpnpActionListener(4, i)
                    requestObject.errorListener = UpnpActionListener(5, i)
                    // handleResult returns once the request is queued; the outcome arrives later
                    // through i.
                    queue.add(requestObject)
                }
            }
            else -> {
                // Video (kind == 1)
                if (e != null) {
                    callback(e)
                } else {
                    val asset = context as MediaAsset
                    val formattedDate = asset.date?.let { d ->
                        SimpleDateFormat("yyyy-MM-dd").format(d)
                    }
                    val manager = data as DeviceManager
                    val client = manager.client
                    val uri = extra as String
                    val i = ResultCallback(callback, manager, url, 1) // kind = 1 for Video

                    val title = asset.fullNameWithExtension
                    val queue = client.requestQueue
                    if (queue == null) {
                        i(Exception("Error: No queue"))
                        return
                    }
                    val dateStr = formattedDate ?: "2000-01-01"
                    // This envelope matches the photo one except for the item id, upnp:class
                    // videoItem, a fixed duration attribute, a video/mp4 protocolInfo and no
                    // trailing newline. It uses the same double escaping of title and URI.
                    val requestObject = client.buildRequest(
                        url,
                        "urn:schemas-upnp-org:service:AVTransport:1#SetAVTransportURI",
                        "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">\n   <s:Body>\n      <u:SetAVTransportURI xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\">\n         <InstanceID>0</InstanceID>\n         <CurrentURI>${uri.escapeXml()}</CurrentURI>\n         <CurrentURIMetaData>&lt;DIDL-Lite xmlns:dc=&quot;http://purl.org/dc/elements/1.1/&quot; xmlns:upnp=&quot;urn:schemas-upnp-org:metadata-1-0/upnp/&quot; xmlns=&quot;urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/&quot;&gt;&lt;item id=&quot;100216&quot; parentID=&quot;_UNKNOWN_PARENT&quot; refID=&quot;100216&quot; restricted=&quot;1&quot;&gt;&lt;dc:title&gt;${title.escapeXml().escapeXml()}&lt;/dc:title&gt;&lt;upnp:class&gt;object.item.videoItem&lt;/upnp:class&gt;&lt;dc:date&gt;$dateStr&lt;/dc:date&gt;&lt;res duration=&quot;00:00:13&quot; protocolInfo=&quot;http-get:*:video/mp4:*;DLNA.ORG_OP=01;DLNA.ORG_CI=0;DLNA.ORG_FLAGS=01700000000000000000000000000000&quot;&gt;${uri.escapeXml().escapeXml()}&lt;/res&gt;&lt;/item&gt;&lt;/DIDL-Lite&gt;</CurrentURIMetaData>\n      </u:SetAVTransportURI>\n   </s:Body>\n</s:Envelope>"
                    )
                    if (requestObject == null) {
                        i(Exception("Request build no good"))
                        return
                    }

                    requestObject.successListener = UpnpActionListener(6, i)
                    requestObject.errorListener = UpnpActionListener(7, i)
                    queue.add(requestObject)
                }
            }
        }
    }

    /**
     * The type of p1 depends on kind: Exception? for 0 and 1, a DeviceEntry list or null for 2,
     * and a Result for 3.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0, 1 -> {
                // Photo or Video
                handleResult(p1 as Exception?)
            }
            2 -> {
                // A null list yields the no-devices error. A non-null but empty list finds no
                // match and yields the failed-to-acquire error instead.
                val entries = p1 as ArrayList<DeviceEntry>?
                val cb = callback
                if (entries != null) {
                    // For example, url "Input_HDMI 2" becomes "hdmi2", and an entry named "HDMI-2"
                    // also becomes "hdmi2", so the two match.
                    val normalized = url.lowercase().normalize()
                    // When several entries normalize to the same name, the first in list order
                    // wins.
                    val match = entries.firstOrNull { it.name.normalize() == normalized }
                    // An entry that matches but has a null target is reported the same way as no
                    // match.
                    if (match != null && match.target != null) {
                        // If the view model has no scope, invoke returns here and callback is
                        // never called.
                        val scope = (data as ConnectionViewModel).scope ?: return
                        scope.launch(
                            Dispatchers.IO,
                            block = DeviceEntryTask(
                                context as Context,
                                match,
                                null,
                                cb,
                                extra
                            )
                        )
                    } else {
                        // The message appends the url as given, not normalized.
                        cb(Exception((context as Context).getString(R.string.failed_to_acquire_info_for_device) + " " + url))
                    }
                } else {
                    cb(Exception((context as Context).getString(R.string.there_are_no_devices)))
                }
            }
            else -> {
                // kind == 3: Token fetch callback
                val result = p1 as Result<*>
                val token = result.getOrNull()
                val fetcher = context as TokenFetcher
                val deviceId = extra as String
                val cb = data as Ref.ObjectRef<*>
                val fileUrl = url
                val error = result.exceptionOrNull()
                val callbackFn = callback
                // On success the token is saved in preferences under the access-token key before
                // the fetch starts.
                if (error == null) {
                    val accessToken = token as String?
                    App.preferences().putString("google_api_access_token", accessToken)
                    // The Ref's element is read at this point and cast to String; callback is
                    // handed to fetch so the fetcher reports the final outcome.
                    fetcher.fetch(fileUrl, accessToken!!, deviceId, cb.element as String, callbackFn)
                } else {
                    // The error is wrapped in a new failure Result, so the callback receives a
                    // Result rather than a bare exception.
                    callbackFn(Result.failure<Any?>(error))
                }
            }
        }
    }

    /**
     * "app_" is removed before "input_", so "app_input_tv" becomes "tv", while "input_app_tv"
     * becomes "apptv". Underscores, spaces, non-breaking spaces and hyphens are then removed
     * everywhere.
     */
    private fun String.normalize(): String {
        return this.lowercase()
            .removePrefix("app_")
            .removePrefix("input_")
            .replace("_", "")
            .replace(" ", "")
            .replace("\u00A0", "") // Non-breaking space
            .replace("-", "")
    }

    // Escapes text for use as XML character data
    private fun String.escapeXml(): String {
        // & is replaced first; done later, it would re-escape the entities produced by the other
        // replacements, turning "<" into "&amp;lt;".
        return this.replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")
    }
}
