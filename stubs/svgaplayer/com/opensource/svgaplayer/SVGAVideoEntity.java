/* Stand-in for the SVGA player library (not served here): a decoded animation file as SVGAParser hands it over. */
package com.opensource.svgaplayer;

/**
 * Holds the file's bytes and where they came from. The stand-in reads the container (zip or zlib
 * stream) but does not decode the animation's frames, so an entity has no frames to show.
 */
public class SVGAVideoEntity {
    private final String source;
    private final byte[] data;

    SVGAVideoEntity(String source, byte[] data) {
        this.source = source;
        this.data = data;
    }

    @Override
    public String toString() {
        return "SVGAVideoEntity(" + source + ", " + data.length + " bytes)";
    }

    /** Frames this entity can show; the stand-in decodes none. */
    public int getFrames() {
        return 0;
    }
}
