/*
 * Builds a dialog from a CommEntity. Entity type 1 shows the store artwork and opens the shop
 * recharge page when tapped; any other type shows the pk artwork and ignores taps on it. The
 * constructor inflates the layout, sizes the content box, loads the entity's link into the
 * background image and creates the dialog. show displays it only when it was created and its
 * activity is still valid.
 */
package app.home.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.base.CommEntity;
import com.brisavex.base.module.AppRouter;
import com.brisavex.main.R;

import app.ui.BaseActivity;

public class HomeStoreDialog {

    private AlertDialog dialog;

    public HomeStoreDialog(BaseActivity context, CommEntity entity) {
        View inflate = View.inflate(context, R.layout.home_dialog_home_store, null);
        ImageView ivContent = inflate.findViewById(R.id.ivContent);
        if (entity.getType() == 1) {
            ivContent.setImageDrawable(AppHelper.INSTANCE.getDrawable(R.mipmap.home_btn_to_store));
        } else {
            ivContent.setImageDrawable(AppHelper.INSTANCE.getDrawable(R.mipmap.home_btn_to_pk));
        }
        inflate.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        inflate.findViewById(R.id.ivContent).setOnClickListener(view -> onContentClick(entity, context, view));
        ViewGroup rlContent = inflate.findViewById(R.id.llContent);
        LinearLayout.LayoutParams linearLayout = (LinearLayout.LayoutParams) rlContent.getLayoutParams();
        // Width is two thirds of the screen and height is five quarters of that width, in integer
        // math: a 1080 px screen gives 720 by 900.
        linearLayout.width = AppHelper.INSTANCE.getScreenWidth() * 2 / 3;
        linearLayout.height = linearLayout.width * 5 / 4;
        rlContent.setLayoutParams(linearLayout);
        // Without a request manager, neither the image load nor the dialog creation happens, so
        // dialog stays null and show does nothing.
        if (context.getRequestManager() != null) {
            context.getRequestManager().load(entity.getLink())
                    .into((ImageView) inflate.findViewById(R.id.ivBg));
            dialog = new AlertDialog.Builder(context)
                    .setView(inflate)
                    .create();
            // A colour of zero makes the window background transparent, so only the layout's own
            // content shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    private void onContentClick(CommEntity entity, BaseActivity context, View v) {
        if (entity.getType() == 1) {
            // Opens the recharge page with argument 0 and then closes the dialog. Other entity
            // types do nothing on tap.
            AppRouter.INSTANCE.openShopRechargePage(context, 0);
            dialog.dismiss();
        }
    }

    private void onCloseClick(View v) {
        dialog.dismiss();
    }

    public void show() {
        if (dialog != null && AppHelper.isActivityValid(dialog.getContext())) {
            dialog.show();
        }
    }
}
