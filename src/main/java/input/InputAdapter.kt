package input

/**
 * A view model that lists and switches the TV's inputs.
 */
interface InputAdapter
