package app.control

/**
 * A remote key: [id] is the number the remote buttons carry as their tag, [code] the key name the
 * TV controller sends (for a Sony TV, the IRCC command).
 */
enum class KeyCode(val id: Int, private val code: String) {
    LEFT(1, "navigation_left"),
    UP(2, "navigation_up"),
    RIGHT(3, "navigation_right"),
    DOWN(4, "navigation_down"),
    SELECT(5, "navigation_select"),
    PLAY(6, "media_play"),
    PAUSE(7, "media_pause"),
    STOP(8, "media_stop"),
    FORWARD(9, "media_ff"),
    REWIND(10, "media_rew"),
    PREVIOUS(11, "media_start"),
    NEXT(12, "media_end"),
    VOLUP(13, "volume_vol_up"),
    VOLDOWN(14, "volume_vol_down"),
    MUTE(15, "volume_mute"),
    CHANNELUP(16, "channel_chan_up"),
    CHANNELDOWN(17, "channel_chan_down"),
    SOURCE(18, "input_src"),
    BACK(19, "general_back"),
    HOME(20, "general_home"),
    POWER(21, "general_power"),
    MENU(22, "general_menu"),
    SETTINGS(23, "general_settings");

    fun code(): String = code

    companion object {
        /** The key whose [id] is [id]; throws for a number no key has. */
        @JvmStatic
        fun fromId(id: Int): KeyCode = entries.first { it.id == id }
    }
}
