package files;

import java.security.MessageDigest;

/**
 * File helpers of the cast screen.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** A name for a file in links: hex MD5 of its path, size and modification time. */
    public static String hash(java.io.File file) {
        try {
            String key = file.getAbsolutePath() + ":" + file.length() + ":" + file.lastModified();
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return Integer.toHexString(file.getAbsolutePath().hashCode());
        }
    }
}
