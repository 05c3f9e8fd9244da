package app.model

/**
 * A row of an app or input list: its title and the id that opens it.
 */
data class DeviceListItem(val title: String?, val id: String?, val icon: String?, val subtitle: String?)
