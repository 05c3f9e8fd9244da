package search;

import discovery.DiscoveredService;

/**
 * Receives what an SSDP search finds, on the main thread: each service, then the end of the search.
 */
public interface SearchListener {
    void onServiceFound(DiscoveredService service);

    void onSearchFinished(SearchResult result);
}
