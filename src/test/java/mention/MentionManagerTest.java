package mention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MentionManagerTest {

    @Test
    public void spansFollowEditsAndBrokenMentionsAreDropped() {
        MentionManager manager = new MentionManager();
        manager.addSpan("u1", "Tom", 3, 0);    // "@Tom" at 0..3
        manager.addSpan("u2", "Amy", 3, 10);   // "@Amy" at 10..13
        manager.addSpan("t1", "Topic", 1, 20); // "@Topic" at 20..25, not a user mention

        // Only user mentions (type 3) are reported.
        assertEquals(Arrays.asList("u1", "u2"), sorted(manager));

        // A backspace right after a mention finds it; one inside it does not.
        MentionSpans.MentionSpan tom = manager.findSpanAt(4);
        assertNotNull(tom);
        assertEquals(0, tom.start);
        assertNull(manager.findSpanAt(3));

        // Text inserted before a mention shifts it.
        manager.onInsert(0, "xx");
        assertEquals(2, manager.findSpanAt(6).start);

        // Text typed inside "@Tom" breaks it, so u1 is no longer mentioned.
        manager.onInsert(4, "z");
        assertEquals(Collections.singletonList("u2"), sorted(manager));

        // u2 now sits at 13..16; deleting all of it drops the key and shifts the topic left.
        manager.onDelete(17, 4);
        assertEquals(Collections.emptyList(), sorted(manager));
        MentionSpans.MentionSpan topic = manager.findSpanAt(25);
        assertNotNull(topic);
        assertEquals(19, topic.start);
    }

    private static java.util.List<String> sorted(MentionManager manager) {
        java.util.List<String> keys = manager.getMentionKeys();
        Collections.sort(keys);
        return keys;
    }
}
