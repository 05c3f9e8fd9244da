/*
 * Builds a pairing guide from button labels and instruction steps, then wraps it in a dialog whose
 * OK action is CallbackLambda type 0 with the view model and guide. The dialog is published as a
 * PopDialogState through postValue, so this may run off the main thread.
 */
package app.remote.sony

import app.connection.state.PopDialogState
import android.content.Context
import com.bravovik.remoteforsony.R
import instructions.PairingGuide
import kotlin.jvm.internal.Ref
import popups.Remote

class SonyPairingDialog(
    private val nameHolder: Ref.ObjectRef<String>,
    private val context: Context,
    private val deviceId: Int,
    private val viewModel: RemoteViewModel
) {
    suspend fun run() {
        val buttons = arrayListOf(
            R.string.sony_pairing_button_settings,
            R.string.sony_pairing_button_network,
            R.string.sony_pairing_button_ip_control,
            R.string.sony_pairing_button_psk,
            R.string.sony_pairing_button_simple_ip
        )
        // The instruction list opens with the PSK button label, followed by eight numbered steps.
        val buttonsInstructions = arrayListOf(
            R.string.sony_pairing_button_psk,
            R.string.sony_pairing_step_1, R.string.sony_pairing_step_2, R.string.sony_pairing_step_3,
            R.string.sony_pairing_step_4,
            R.string.sony_pairing_step_5, R.string.sony_pairing_step_6, R.string.sony_pairing_step_7,
            R.string.sony_pairing_step_8
        )
        val connectionDetails = PairingGuide(
            "Sony",
            R.string.sony_pairing_guide_title,
            buttons,
            buttonsInstructions,
            "yRscPBfaGcY",
            false
        )

        // The hint is the holder's value at the moment run is called; later changes to the holder
        // are not seen.
        val textInputHint = nameHolder.element
        val onOkClick = CallbackLambda(0, viewModel, connectionDetails)
        val popDialog = Remote.createDialog(
            context = context,
            textInputHint = textInputHint,
            onOkClick = onOkClick,
            title = R.string.sony_pairing_title,
            textOk = R.string.sony_pairing_ok,
            deviceId = deviceId
        )
        viewModel.state.postValue(PopDialogState(popDialog))
    }
}
