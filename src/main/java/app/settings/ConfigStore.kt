package app.settings

/** The shared configuration store, made on first use. */
class ConfigStore {
    companion object {
        val instance: Lazy<ConfigStore> = lazy { ConfigStore() }
    }
}
