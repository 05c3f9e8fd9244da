// Stands in for gRPC's Metadata: header names as bytes and their values.
package rpc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class CallMetadata {
    public static final Object stringMarshaller = new Object();

    private final List<byte[]> names = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    public int keyCount;

    public void put(String name, String value) {
        names.add(name.toLowerCase(java.util.Locale.ROOT).getBytes(StandardCharsets.US_ASCII));
        values.add(value);
        keyCount = names.size();
    }

    public byte[] keyBytes(int index) {
        return names.get(index);
    }

    /** The last value under the key's name, or null. */
    public Object get(MetadataKey key) {
        byte[] name = key.name.getBytes(StandardCharsets.US_ASCII);
        for (int i = names.size() - 1; i >= 0; i--) {
            if (java.util.Arrays.equals(names.get(i), name)) {
                return values.get(i);
            }
        }
        return null;
    }
}
