package app.observers;

import java.util.Date;

/**
 * A picked file to cast: its content uri, its name with extension, its MIME type and its date.
 */
public abstract class Asset {
    private final String uriString;
    private final String fullNameWithExtension;
    private final String mimeType;
    private final Date date;

    public Asset(String uriString, String fullNameWithExtension, String mimeType, Date date) {
        this.uriString = uriString;
        this.fullNameWithExtension = fullNameWithExtension;
        this.mimeType = mimeType;
        this.date = date;
    }

    public Date getDate() {
        return this.date;
    }

    public String getFullNameWithExtension() {
        return this.fullNameWithExtension;
    }

    public String getUriString() {
        return this.uriString;
    }

    public String getMimeType() {
        return this.mimeType;
    }
}
