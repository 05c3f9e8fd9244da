package app.sony.remote

import requests.RemoteRequest

/** appControl/setActiveApp: opens the app with this uri. */
class SetActiveAppRequest(@JvmField val uri: String) : RemoteRequest()

/** appControl/setTextForm: types this text into the focused field. */
class SetTextFormRequest(@JvmField val text: String) : RemoteRequest()

/** appControl/getApplicationList. */
class GetApplicationListRequest : RemoteRequest() {
    companion object {
        val DEFAULT = GetApplicationListRequest()
    }
}

/** system/getSystemSupportedFunction: the functions, among them WOL with the TV's MAC. */
class GetSystemSupportedFunctionRequest : RemoteRequest() {
    companion object {
        val DEFAULT = GetSystemSupportedFunctionRequest()
    }
}

/** system/getSystemSupportedFunction, sent as the status request. */
object SystemRequestHolder : RemoteRequest()

/** avContent/getCurrentExternalInputsStatus: the TV's inputs. */
class GetExternalInputsStatusRequest : RemoteRequest() {
    companion object {
        val DEFAULT = GetExternalInputsStatusRequest()
    }
}

/** avContent/setPlayContent: plays this uri or switches to this input. */
class SetPlayContentRequest(@JvmField val uri: String) : RemoteRequest()
