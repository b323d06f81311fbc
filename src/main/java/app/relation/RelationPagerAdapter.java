/*
 * Supplies three titled pages to a ViewPager and keeps references to their fragments so data can
 * be pushed into them later. getItem creates each fragment. instantiateItem refreshes the
 * references with the instance the pager actually uses. The update methods forward a MentorEntity
 * to the matching fragment once it exists.
 */
package app.relation;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.base.model.entity.user.MentorEntity;
import com.brisavex.relation.FactionRelationItemFragment;
import com.brisavex.relation.FactionRelationMasterFragment;

public class RelationPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array length sets the page count, and each entry is the tab title at that index.
     */
    private String[] titles = new String[]{"师门", "同门", "徒弟"};

    private FactionRelationMasterFragment masterFragment;
    private FactionRelationItemFragment firstItemFragment, secondItemFragment;


    public RelationPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position;
        // positions outside 0 to 2 return null.
        switch (position) {
            case 0:
                masterFragment = FactionRelationMasterFragment.newInstance();
                return masterFragment;

            case 1:
                firstItemFragment = FactionRelationItemFragment.newInstance();
                return firstItemFragment;

            case 2:
                secondItemFragment = FactionRelationItemFragment.newInstance();
                return secondItemFragment;
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When the FragmentManager already holds a fragment for this position, getItem is skipped,
        // so the fields are reassigned here to point at the instance actually shown.
        Object item = super.instantiateItem(container, position);
        switch (position) {
            case 0:
                masterFragment = (FactionRelationMasterFragment) item;
                break;
            case 1:
                firstItemFragment = (FactionRelationItemFragment) item;
                break;
            case 2:
                secondItemFragment = (FactionRelationItemFragment) item;
                break;
        }
        return item;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Does nothing until the page-0 fragment has been created or restored.
     */
    public void updateMaster(MentorEntity data) {
        if (masterFragment!=null) {
            masterFragment.updateData(data);
        }
    }

    /**
     * Targets the page-1 fragment and does nothing until it exists.
     */
    public void updateFirstItem(MentorEntity data) {
        if (firstItemFragment!=null) {
            firstItemFragment.updateData(data);
        }
    }

    /**
     * Targets the page-2 fragment, a separate instance of the same class as page 1.
     */
    public void updateSecondItem(MentorEntity data) {
        if (secondItemFragment!=null) {
            secondItemFragment.updateData(data);
        }
    }
}
