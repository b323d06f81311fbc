package com.brisavex.sound.wave.adapter;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisavex.sound.wave.ui.SoundWaveRoomFragment;
import com.brisavex.sound.wave.ui.SoundWaveRoomImFragment;

/**
 * Two fixed pages: 0 is the room and 1 is the IM chat. The fragment fields keep the last instances
 * getItem created so activity results can be forwarded.
 */
public class SoundWaveRoomAdapter extends FragmentPagerAdapter {

    private SoundWaveRoomFragment roomFragment;
    private SoundWaveRoomImFragment roomImFragment;

    public SoundWaveRoomAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * FragmentPagerAdapter calls getItem only when it has no existing fragment, so the fields stay
     * null for fragments it restores itself.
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
