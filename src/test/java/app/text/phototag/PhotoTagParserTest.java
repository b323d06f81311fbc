/*
 * Checks PhotoTagParser. It splits text into plain pieces and photo tags, keeps either the tag
 * names or the plain text, and reads a tag's name and scale, each with a fallback when the
 * attribute is missing.
 */
package app.text.phototag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PhotoTagParserTest {

    @Test
    public void textIsSplitAroundEachPhotoTagWithoutEmptyPieces() {
        String text = "a<photo_name=x>b<photo_name=y,photo_scale=0.5>";
        // Each tag stays whole, attributes included, and the text between tags becomes its own
        // piece.
        assertEquals(Arrays.asList("a", "<photo_name=x>", "b", "<photo_name=y,photo_scale=0.5>"),
                PhotoTagParser.splitByPhotoTag(text));
        // Adjacent and leading tags leave no empty text between them.
        assertEquals(Arrays.asList("<photo_name=x>", "<photo_name=y>", "c"),
                PhotoTagParser.splitByPhotoTag("<photo_name=x><photo_name=y>c"));
        // Empty text yields an empty list rather than one empty piece.
        assertTrue(PhotoTagParser.splitByPhotoTag("").isEmpty());

        // true keeps the photo names taken from the tags; false keeps the plain text between them.
        assertEquals(Arrays.asList("x", "y"), PhotoTagParser.filterPhotoSegments(text, true));
        assertEquals(Arrays.asList("a", "b"), PhotoTagParser.filterPhotoSegments(text, false));
    }

    @Test
    public void tagAttributesAreReadWithDefaults() {
        assertEquals("a", PhotoTagParser.getPhotoName("<photo_name=a,photo_scale=2>"));
        // The name ends before the "/" of the self-closing form.
        assertEquals("b", PhotoTagParser.getPhotoName("<photo_name=b/>"));
        // Text with no tag gives an empty name rather than null.
        assertEquals("", PhotoTagParser.getPhotoName("no tag here"));

        // The scale comes back as text, exactly as written in the tag.
        assertEquals("0.5", PhotoTagParser.getPhotoScale("<photo_name=a,photo_scale=0.5/>"));
        assertEquals("2", PhotoTagParser.getPhotoScale("<photo_name=a,photo_scale=2>"));
        // Without a scale the thumbnail is shown at its own size.
        assertEquals("1", PhotoTagParser.getPhotoScale("<photo_name=a>"));
    }
}
