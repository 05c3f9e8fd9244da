package prompts

/** Acts on a confirmation prompt once the person confirms it. */
interface PromptHandler {
    fun onConfirmed()
}
