/*
 * Groups sizes by aspect ratio, keeping each group sorted by area through Size2's compareTo.
 */
package app.pintu.core;

import androidx.collection.ArrayMap;

import com.brisavex.nim.pintu.entity.AspectRatio;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class RatioSizeMap {
    private final ArrayMap<AspectRatio, SortedSet<Size2>> ratioMap = new ArrayMap<>();

    /**
     * Uses the first existing ratio whose matches accepts the size. Returns false only when an
     * equal size is already in that group. If no ratio matches, it starts a new group keyed by a
     * ratio built from the size's own width and height.
     */
    public boolean add(Size2 size) {
        for (AspectRatio ratio : ratioMap.keySet()) {
            if (ratio.matches(size)) {
                SortedSet<Size2> possibleSizes = ratioMap.get(ratio);
                if (possibleSizes.contains(size)) {
                    return false;
                } else {
                    possibleSizes.add(size);
                    return true;
                }
            }
        }

        SortedSet<Size2> sizes = new TreeSet<>();
        sizes.add(size);
        ratioMap.put(AspectRatio.of(size.getWidth(), size.getHeight()), sizes);
        return true;
    }

    public void clear() {
        ratioMap.clear();
    }

    /**
     * Returns the map's live key view, not a copy.
     */
    public Set<AspectRatio> getRatios() {
        return ratioMap.keySet();
    }

    /**
     * Returns null for a ratio that was never added.
     */
    public SortedSet<Size2> getSizes(AspectRatio ratio) {
        return ratioMap.get(ratio);
    }
}
