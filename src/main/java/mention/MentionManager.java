/*
 * Groups mention spans by key, one MentionSpans per key, and passes every text insert or delete to
 * each group so offsets stay current. Groups left with no valid span are removed during that same
 * pass, so a key vanishes once its last mention is broken or deleted. getMentionKeys reports only
 * groups of type 3 that still hold a valid span.
 */
package mention;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MentionManager {
    private Map<String, MentionSpans> spansByKey = new HashMap<>();

    public void addSpan(final String key, String name, int type, int start) {
        // A repeated key reuses its group. The name and type from the first add are kept, and
        // later ones are ignored.
        MentionSpans spans = spansByKey.get(key);
        if (spans == null) {
            spans = new MentionSpans(name, type);
            spansByKey.put(key, spans);
        }
        spans.addSpan(start);
    }

    public MentionSpans.MentionSpan findSpanAt(int del) {
        Collection<String> keys = spansByKey.keySet();
        // Keys are visited in HashMap order, and the first span whose last character matches is
        // returned.
        for (String key : keys) {
            MentionSpans spans = spansByKey.get(key);
            MentionSpans.MentionSpan span = spans.findSpanAt(del);
            if (span != null)
                return span;
        }
        return null;
    }

    public List<String> getMentionKeys() {
        List<String> keys = new ArrayList<>();
        for (String key : spansByKey.keySet()) {
            MentionSpans spans = spansByKey.get(key);
            // Groups whose spans are all invalid are skipped even if the prune has not yet removed
            // them.
            if (spans.type == 3 && spans.hasValidSpan()) {
                keys.add(key);
            }
        }
        return keys;
    }

    public void onDelete(int del, int delCount) {
        Set<String> keys = spansByKey.keySet();
        Iterator<String> itKey = keys.iterator();
        while (itKey.hasNext()) {
            String key = itKey.next();
            MentionSpans spans = spansByKey.get(key);
            spans.onDelete(del, delCount);
            if (!spans.hasValidSpan()) {
                // Removing through the key-set iterator deletes the map entry without a
                // ConcurrentModificationException.
                itKey.remove();
            }
        }
    }

    public void onInsert(int start, String text) {
        Set<String> keys = spansByKey.keySet();
        Iterator<String> itKey = keys.iterator();
        while (itKey.hasNext()) {
            String key = itKey.next();
            MentionSpans spans = spansByKey.get(key);
            spans.onInsert(start, text);
            if (!spans.hasValidSpan()) {
                itKey.remove();
            }
        }
    }

    public void clear() {
        spansByKey.clear();
    }

}
