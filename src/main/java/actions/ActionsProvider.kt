package actions

import apps.AppsHandler
import settings.SettingsHandler
import tabs.RemoteTab

/**
 * What a connected remote offers: its actions, its tabs and the handlers behind them.
 */
interface ActionsProvider {
    fun getCurrentActions(): ArrayList<ActionType>

    fun getRemoteActions(): ArrayList<RemoteTab>

    fun appsHandler(): AppsHandler

    fun settingsHandler(): SettingsHandler
}
