package capability

import com.bravovik.remoteforsony.R

/** The ways the app can reach a TV, listed in the top bar's actions menu. */
enum class Capability(val labelRes: Int, val description: String) {
    NETWORK(R.string.capability_network, "network"),
    INFRA_RED(R.string.capability_infra_red, "infra_red"),
    VISIONS(R.string.capability_visions, "visions"),
    HDMI(R.string.capability_hdmi, "hdmi"),
    BT(R.string.capability_bt, "bt"),
    MIRACAST(R.string.capability_miracast, "miracast")
}
