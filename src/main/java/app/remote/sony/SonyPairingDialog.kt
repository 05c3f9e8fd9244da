package app.remote.sony

import app.connection.state.PopDialogState
import android.content.Context
import instructions.PairingGuide
import kotlin.jvm.internal.Ref
import popups.Remote

class SonyPairingDialog(
    private val nameHolder: Ref.ObjectRef<String>,
    private val context: Context,
    private val deviceId: Int,
    private val viewModel: RemoteViewModel
) {
    /**
     * Builds the pairing guide and posts its dialog to the view model state; nothing is shown from
     * here.
     */
    suspend fun run() {
        val buttons = arrayListOf(
            2131886750,
            2131886751,
            2131886752,
            2131886753,
            2131886754
        )
        val buttonsInstructions = arrayListOf(
            2131886753,
            2131886738, 2131886739, 2131886740,
            2131886741,
            2131886742, 2131886743, 2131886744,
            2131886745
        )
        val connectionDetails = PairingGuide(
            "Sony",
            2131886749,
            buttons,
            buttonsInstructions,
            "yRscPBfaGcY",
            false
        )

        // The name in the holder becomes the input hint.
        val textInputHint = nameHolder.element
        // OK is handled by CallbackLambda type 0 with the view model and the guide.
        val onOkClick = CallbackLambda(0, viewModel, connectionDetails)
        val popDialog = Remote.createDialog(
            context = context,
            textInputHint = textInputHint,
            onOkClick = onOkClick,
            title = 2131886748,
            textOk = 2131886747,
            deviceId = deviceId
        )
        // postValue allows posting from a background thread; observers receive the dialog later on
        // the main thread.
        viewModel.state.postValue(PopDialogState(popDialog))
    }
}
