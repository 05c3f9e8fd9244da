package remote

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.command.ActionHost
import app.command.KeyCommandSender

/**
 * The command sender of the activity that hosts a remote screen (a fragment), or null when it has
 * no host activity or the activity is no ActionHost.
 */
fun findActionHandler(screen: Any): KeyCommandSender? {
    val host = (screen as? Fragment)?.activity as? ActionHost ?: return null
    return KeyCommandSender(host, (host as LifecycleOwner).lifecycleScope)
}
