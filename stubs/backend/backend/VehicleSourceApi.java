package backend;

/** Stands in for the app server's vehicle source endpoints (/app/task/truck_trips). */
public class VehicleSourceApi {

    static void register(Server s) {
        // Filled by issue 11.
    }
}
