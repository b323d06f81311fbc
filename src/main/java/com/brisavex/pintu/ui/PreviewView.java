/*
 * Shows a two-picture composition screen whose look is driven by one integer status from 0 to 8.
 * Clicks on the camera area or on either half call setStatus with a waiting status (3, 4 or 5).
 * setPaths then moves a waiting status to its matching preview status (6, 7 or 8), and the retake
 * area or a loaded half goes back to waiting. applyStatus stores the status and paths, and
 * updatePreviewStatus notifies status listeners and then shows, hides and loads views for that
 * status. Loaded pictures are reported through the take-finish listener with a type from 0 to 2.
 */
package com.brisavex.pintu.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavex.loveparty.R;
import com.brisavex.model.AppConfig;
import com.brisavex.pintu.util.ImageLoadCallback;
import com.brisavex.pintu.util.ImageLoader;
import com.brisavex.pintu.util.PiTuTemplate;
import com.brisavex.pintu.util.SimpleClickListener;

import common.base.util.LogUtil;
import com.brisavex.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PreviewView extends FrameLayout{
    /**
     * Current status, from 0 to 8. Per isIdle, isPreviewing and the steps in setPaths, 0 to 2 are
     * idle, 3 to 5 wait for a picture and 6 to 8 preview one.
     */
    private int previewStatus;
  VerticalDashView dashView;
  FrameLayout cameraLayout;
  LinearLayout retakeLayout;
  ImageView leftImage;
  ImageView rightImage;
  ImageView hintImage;
  FrameLayout pinTuLayout;
  FrameLayout leftLayout;
  PinTuImageView leftPinTu;
  ImageView leftHint;
  FrameLayout rightLayout;
  PinTuImageView rightPinTu;
  ImageView rightHint;
  PinTuGuideView guideView;
  PinTuGuideView leftGuide;
  PinTuGuideView rightGuide;
  TextView titleText;
  TakeFinishListener takeFinishListener;
  /**
   * When set, this replaces the left and right paths each time applyStatus is given an idle status
   * (0 to 2).
   */
  private PiTuTemplate.Template defaultTemplate;
  /**
   * Written by setPaths, applyStatus and the image load callbacks, and read back by setStatus when
   * it redraws.
   */
  String leftPath;
  String rightPath;
  /**
   * Title from the last applyStatus call; setStatus always sets it to null.
   */
  String title;

  /**
   * Later status changes notify nobody until a listener is added again.
   */
  public void clearStatusListeners() {
    this.statusListeners.clear();
  }

  /**
   * Maps the status to a side: 4 and 7 give 1, 5 and 8 give 2, and any other status gives 0. These
   * are the same numbers the take-finish listener receives in statuses 7, 8 and 6.
   */
  public int getPreviewType() {
    if (this.previewStatus != 4 && this.previewStatus != 7) {
      if (this.previewStatus!= 5 && this.previewStatus != 8) {
        return 0;
      } else {
        return 2;
      }
    } else {
      return 1;
    }
  }

  public PreviewView(Context context) {
    super(context);
    this.initViews(context, null, 0);
  }

  public void setDefaultTemplate(PiTuTemplate.Template defaultTemplate) {
    this.defaultTemplate = defaultTemplate;
  }

  public void setOnTakeFinishListener(TakeFinishListener takeFinishListener) {
    this.takeFinishListener = takeFinishListener;
  }

  /**
   * A click on the camera area asks for status 3, on the left half for 4 and on the right half for
   * 5. updatePreviewStatus rebinds or clears the two half listeners in several statuses.
   */
  private void bindClicks() {
   cameraLayout.setOnClickListener(new ActionClickListener(0));
   leftPinTu.setOnClickListener(new ActionClickListener(1));
   rightPinTu.setOnClickListener(new ActionClickListener(2));
  }

  /**
   * Goes from a preview status back to its waiting status (6 to 3, 7 to 4, 8 to 5), the reverse of
   * the step in setPaths. Any other status is left unchanged.
   */
  private void switchToPicking() {
    if (this.previewStatus == 6) {
      setStatus(3);
    } else if (this.previewStatus == 7) {
      setStatus(4);
    } else if (this.previewStatus == 8) {
      setStatus(5);
    }
  }

  public boolean isPreviewing() {
    return this.previewStatus >= 6 && this.previewStatus <= 8;
  }

  public boolean isIdle() {
    return this.previewStatus <= 2;
  }

  /**
   * Once the loader calls back, stores the path it reports in leftPath for type 1 or rightPath for
   * type 2. Other types store nothing.
   */
  private void loadPathImage(final int type, ImageView view, String path) {

    ImageLoader.load(getContext(), type, view, path, new ImageLoadCallback() {
      @Override
      public void onLoaded(String path, ImageView imageView, Bitmap bitmap) {
        if (type == 1) {
          leftPath = path;
        } else if (type == 2) {
          rightPath = path;
        }
      }
    });
  }

  /**
   * Turns a click into a status change: action 0 gives 3, 1 gives 4, and any other value gives 5.
   */
  class ActionClickListener implements OnClickListener {
    private int action = 0;

    public ActionClickListener(int action) {
      this.action = action;
    }

    @Override
    public void onClick(View view) {
      if (action  == 0) {
        setStatus(3);
      } else if (action == 1) {
        setStatus(4);
      } else {
        setStatus(5);
      }
    }
  }

  /**
   * Created in initViews, which every constructor calls.
   */
  List<StatusListener> statusListeners;

  public interface StatusListener {
    void onStatusChanged(int status);
  }

  /**
   * type is 0 from status 6, 1 from status 7 and 2 from status 8. left and right are the current
   * paths.
   */
  public interface TakeFinishListener {
    void onTakeFinish(int type, String left, String right);
  }

  public void addStatusListener(StatusListener l) {
    this.statusListeners.add(l);
  }

  private void initAttrs(Context context, AttributeSet attrs) {
    this.initViews(context, attrs, 0);
  }

  /**
   * Each constructor must run this before any other method, since it creates the listener list and
   * looks up every child view the class uses.
   */
  private void initViews(Context context, AttributeSet attrs, int orientation) {
    this.statusListeners = new ArrayList<>();
    this.previewStatus = 0;
    // Every view lookup below depends on this inflation.
    inflate(context, R.layout.public_layout_previewview, this);

    rightHint = findViewById(R.id.right_hint_imgv);
    dashView = findViewById(R.id.divider_view);
    cameraLayout = findViewById(R.id.camera_layout);
    retakeLayout = findViewById(R.id.retake_layout);
    leftImage = findViewById(R.id.left_image);
    rightImage = findViewById(R.id.right_image);

    hintImage = findViewById(R.id.hint_image);
    pinTuLayout = findViewById(R.id.pintu_layout);
    leftLayout = findViewById(R.id.left_layout);
    leftPinTu = findViewById(R.id.left_pintu_img_view);
    leftHint = findViewById(R.id.left_hint_image);
    rightLayout = findViewById(R.id.right_layout);
    rightPinTu = findViewById(R.id.right_pintu_img_view);

    guideView = findViewById(R.id.guide_layout);
    leftGuide = findViewById(R.id.left_guide_layout);
    rightGuide = findViewById(R.id.right_guide_layout);
    titleText = findViewById(R.id.title);
    // Draws status 0 directly through updatePreviewStatus, so no template is applied. The listener
    // list is still empty here, so nobody is notified.
    this.refreshStatus(this.previewStatus);
    this.bindClicks();
  }

  private void refreshStatus(int previewStatus) {
    this.updatePreviewStatus(previewStatus, null, null, null);
  }

  /**
   * Listeners hear the new status before any view changes. Each case sets visibility, click
   * listeners and image loads only for the views it names, so views it leaves out keep what an
   * earlier status gave them.
   */
  private void updatePreviewStatus(int previewStatus, String title, final String leftPath, final String rightPath) {
    if (this.statusListeners != null && !this.statusListeners.isEmpty()) {
      for (StatusListener l : statusListeners) {
        l.onStatusChanged(previewStatus);
      }
    }

    LogUtil.log("updatePreviewStatus previewStatus=" + previewStatus + " leftpath=" + leftPath + " rightpath=" + rightPath);
    switch(previewStatus) {
      // Status 0 shows the camera area and the hint image, and hides the composition area and the
      // retake control.
      case 0:
        cameraLayout.setVisibility(View.VISIBLE);
        pinTuLayout.setVisibility(View.GONE);

        hintImage.setVisibility(View.VISIBLE);
        retakeLayout.setVisibility(View.GONE);
        leftPinTu.setOnClickListener(new ActionClickListener(1));
        rightPinTu.setOnClickListener(new ActionClickListener(2));

        guideView.setVisibility(GONE);
        break;
      // Statuses 1 and 2 show both halves with their hints, enabled and clickable. Status 1 also
      // sets the title when one is given and shows it, while 2 hides it.
      case 1:
        cameraLayout.setVisibility(View.GONE);
        pinTuLayout.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        loadPathImage(1, leftPinTu, leftPath);
        loadPathImage(2, rightPinTu, rightPath);
        leftHint.setVisibility(View.VISIBLE);
        rightHint.setVisibility(View.VISIBLE);
        if(!StringUtils.isEmpty(title))
            titleText.setText(title);
        leftGuide.setVisibility(View.GONE);
        rightGuide.setVisibility(View.GONE);
        leftPinTu.setEnable(true);
        rightPinTu.setEnable(true);
        leftPinTu.setOnClickListener(new ActionClickListener(1));
        rightPinTu.setOnClickListener(new ActionClickListener(2));
        titleText.setVisibility(View.VISIBLE);
        dashView.setVisibility(View.VISIBLE);

        break;
      case 2:
        cameraLayout.setVisibility(View.GONE);
        pinTuLayout.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        loadPathImage(1, leftPinTu, leftPath);
        loadPathImage(2, rightPinTu, rightPath);
        leftHint.setVisibility(View.VISIBLE);
        rightHint.setVisibility(View.VISIBLE);
        leftPinTu.setEnable(true);
        rightPinTu.setEnable(true);
        leftPinTu.setOnClickListener(new ActionClickListener(1));
        rightPinTu.setOnClickListener(new ActionClickListener(2));

        titleText.setVisibility(GONE);
        dashView.setVisibility(View.VISIBLE);
        break;
      // Status 3 keeps the composition area but hides both halves while a picture is awaited.
      case 3:
        cameraLayout.setVisibility(View.GONE);
        pinTuLayout.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.INVISIBLE);
        rightLayout.setVisibility(View.INVISIBLE);
        titleText.setVisibility(GONE);
        break;
      // Status 4 waits for a left picture: the left half is hidden, and the right half shows its
      // picture, disabled and with no click listener.
      case 4:
        cameraLayout.setVisibility(View.GONE);
        pinTuLayout.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.INVISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        loadPathImage(2, rightPinTu, rightPath);
        rightPinTu.setEnable(false);
        leftPinTu.setOnClickListener(new ActionClickListener(1));

        rightPinTu.setOnClickListener(null);
        leftHint.setVisibility(View.GONE);
        rightHint.setVisibility(View.GONE);
        titleText.setVisibility(GONE);
        dashView.setVisibility(View.VISIBLE);

        break;
      // Status 5 is the mirror of 4: it waits for a right picture while the left one is shown but
      // not clickable.
      case 5:
        cameraLayout.setVisibility(View.GONE);
        pinTuLayout.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.INVISIBLE);
        loadPathImage(1, leftPinTu, leftPath);
        leftPinTu.setEnable(false);
        leftPinTu.setOnClickListener(null);

        rightPinTu.setOnClickListener(new ActionClickListener(2));
        leftHint.setVisibility(View.GONE);
        rightHint.setVisibility(View.GONE);
        titleText.setVisibility(GONE);
        dashView.setVisibility(View.VISIBLE);
        break;
      // Status 6 previews both pictures over the camera area, and the guide follows the AppConfig
      // flag.
      case 6:

        cameraLayout.setVisibility(View.VISIBLE);
        pinTuLayout.setVisibility(View.GONE);
        guideView.setVisibility(AppConfig.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        // The fields are cleared while the loads use the parameters, so each callback finds the
        // other side empty until that side has loaded too. Example: if the left load finishes
        // first, leftPath is set but rightPath is still empty, so only the right callback reports
        // type 0.
        this.leftPath = "";
        this.rightPath = "";
        // Both pictures must be loaded before the finish listener is told
        ImageLoader.load(getContext(), 1, leftImage, leftPath, new ImageLoadCallback() {
          @Override
          public void onLoaded(String path, ImageView imageView, Bitmap bitmap) {
            PreviewView.this.leftPath = path;
            if(takeFinishListener != null && !StringUtils.isEmpty(PreviewView.this.leftPath) && !StringUtils.isEmpty(PreviewView.this.rightPath)) {
              takeFinishListener.onTakeFinish(0, PreviewView.this.leftPath, PreviewView.this.rightPath);
            }

          }
        });
        ImageLoader.load(getContext(), 2, rightImage, rightPath, new ImageLoadCallback() {
          @Override
          public void onLoaded(String path, ImageView imageView, Bitmap bitmap) {
            PreviewView.this.rightPath = path;
            if(takeFinishListener != null && !StringUtils.isEmpty(PreviewView.this.leftPath) && !StringUtils.isEmpty(PreviewView.this.rightPath)) {
              takeFinishListener.onTakeFinish(0, PreviewView.this.leftPath, PreviewView.this.rightPath);
            }
          }
        });
        retakeLayout.setVisibility(View.VISIBLE);
        // Retake goes from status 6 back to 3 through switchToPicking.
        retakeLayout.setOnClickListener(new SimpleClickListener() {
          @Override
          public void onClicked() {
            switchToPicking();

          }
        });
        hintImage.setVisibility(View.GONE);
        break;
      // Status 7 loads only the left picture into the left half, and rightPath is reported as it
      // stands.
      case 7:
        cameraLayout.setVisibility(View.GONE);
        pinTuLayout.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);

        leftGuide.setVisibility(AppConfig.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        ImageLoader.load(getContext(), 1, leftPinTu, leftPath, new ImageLoadCallback() {
          @Override
          public void onLoaded(String path, ImageView imageView, Bitmap bitmap) {
            PreviewView.this.leftPath = path;
            // A click on the left half goes back to status 4 only after the left picture has
            // loaded.
            leftPinTu.setOnClickListener(new SimpleClickListener() {
              @Override
              public void onClicked() {
                switchToPicking();
              }
            });
            // Unlike status 6, the listener is called even when either path is empty.
            if(takeFinishListener != null) {
              takeFinishListener.onTakeFinish(1, PreviewView.this.leftPath, PreviewView.this.rightPath);
            }

          }
        });
        leftHint.setVisibility(View.GONE);
        rightHint.setVisibility(View.GONE);
        titleText.setVisibility(GONE);
        dashView.setVisibility(GONE);
        leftPinTu.setEnable(false);
        rightPinTu.setEnable(false);
        leftPinTu.setShaderAlpha(0);
        rightPinTu.setShaderAlpha(0);
        break;
      // Status 8 mirrors 7 for the right half: it reports type 2 and goes back to status 5 on a
      // click once loaded.
      case 8:
        cameraLayout.setVisibility(View.GONE);
        pinTuLayout.setVisibility(View.VISIBLE);
        leftLayout.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        rightGuide.setVisibility(AppConfig.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        ImageLoader.load(getContext(), 2, rightPinTu, rightPath, new ImageLoadCallback() {
          @Override
          public void onLoaded(String path, ImageView imageView, Bitmap bitmap) {
            PreviewView.this.rightPath = path;
            rightPinTu.setOnClickListener(new SimpleClickListener() {
              @Override
              public void onClicked() {
                switchToPicking();
              }
            });
            if(takeFinishListener != null) {
              takeFinishListener.onTakeFinish(2, PreviewView.this.leftPath, PreviewView.this.rightPath);
            }

          }
        });
        leftHint.setVisibility(View.GONE);
        rightHint.setVisibility(View.GONE);
        titleText.setVisibility(GONE);
        dashView.setVisibility(GONE);
        leftPinTu.setEnable(false);
        rightPinTu.setEnable(false);
        leftPinTu.setShaderAlpha(0);
        rightPinTu.setShaderAlpha(0);
        break;
      // Any other value changes no view, although listeners have already been told of it.
      default:
        break;
    }

  }


  public PreviewView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.initAttrs(context, attributeSet);
  }

  public PreviewView(Context context, AttributeSet attributeSet, int defStyle) {
    super(context, attributeSet, defStyle);
    this.initViews(context, attributeSet, defStyle);
  }

  /**
   * Steps back one level and returns true: 3 and 6 go to 0, and 4, 5, 7 and 8 go to 1. For 0, 1, 2
   * or any other value nothing changes and it returns false.
   */
  public boolean goBack() {
    if (this.previewStatus != 6 && this.previewStatus != 3) {
      if (this.previewStatus != 7 && this.previewStatus != 8 && this.previewStatus != 4
              && this.previewStatus != 5) {
        return false;
      } else {
        this.setStatus(1);
        return true;
      }
    } else {
      this.setStatus(0);
      return true;
    }


  }

  /**
   * An empty or null argument keeps the current path, so one side can be updated alone. Example:
   * in status 4, setPaths(a, null) keeps rightPath, moves to 7 and loads a into the left half.
   * Outside 3 to 5 the current status is just redrawn.
   */
  public void setPaths(String leftPath, String rightPath) {
    if(!StringUtils.isEmpty(leftPath)) {
      this.leftPath = leftPath;
    }
    if(!StringUtils.isEmpty(rightPath)) {
      this.rightPath = rightPath;
    }

    // A waiting status (3-5) moves on to its preview status (6-8)
    if(this.previewStatus == 3) {
      previewStatus = 6;
    } else if(previewStatus == 4) {
      previewStatus = 7;
    } else if(previewStatus == 5) {
      previewStatus = 8;
    }
    setStatus(previewStatus);
  }

  /**
   * Redraws the given status with the stored paths and a null title.
   */
  public void setStatus(int previewStatus) {
    this.applyStatus(previewStatus, null, this.leftPath, this.rightPath);
  }


  /**
   * The status is stored first because isIdle reads it. Example: applyStatus(1, t, a, b) with a
   * default template draws the template's left and right, not a and b, while applyStatus(6, t, a,
   * b) keeps a and b.
   */
  public void applyStatus(int previewStatus, String title, String leftPath, String rightPath) {
    this.previewStatus = previewStatus;
    this.title = title;


    if(this.isIdle() && this.defaultTemplate != null) {
      this.leftPath = this.defaultTemplate.left;
      this.rightPath = this.defaultTemplate.right;
    } else {
      this.leftPath = leftPath;
      this.rightPath = rightPath;
    }
    this.updatePreviewStatus(previewStatus, this.title, this.leftPath, this.rightPath);
  }



}
