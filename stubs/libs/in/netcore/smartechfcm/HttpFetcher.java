// Stand-in for the Netcore Smartech SDK (in.netcore.smartechfcm), which no registry serves: only the members this app calls; nothing is sent to the vendor.
package in.netcore.smartechfcm;

/**
 * The vendor's in-app rules are not fetched: there is no response.
 */
public class HttpFetcher {

    public String fetch(String url) {
        return null;
    }
}
