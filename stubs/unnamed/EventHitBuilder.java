// Stand-in for the analytics service's event builder: collects the event's fields into a map.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventHitBuilder {

    private final Map<String, String> fields = new LinkedHashMap<>();

    public EventHitBuilder setCategory(String category) {
        fields.put("category", category);
        return this;
    }

    public EventHitBuilder setAction(String action) {
        fields.put("action", action);
        return this;
    }

    public EventHitBuilder setLabel(String label) {
        fields.put("label", label);
        return this;
    }

    public EventHitBuilder setValue(long value) {
        fields.put("value", Long.toString(value));
        return this;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<>(fields);
    }
}
