/*
 * Sends a PK request for a versus id and reports the returned count in a centered short toast
 * built from a custom layout. Each call makes its own helper, whose private constructor inflates
 * the layout and keeps its title and number views. The response observer then fills those views,
 * shows the toast and passes the count to an optional callback.
 */
package family.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.family.api.FamilyApi;
import app.ui.BaseActivity;
import com.brisavex.base.model.BaseResultObserver;
import com.brisavex.base.model.entity.Result;
import com.brisavex.family.R;

public class ImageHelper {
    private TextView numberView;
    private TextView titleView;
    private Toast toast;

    private ImageHelper(Context c) {
        View layout = LayoutInflater.from(c).inflate(R.layout.family_dialog_pk, null);
        titleView = layout.findViewById(R.id.tvTitle);
        numberView = layout.findViewById(R.id.tvNumber);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(c);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout); //为吐司添加布局
    }

    /**
     * Shows the activity's loading indicator before the request; both observer paths dismiss it.
     */
    public static void sendPkRequest(BaseActivity activity, long versusId, Callback2 callback) {
        ImageHelper helper = new ImageHelper(activity);
        activity.showLoading();
        FamilyApi.Companion.getInstance().pickActionCircle(versusId, new BaseResultObserver<Result<Object>>() {
            @Override // com.brisavex.base.model.BaseResultObserver
            public void onResult2(Result<Object> result) {
                activity.dismissLoading();
                // The data is cast to Double and truncated, so a payload of 3.0 becomes 3 and is
                // shown as "x3".
                int value = ((Double) result.getData()).intValue();
                helper.numberView.setText("x" + value);
                helper.showToast();
                // The callback may be null; then only the toast reports the count.
                if (callback != null) {
                    callback.onResult(value);
                }
            }

            @Override // com.brisavex.base.model.BaseResultObserver
            public void handleError(int code, Throwable t) {
                activity.dismissLoading();
                // Only error code -13 gives feedback: the error message becomes the title and the
                // count shows "x0". Any other code just hides the loading indicator.
                if (code == -13) {
                    helper.titleView.setText(t.getMessage());
                    helper.numberView.setText("x0");
                    helper.showToast();
                }
            }
        });
    }

    public interface Callback2 {
        void onResult(int countContribution);
    }

    private void showToast() {
        if (toast != null) {
            toast.show();
        }
    }
}
