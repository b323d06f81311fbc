/* Stand-in for the EasyPhotos library (not served here): the headless fragment that the picker attaches to its host (found again by tag) to start screens for a result. */
package com.huantansheng.easyphotos.utils.result;

import android.content.Intent;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class HolderFragment extends Fragment {
    private static final String TAG = "com.huantansheng.easyphotos";

    /** Receives the result of a screen started through startForResult. */
    public interface ResultListener {
        void onResult(int resultCode, Intent data);
    }

    private final SparseArray<ResultListener> listeners = new SparseArray<>();

    public HolderFragment() {
    }

    /** The holder attached to the activity under the library's tag, attached now if there is none. */
    public static HolderFragment obtain(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        HolderFragment holder = (HolderFragment) fm.findFragmentByTag(TAG);
        if (holder == null) {
            holder = new HolderFragment();
            fm.beginTransaction().add(holder, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return holder;
    }

    public void startForResult(Intent intent, int requestCode, ResultListener listener) {
        listeners.put(requestCode, listener);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ResultListener listener = listeners.get(requestCode);
        if (listener != null) {
            listeners.remove(requestCode);
            listener.onResult(resultCode, data);
        }
    }
}
