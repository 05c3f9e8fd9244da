package app.observers;

import java.util.Date;

/**
 * A picked video: besides the asset fields, the path of its file, which the local server serves.
 */
public final class MediaAsset extends Asset {
    public final String uriString;
    public final String fullNameWithExtension;
    public final String mimeType;
    public final Date date;
    public final String file;

    public MediaAsset(String uriString, String fullNameWithExtension, String mimeType, Date date, String file) {
        super(uriString, fullNameWithExtension, mimeType, date);
        this.uriString = uriString;
        this.fullNameWithExtension = fullNameWithExtension;
        this.mimeType = mimeType;
        this.date = date;
        this.file = file;
    }
}
