/*
 * Checks MapCollector with an expected count of three. Each result before the last reaches the
 * pair callback as it arrives, and the third reaches only the complete callback, with a map whose
 * keys keep arrival order.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import kotlin.Pair;

public class MapCollectorTest {

    @Test
    public void eachResultIsReportedUntilTheLastCompletesTheMapInArrivalOrder() {
        MapCollector<String, Integer> collector = new MapCollector<>(3);
        List<String> pairs = new ArrayList<>();
        List<Map<String, Integer>> completed = new ArrayList<>();
        // The middle callback is passed as null, so the collector must accept a missing callback.
        collector.setCallbacks(
                (Pair<String, Integer> p) -> pairs.add(p.getFirst() + "=" + p.getSecond()),
                null,
                completed::add);

        collector.addResult("c", 3);
        collector.addResult("a", 1);
        assertEquals(Arrays.asList("c=3", "a=1"), pairs);
        assertEquals(0, completed.size());

        collector.addResult("b", 2);
        // The last result goes to the complete callback, not the pair callback.
        assertEquals(2, pairs.size());
        assertEquals(1, completed.size());
        Map<String, Integer> result = completed.get(0);
        // c, a, b is arrival order rather than sorted order, so the map must keep insertion order.
        assertEquals(Arrays.asList("c", "a", "b"), new ArrayList<>(result.keySet()));
        assertEquals(Integer.valueOf(2), result.get("b"));
        // A key that was never added reads as null.
        assertNull(result.get("d"));
    }
}
