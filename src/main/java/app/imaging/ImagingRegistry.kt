package app.imaging

/** The shared imaging registry, made on first use through [SingletonSupplier]. */
class ImagingRegistry {
    companion object {
        val instance: Lazy<ImagingRegistry> = lazy { SingletonSupplier() as ImagingRegistry }
    }
}

/** The registry [SingletonSupplier] hands out. */
object ImagingDefaults {
    val value: Any = ImagingRegistry()
}
