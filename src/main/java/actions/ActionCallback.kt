package actions

import prompts.PromptHandler

/**
 * A button's action on [target]; [kind] selects it. Kind 26: the prompt was confirmed.
 */
class ActionCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            26 -> (target as PromptHandler).onConfirmed()
        }
    }
}
