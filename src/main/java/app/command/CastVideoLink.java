/*
 * A command pairing a media asset with a link for video. It uses the same two-field equality and
 * hash as the slideshow command, but as a separate class the two never compare equal.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import app.observers.MediaAsset;

public final class CastVideoLink extends ActionCommand {

    public final MediaAsset asset;
    public final String link;

    public CastVideoLink(MediaAsset mediaAsset, String link) {
        Intrinsics.checkNotNullParameter(link, "link");
        this.asset = mediaAsset;
        this.link = link;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CastVideoLink)) {
            return false;
        }
        CastVideoLink other = (CastVideoLink) obj;
        if (!Intrinsics.areEqual(this.asset, other.asset)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, other.link)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Link hash plus 31 times asset hash, so an asset hash of 0 leaves just the link hash.
        return this.link.hashCode() + (this.asset.hashCode() * 31);
    }

    public final String toString() {
        return "CastVideoLink(asset=" + this.asset + ", link=" + this.link + ")";
    }
}
