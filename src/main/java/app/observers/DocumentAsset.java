/*
 * Holds one document file's URI, name, byte size, MIME type and date, plus a mutable
 * castedPageTitle that starts as null. The URI, name, MIME type and date also go to Asset's
 * constructor, while this class keeps its own copies in final fields. equals, hashCode and
 * toString cover all six fields. Two assets that differ only in title are therefore unequal, and
 * changing the title of an asset held in a hash-based collection changes its hash.
 */
package app.observers;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DocumentAsset extends Asset {
    public final Date originalFileDate;
    public final String originalFileMimeType;
    public final String originalFileName;
    public final long originalFileSize;
    public final String originalFileUriString;
    /**
     * The only mutable field; callers write it directly, since the constructor always leaves it
     * null.
     */
    public String castedPageTitle;

    public DocumentAsset(String originalFileUriString, String originalFileName, long originalFileSize, String originalFileMimeType, Date date) {
        super(originalFileUriString, originalFileName, originalFileMimeType, date);
        this.originalFileUriString = originalFileUriString;
        this.originalFileName = originalFileName;
        this.originalFileSize = originalFileSize;
        this.originalFileMimeType = originalFileMimeType;
        this.originalFileDate = date;
        this.castedPageTitle = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentAsset)) {
            return false;
        }
        DocumentAsset documentAsset = (DocumentAsset) obj;
        if (!Intrinsics.areEqual(this.originalFileUriString, documentAsset.originalFileUriString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalFileName, documentAsset.originalFileName)) {
            return false;
        }
        if (this.originalFileSize != documentAsset.originalFileSize) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalFileMimeType, documentAsset.originalFileMimeType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originalFileDate, documentAsset.originalFileDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.castedPageTitle, documentAsset.castedPageTitle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // URI, name and MIME type are dereferenced directly, so a null in any of them makes
        // hashCode throw NullPointerException; date and title may be null and then add 0.
        int nameHash = (this.originalFileUriString.hashCode() * 31 + this.originalFileName.hashCode()) * 31;
        long size = this.originalFileSize;
        // The long size is folded to an int by XOR of its high and low 32-bit halves, as
        // Long.hashCode does; for example a size of 4294967297 has both halves equal to 1 and adds
        // 0.
        int mimeHash = ((nameHash + (int) (size ^ (size >>> 32))) * 31 + this.originalFileMimeType.hashCode()) * 31;
        Date date = this.originalFileDate;
        int dateHash = (mimeHash + (date == null ? 0 : date.hashCode())) * 31;
        String pageTitle = this.castedPageTitle;
        return dateHash + (pageTitle != null ? pageTitle.hashCode() : 0);
    }

    /**
     * Prints the constructor fields in order, then the title, which shows as null until it is set.
     */
    public final String toString() {
        String title = this.castedPageTitle;
        StringBuilder description = new StringBuilder("DocumentAsset(originalFileUriString=");
        description.append(this.originalFileUriString);
        description.append(", originalFileName=");
        description.append(this.originalFileName);
        description.append(", originalFileSize=");
        description.append(this.originalFileSize);
        description.append(", originalFileMimeType=");
        description.append(this.originalFileMimeType);
        description.append(", originalFileDate=");
        description.append(this.originalFileDate);
        description.append(", castedPageTitle=");
        description.append(title);
        description.append(")");
        return description.toString();
    }
}
