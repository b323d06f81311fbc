/* Stand-in for the EasyPhotos library (not served here): the headless fragment that the picker attaches to its host (found again by tag) to start screens for a result. */
package com.huantansheng.easyphotos.utils.result;

import androidx.fragment.app.Fragment;

public class HolderFragment extends Fragment {
    public HolderFragment() {
    }
}
