package com.brisavex.sound.wave.adapter;

import android.content.Intent;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.sound.wave.ui.SoundWaveRoomFragment;
import com.brisavex.sound.wave.ui.SoundWaveRoomImFragment;

/**
 * Two fixed pages: 0 is the room and 1 is the IM chat. The fragment fields keep the last instances
 * instantiated (created or restored) so activity results can be forwarded.
 */
public class SoundWaveRoomAdapter extends FragmentPagerAdapter {

    private SoundWaveRoomFragment roomFragment;
    private SoundWaveRoomImFragment roomImFragment;

    public SoundWaveRoomAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * FragmentPagerAdapter calls getItem only when it has no existing fragment; restored fragments
     * are captured in instantiateItem.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            roomFragment = SoundWaveRoomFragment.newInstance();
            return roomFragment;
        } else {
            roomImFragment = SoundWaveRoomImFragment.newInstance();
            return roomImFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (position == 0 && item instanceof SoundWaveRoomFragment) {
            roomFragment = (SoundWaveRoomFragment) item;
        } else if (position == 1 && item instanceof SoundWaveRoomImFragment) {
            roomImFragment = (SoundWaveRoomImFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Forwards the result only to the page at the given position; unknown positions and null
     * fragments are ignored.
     */
    public void onActivityResult(int position, int requestCode, int resultCode, Intent data) {
        if (position == 0) {
            if (roomFragment != null) {
                roomFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (position == 1) {
            if (roomImFragment != null) {
                roomImFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
