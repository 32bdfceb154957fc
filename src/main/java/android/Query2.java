/*
 * One entry of a lookup result list (ApiClient.parseList, parseAll, addSourcesFrom): a title and
 * the address behind it. remote entries (a source of the lookup API) are fetched over the network
 * when picked; the others already carry the address to use.
 */
package android;

public final class Query2 {
    public final String title;
    public final String url;
    public final boolean remote;

    public Query2(String title, String url, boolean remote) {
        this.title = title;
        this.url = url;
        this.remote = remote;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }
}
