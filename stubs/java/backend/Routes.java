// Part of the backend stand-in (see BackendStandIn): the answers of the routes that the app calls.
package backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Routes {

    private Routes() {
    }

    static void register(final BackendStandIn backend) {
        final Store store = backend.store;
        backend.route("Api/App/offLinePushNotification", request -> {
            store.devices.add(new HashMap<>(request.fields));
            return answer(request.get("by_mobile") != null, "Device registered", null);
        });
    }

    /** The wrapper that every route answers with: status, message and the payload under "response". */
    static Map<String, Object> answer(boolean status, String message, Object response) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("response", response);
        return answer;
    }
}
