// Part of the backend stand-in (see BackendStandIn): what it holds, its seed and what it was sent.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Store {

    /** Devices registered through offLinePushNotification: fcm_token and by_mobile as sent. */
    public final List<Map<String, String>> devices = new ArrayList<>();
}
