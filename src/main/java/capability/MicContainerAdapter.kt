package capability

/** Marks a device adapter (ui.provider.ItemProvider) that takes voice commands, so the top bar shows its mic. */
interface MicContainerAdapter
