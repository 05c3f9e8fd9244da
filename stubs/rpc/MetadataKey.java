// Stands in for gRPC's Metadata.Key: a header name with the marshaller of its value.
package rpc;

public final class MetadataKey {
    public final String name;
    public final Object marshaller;

    public MetadataKey(String name, Object marshaller) {
        this.name = name.toLowerCase(java.util.Locale.ROOT);
        this.marshaller = marshaller;
    }
}
