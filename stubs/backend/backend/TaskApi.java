package backend;

/**
 * Stands in for the app server's task endpoints: waybills, task details and actions, bids, exceptions, receipts,
 * trucks and drivers.
 */
public class TaskApi {

    static void register(Server s) {
        // Filled by issue 7.
    }
}
