package intents

// What a voice request was understood as, each with the values it carries.

data class AppSearchIntent(val query: String)

data class ButtonNavigationIntent(val button: String, val count: Int)

data class ChangeVolumeIntent(val up: Boolean, val steps: Int)

data class DefaultFallbackIntent(val text: String)

data class MediaPlaybackButtonIntent(val button: String)

data class OpenAppIntent(val app: String?, val input: String?)

class SendPowerIntent

data class TextIntent(val text: String)
