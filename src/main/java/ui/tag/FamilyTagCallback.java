/*
 * Callback receiving a chosen FamilyTag together with its position.
 */
package ui.tag;

import com.brisavex.family.view.tagview.FamilyTag;

public interface FamilyTagCallback {

    void onTagSelected(int position, FamilyTag tag);
}
