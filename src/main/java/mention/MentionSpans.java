/*
 * Tracks where one mention text, @ plus the name, occurs in the input, as a list of inclusive
 * start/end offsets shifted on every insert or delete. A span is marked invalid when an edit lands
 * inside it, and removed when a delete covers its start. Invalid spans stay in the list but are
 * ignored by findSpanAt and hasValidSpan.
 */
package mention;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MentionSpans {
    static public class MentionSpan {
        public int start;
        public int end;
        public boolean invalid = false;

        public MentionSpan(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public String text;
    public List<MentionSpan> spans = new ArrayList<>();
    public int type;

    public MentionSpans(String name, int type) {
        this.text = "@" + name;
        this.type = type;
    }

    public MentionSpan addSpan(int start) {
        // end is inclusive: for "@Tom " (5 chars) added at 3, end is 3 + 5 - 1 = 7.
        int end = start + text.length() - 1;
        MentionSpan span = new MentionSpan(start, end);
        spans.add(span);
        return span;
    }

    public MentionSpan findSpanAt(int del) {
        // del is the index just past the deleted character, so a match means that character was
        // the span's last one.
        int delPos = del - 1;
        for (MentionSpan span : spans) {
            if (!span.invalid && span.end == delPos)
                return span;
        }
        return null;
    }

    public void onDelete(int del, int delCount) {
        // Example with a span at 3..7: del 2, count 2 shifts it to 1..5. del 6, count 2 (delStart
        // 4) marks it invalid with end 5. del 10, count 2 leaves it as it is.
        int delStart = del - delCount;
        Iterator<MentionSpan> itSpan = spans.iterator();
        while (itSpan.hasNext()) {
            MentionSpan span = itSpan.next();
            if (del <= span.start) {
                span.start = span.start - delCount;
                span.end = span.end - delCount;
            } else if (del > span.start) {
                if (delStart <= span.start) {
                    itSpan.remove();
                } else if (delStart <= span.end) {
                    span.invalid = true;
                    span.end = span.end - delCount;
                }
            }
        }
    }

    public void onInsert(int start, String text) {
        if (text == null)
            return;
        int insertCount = text.length();
        for (MentionSpan span : spans) {
            // Inserting after the first character and up to end breaks the mention. Inserting at
            // or before start shifts the whole span. Inserting beyond end leaves it alone.
            if (start > span.start && start <= span.end) {
                span.end = span.end + insertCount;
                span.invalid = true;
            } else if (start <= span.start) {
                span.start = span.start + insertCount;
                span.end = span.end + insertCount;
            }
        }
    }

    public boolean hasValidSpan() {
        // An empty list counts as having no valid span, which makes the manager drop the group.
        if (spans.size() == 0)
            return false;
        for (MentionSpan span : spans) {
            if (!span.invalid)
                return true;
        }
        return false;
    }
}
