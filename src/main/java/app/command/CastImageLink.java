package app.command;

import checks.NullChecks;

import app.observers.PhotoAsset;

public final class CastImageLink extends ActionCommand {

    public final PhotoAsset asset;
    public final String link;

    public CastImageLink(PhotoAsset photoAsset, String str) {
        // Both fields are checked here, so hashCode can dereference both. For example, an asset
        // hash of 1 and a link hash of 2 give 33.
        NullChecks.checkParameter(photoAsset, "asset");
        NullChecks.checkParameter(str, "link");
        this.asset = photoAsset;
        this.link = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CastImageLink)) {
            return false;
        }
        CastImageLink other = (CastImageLink) obj;
        if (!NullChecks.areEqual(this.asset, other.asset)) {
            return false;
        }
        if (!NullChecks.areEqual(this.link, other.link)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.link.hashCode() + (this.asset.hashCode() * 31);
    }

    public final String toString() {
        return "CastImageLink(asset=" + this.asset + ", link=" + this.link + ")";
    }
}
