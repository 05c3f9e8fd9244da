/*
 * A command pairing a photo asset with a link string; equality, hash and text are derived from
 * both.
 */
package app.command;

import kotlin.jvm.internal.Intrinsics;

import app.observers.PhotoAsset;

public final class CastImageLink extends ActionCommand {

    public final PhotoAsset asset;
    public final String link;

    public CastImageLink(PhotoAsset photoAsset, String link) {
        // Each argument throws when null, so hashCode can call through both fields.
        Intrinsics.checkNotNullParameter(photoAsset, "asset");
        Intrinsics.checkNotNullParameter(link, "link");
        this.asset = photoAsset;
        this.link = link;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CastImageLink)) {
            return false;
        }
        CastImageLink other = (CastImageLink) obj;
        if (!Intrinsics.areEqual(this.asset, other.asset)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, other.link)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the same mix as the other cast links, link hash plus 31 times asset hash, so asset
        // hash 3 and link hash 4 give 4 + 93 = 97.
        return this.link.hashCode() + (this.asset.hashCode() * 31);
    }

    public final String toString() {
        return "CastImageLink(asset=" + this.asset + ", link=" + this.link + ")";
    }
}
