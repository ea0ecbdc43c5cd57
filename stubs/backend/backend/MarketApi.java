package backend;

/** Stands in for the market server's endpoints (MarketUrl). */
public class MarketApi {

    static void register(Server s) {
        // Filled by issue 6.
    }
}
