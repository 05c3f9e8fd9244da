/*
 * Collects small top-level helpers used across the app. Most map an int code to a constant name,
 * or a name to an int code. For unknown codes, some name lookups return the string "null" and
 * others throw NullPointerException. The rest connect app types: finding a screen's host, saving
 * the last feature, mapping switch values, supplying coroutine service iterators for Android, null
 * checks, and showing popups and the Sony pairing dialog.
 */
@file:JvmName("Util")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.util

import activities.ActivityHost
import android.content.Context
import androidx.fragment.app.Fragment
import app.connection.RemoteApi
import app.connection.state.ConnectionViewModel
import app.connection.state.ViewState
import app.remote.sony.RemoteViewModel
import app.remote.sony.SonyPairingDialog
import app.sony.remote.SonyRemoteController
import com.bravovik.remoteforsony.R
import kotlinx.coroutines.internal.MainDispatcherFactory
import app.dialog.PopupBase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.MainDispatcherLoader
import holders.ContentHolder
import implementations.ContentHolderImpl
import kotlinx.coroutines.launch
import listeners.Listener
import parsing.ParsedValue
import kotlinx.coroutines.android.AndroidExceptionPreHandler
import kotlinx.coroutines.android.AndroidDispatcherFactory
import app.prefs.Preferences
import runtime.NullChecks
import screens.FeatureHost
import screens.FeatureScreen
import com.bravovik.remoteforsony.App
import switches.SwitchState
import java.util.Arrays
import kotlin.jvm.internal.Ref
import java.util.ServiceConfigurationError

const val DEFAULT_VALUE = 1

/**
 * Codes start at 1, so 0 or any other unknown code returns the text "null", not a null reference.
 */
fun documentResultName(value: Int): String {
    return when (value) {
        1 -> "INVALID"
        2 -> "FOUND_DOCUMENT"
        3 -> "NO_DOCUMENT"
        4 -> "UNKNOWN_DOCUMENT"
        else -> "null"
    }
}

fun scheduleModeName(value: Int): String {
    return when (value) {
        1 -> "Cycles"
        2 -> "Intervals"
        else -> "null"
    }
}

fun memberKindName(value: Int): String {
    return when (value) {
        1 -> "DECLARATION"
        2 -> "FAKE_OVERRIDE"
        3 -> "DELEGATION"
        4 -> "SYNTHESIZED"
        else -> "null"
    }
}

fun irTypeName(value: Int): String {
    return when (value) {
        1 -> "Undefined"
        2 -> "Obsolete"
        3 -> "Actual"
        4 -> "HTC"
        5 -> "LG"
        6 -> "LG_WithOutDevice"
        7 -> "LG_Actual"
        else -> "null"
    }
}

fun overflowStrategyName(value: Int): String {
    return when (value) {
        1 -> "SUSPEND"
        2 -> "DROP_OLDEST"
        3 -> "DROP_LATEST"
        else -> "null"
    }
}

/**
 * Matching is exact and case-sensitive: "POST" gives 3, while "post" throws
 * IllegalArgumentException, as does any name outside the sixteen listed.
 */
fun httpMethodFromName(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    return when (name) {
        "GET" -> 1
        "PUT" -> 2
        "POST" -> 3
        "DELETE" -> 4
        "HEAD" -> 5
        "OPTIONS" -> 6
        "TRACE" -> 7
        "CONNECT" -> 8
        "PATCH" -> 9
        "PROPFIND" -> 10
        "PROPPATCH" -> 11
        "MKCOL" -> 12
        "MOVE" -> 13
        "COPY" -> 14
        "LOCK" -> 15
        "UNLOCK" -> 16
        else -> throw IllegalArgumentException(
            "No enum constant com.bravovik.remoteforsony.webserver.nanohttpd.NanoHTTPD.Method." + name
        )
    }
}

/**
 * Works like httpMethodFromName: null throws NullPointerException, and any name other than the two
 * listed throws IllegalArgumentException.
 */
fun tokenTypeFromName(name: String?): Int {
    if (name == null) {
        throw NullPointerException("Name is null")
    }
    return when (name) {
        "DEFAULT_APP_CHECK_TOKEN" -> 1
        "UNKNOWN_APP_CHECK_TOKEN" -> 2
        else -> throw IllegalArgumentException(
            "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType." + name
        )
    }
}

