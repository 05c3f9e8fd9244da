package executors

import android.content.Context
import commands.KeyCommand
import commands.LaunchCommand

/**
 * Runs voice commands on the connected TV.
 */
interface CommandExecutor {

    suspend fun sendKeyCommand(context: Context, command: KeyCommand, callback: (Exception?) -> Unit)

    suspend fun sendLaunchCommand(command: LaunchCommand, callback: (Exception?) -> Unit)
}
