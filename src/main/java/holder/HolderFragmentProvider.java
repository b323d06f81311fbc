/*
 * Finds or creates one HolderFragment per FragmentManager, identified by a fixed tag, so repeated
 * calls on the same manager return the same instance. The two static entry points choose the
 * manager (an activity's support manager or a fragment's child manager) and pass it to
 * obtainHolder, which looks up by tag and adds a new holder only when none is found.
 */
package holder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huantansheng.easyphotos.utils.result.HolderFragment;

public class HolderFragmentProvider {
    private HolderFragment findHolder(FragmentManager fm){
        return (HolderFragment)fm.findFragmentByTag("com.huantansheng.easyphotos");
    }

    private HolderFragment obtainHolder(FragmentManager fm) {
        HolderFragment holder = this.findHolder(fm);
        if (holder == null) {
            holder = new HolderFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state, where a plain commit would throw.
            transaction.add(holder, "com.huantansheng.easyphotos").commitAllowingStateLoss();
            // Running the pending add at once lets a call that follows right after find the holder
            // by tag, instead of adding a second one.
            fm.executePendingTransactions();
        }

        return holder;
    }

    public static HolderFragment getHolderFromFragment(Fragment fmt) {
        // The child manager ties the holder to this fragment rather than to its activity.
        FragmentManager fragmentManager = fmt.getChildFragmentManager();
        HolderFragmentProvider provider = new HolderFragmentProvider();
        return provider.obtainHolder(fragmentManager);
    }

    public static HolderFragment getHolderFromActivity(FragmentActivity at) {
        FragmentManager manager = at.getSupportFragmentManager();
        HolderFragmentProvider provider = new HolderFragmentProvider();
        return provider.obtainHolder(manager);
    }

    private HolderFragmentProvider() {
    }

}
