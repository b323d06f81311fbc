/*
 * Shows a task reward screen built from a Box passed in the launching intent. start puts the Box
 * under "objValue", onCreate reads it back and fills in the text, icon and award amount, and the
 * finish button closes the screen with a custom transition.
 */
package com.brisavex.loveparty.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.loveparty.R;
import com.brisavex.model.entity.IEntity;

import com.brisavex.util.StringUtils;

public class MarketTaskRecyclingActivity extends BaseActivity {
  @BindView(R.id.qm_task_txt)
  TextView mTaskContent;
  @BindView(R.id.qm_task_icon)
  ImageView mTaskIcon;
  @BindView(R.id.qm_jinbi_txt)
  TextView mJinbiTxt;

  private MarketTaskRecyclingActivity.Box box;

  public static void start(Context context, MarketTaskRecyclingActivity.Box box) {
    Intent intent = new Intent(context, MarketTaskRecyclingActivity.class);
    intent.putExtra("objValue", box);
    // Needed so start also works when context is not an Activity, such as an application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override
  public void finish() {
    super.finish();
    // 这个是控制进入退出动画的， 参数1是进入，参数2是退出
    overridePendingTransition(2130772000, 2130772004);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_market_task_recycling);
    ButterKnife.bind(this);
    box = (MarketTaskRecyclingActivity.Box) getIntent().getSerializableExtra("objValue");
    setTranslucentStatusBar(null, true);
    // With no Box the status bar is still set up, but every view keeps its layout default.
    if (box == null) {
      return;
    }

    if (!StringUtils.isEmpty(box.text)) {
      mTaskContent.setText(box.text);
    }

    // An awardType of 2 shows the money icon; any other value, including the default 0, shows the
    // gold icon.
    mTaskIcon.setBackgroundResource(box.awardType == 2 ? R.drawable.icon_item_money_t : R.drawable.icon_bind_gold);
    // A negative award leaves the layout's text in place; 0 is shown as "0".
    if (box.award >= 0) {
      mJinbiTxt.setText(String.valueOf(box.award));
    }
  }

  @OnClick(R.id.qm_finish_btn)
  void confirmClick() {
    finish();
  }

  public static class Box implements IEntity {
    public String text;
    public int award;
    public int awardType;
  }
}
