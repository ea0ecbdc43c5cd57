package backend;

/** Stands in for the app server's publishing endpoints: order creation and edit, bank and invoice data. */
public class PublishApi {

    static void register(Server s) {
        // Filled by issue 8.
    }
}