fun findHost(screen: FeatureScreen): FeatureHost? {
    // Throws ClassCastException if the screen is not a Fragment, and returns null when the
    // fragment has no activity or the activity is not a FeatureHost.
    val activity = (screen as Fragment).activity
    return activity as? FeatureHost
}

fun saveLastOpenedFeature(screen: FeatureScreen) {
    val feature = screen.currentFeature()
    val preferences = App.preferences()
    val featureName = feature.name
    (preferences as Preferences).putString("last_opened_feature", featureName)
}

/**
 * Switch 1 maps true to On, switch 2 maps true to Off, and any other id gives Silent whatever the
 * value. For example, resolveSwitchState(2, false) returns On.
 */
fun resolveSwitchState(switchId: Int, value: Boolean): SwitchState {
    return when (switchId) {
        1 -> boolToState(switchId, value)
        2 -> invertedBoolToState(switchId, value)
        else -> SwitchState.Silent
    }
}

/**
 * Returns 0 when the name is null or no known HTTP method.
 */
fun httpMethodOrdinal(name: String?): Int {
    if (name == null) {
        return 0
    }
    // Only IllegalArgumentException is caught, so "TRACE" gives 7 and "trace" gives 0.
    return try {
        httpMethodFromName(name)
    } catch (e: IllegalArgumentException) {
        0
    }
}

fun boolToState(switchId: Int, value: Boolean): SwitchState {
    return if (value) SwitchState.On else SwitchState.Off
}

fun invertedBoolToState(switchId: Int, value: Boolean): SwitchState {
    return if (value) SwitchState.Off else SwitchState.On
}

/**
 * Direction 1 gives +1 and 2 gives -1. Any other value throws NullPointerException instead of
 * returning a default.
 */
fun directionSign(direction: Int): Int {
    return when (direction) {
        1 -> 1
        2 -> -1
        else -> throw NullPointerException()
    }
}

/**
 * Stages 1 to 3 count as early and 4 and 5 as late; any other stage throws.
 */
fun isLateStage(stage: Int): Boolean {
    return when (stage) {
        1, 2, 3 -> false
        4 -> true
        5 -> true
        else -> throw NullPointerException()
    }
}

fun logicOperatorName(value: Int): String {
    return when (value) {
        1 -> "and"
        2 -> "or"
        else -> throw NullPointerException()
    }
}

fun sourceTypeName(value: Int): String {
    return when (value) {
        1 -> "BASE"
        2 -> "REALTIME"
        else -> throw NullPointerException()
    }
}

fun parseValue(text: String?): ParsedValue {
    return ParsedValue(text).resolve()
}

/**
 * Returns a one-element iterator holding the Android main dispatcher factory, in the shape of a
 * service loader result. A failure while creating the factory is rethrown as
 * ServiceConfigurationError, with the original as its cause.
 */
