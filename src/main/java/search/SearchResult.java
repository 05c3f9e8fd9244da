package search;

/**
 * The end of an SSDP search: how many services answered.
 */
public final class SearchResult {
    public final int found;

    public SearchResult(int found) {
        this.found = found;
    }
}
