package backend;

/** Stands in for the app server's endpoints of the Me pages (driver, shipper and agent). */
public class MeApi {

    static void register(Server s) {
        // Filled by issue 9 (driver) and issue 10 (shipper and agent).
    }
}