fun handlerServices(): Iterator<MainDispatcherFactory> {
    try {
        return Arrays.asList<MainDispatcherFactory>(AndroidDispatcherFactory()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

/**
 * A present flag of 0 means the value was null. NullChecks trims the exception's stack trace
 * before it is thrown.
 */
fun requireNonNullValue(present: Int, name: String?) {
    if (present == 0) {
        val e = NullPointerException(name + " must not be null")
        NullChecks.sanitizeStackTrace(NullChecks::class.java.name, e)
        throw e
    }
}

/**
 * Throws ClassCastException for any non-null listener and returns normally only for null.
 */
fun failIfPresent(listener: Listener?) {
    if (listener != null) {
        throw ClassCastException()
    }
}

/**
 * Works like handlerServices, but offers Android's exception pre-handler as the only
 * CoroutineExceptionHandler.
 */
fun factoryServices(): Iterator<CoroutineExceptionHandler> {
    try {
        return Arrays.asList<CoroutineExceptionHandler>(AndroidExceptionPreHandler()).iterator()
    } catch (e: Throwable) {
        throw ServiceConfigurationError(e.message, e)
    }
}

fun requireNonNullParameter(present: Int, name: String?) {
    if (present == 0) {
        val e = NullPointerException(NullChecks.parameterIsNullMessage(name))
        NullChecks.sanitizeStackTrace(NullChecks::class.java.name, e)
        throw e
    }
}

fun limitTypeName(value: Int): String {
    return when (value) {
        1 -> "LIMIT_TO_FIRST"
        2 -> "LIMIT_TO_LAST"
        else -> throw NullPointerException()
    }
}

/**
 * Throwing counterpart of memberKindName: it has the same four names, but an unknown code throws
 * instead of returning "null".
 */
fun requireMemberKindName(value: Int): String {
    return when (value) {
        1 -> "DECLARATION"
        2 -> "FAKE_OVERRIDE"
        3 -> "DELEGATION"
        4 -> "SYNTHESIZED"
        else -> throw NullPointerException()
    }
}

fun ConnectionViewModel.postState(state: ViewState) {
    this.state.postValue(state)
}

/**
 * Bits 4 and 8 of [defaultsMask] replace [animated] with true and [cancelable] with false.
 */
fun show(
    host: FeatureHost,
    dialog: PopupBase,
    animated: Boolean,
    cancelable: Boolean,
    defaultsMask: Int
) {
    var animatedValue = animated
    var cancelableValue = cancelable
    // With defaultsMask 12 both bits are set, so the dialog is animated and not dismissed by a
    // tap, whatever was passed. A mask of 0 keeps both arguments as given.
    if ((defaultsMask and 4) != 0) {
        animatedValue = true
    }
    if ((defaultsMask and 8) != 0) {
        cancelableValue = false
    }
    val activityHost = host as ActivityHost
    val currentDialog = ActivityHost.currentDialog(activityHost)
    val layout = activityHost.getRootLayout()
    // Without a root layout nothing is shown, and any open dialog stays open.
    if (layout != null) {
        // When a dialog is already open, the new one is wrapped in a ShowPopupStep and stored as
        // the old dialog's dismissal callback before the old one is dismissed with false.
        if (currentDialog != null) {
            currentDialog.dialogDidDismissed = ShowPopupStep(dialog, layout, null, 17)
            currentDialog.dismiss(false)
        } else {
            dialog.dismissOnTap = cancelableValue
            dialog.show(layout, animatedValue)
        }
    }
}

fun RemoteViewModel.showResourceToast(
    remoteController: RemoteApi,
    context: Context,
    labelRes: String?
): Boolean? {
    val viewModel = this
    val shown: Boolean
    // A SonyRemoteController returns false without showing anything; only other controllers get
    // the pairing dialog.
    if (remoteController is SonyRemoteController) {
        shown = false
    } else {
        // The title is kept in a Ref.ObjectRef so it can be handed to SonyPairingDialog as a
        // mutable holder.
        val sonyPairingTitle = Ref.ObjectRef<String>()
        sonyPairingTitle.element = ""
        var label: String? = null
        val labels = SonyRemoteController.labels
        // labelRes must not be null. A key missing from SonyRemoteController.labels leaves label
        // null, so the method returns false.
        if (labels.containsKey(labelRes!!)) {
            val resId = labels[labelRes]
            label = context.getString((resId!! as Number).toInt())
        }
        if (label == null) {
            shown = false
        } else {
            // For example, a label "Input" gives the title "Input " followed by the
            // sony_pairing_title string.
            sonyPairingTitle.element = label + " " + context.getString(R.string.sony_pairing_title)
            val scope = viewModel.scope
            if (scope != null) {
                // The dialog starts on the main dispatcher. If the view model has no scope, the
                // dialog is skipped but true is still returned.
                scope.launch(MainDispatcherLoader.dispatcher) {
                    SonyPairingDialog(sonyPairingTitle, context, R.drawable.sony_pairing_icon, viewModel).run()
                }
            }
            shown = true
        }
    }
    return shown
}

/**
 * Assumes the holder is a ContentHolderImpl and sets its content to null.
 */
fun clearContent(holder: ContentHolder) {
    (holder as ContentHolderImpl).setContent(null)
}

fun functionKindName(value: Int): String {
    return when (value) {
        1 -> "FUNCTION"
        2 -> "PROPERTY"
        3 -> "PROPERTY_GETTER"
        4 -> "PROPERTY_SETTER"
        else -> "null"
    }
}

fun jsonTokenName(value: Int): String {
    return when (value) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}

fun sortOrderName(value: Int): String {
    return when (value) {
        1 -> "ASCENDING"
        2 -> "DESCENDING"
        3 -> "CONTAINS"
        else -> "null"
    }
}

/**
 * Follows the same pattern as the other name lookups: codes 1 to 3 name the states, and anything
 * else gives "null".
 */
fun documentStateName(value: Int): String {
    return when (value) {
        1 -> "HAS_LOCAL_MUTATIONS"
        2 -> "HAS_COMMITTED_MUTATIONS"
        3 -> "SYNCED"
        else -> "null"
    }
}
