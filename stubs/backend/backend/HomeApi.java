package backend;

/**
 * Stands in for the app server's endpoints of the home screen's start-up work: dictionaries, counts, version, trace
 * and reports.
 */
public class HomeApi {

    static void register(Server s) {
        // Filled by issue 13.
    }
}
