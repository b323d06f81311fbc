package com.brisavex.loveparty.ui.home.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brisavex.account.model.entity.UserInfoEntity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;

import lib.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The galaxy view that shows the planets.
 */
public class GalaxyView extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

  public GalaxyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The interface to listen to gesture changes in the galaxy view.
   */
  public interface GalaxyListener {
    /**
     * Called when a planet is selected.
     */
    void onPlanetSelected(UserInfoEntity entity, View planet);

    /**
     * Called when the user scales the galaxy view.
     *
     * @param scale the current scale factor.
     */
    void onScale(float scale);

    /**
     * Called when the user stops scaling the galaxy view.
     *
     * @param scale the last scale factor.
     */
    void onScaleEnded(float scale);
  }

  /* Planet drawables. */
  private static final List<Integer> PLANET_DRAWABLES = Arrays.asList(
      2131231327, 2131231328,
      2131231329, 2131231330,
      2131231331, 2131231332,
      2131231333, 2131231334,
      2131231335

  );
  /* Various speed values. */
  private List<Float> scales = Arrays.asList(0.5f, 0.3f, 0.2f, 0.1f);

  /**
   * Runs the animation loop. Each message moves the planets and posts the next one about 12 ms
   * later. Once paused is set, no new message is posted and the loop ends.
   */
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (paused) return;

      movePlanets();
      handler.sendEmptyMessageDelayed(1, 12);
    }
  };
  private LayoutInflater inflater = LayoutInflater.from(getContext());
  private int width, height;
  private float boundTop;
  private float boundBottom;
  private float boundLeft;
  private float boundRight;
  private boolean started;
  private boolean paused;
  private List<Float> freeXs = new ArrayList<>();
  private List<Float> freeYs = new ArrayList<>();
  private List<Float> usedXs = new ArrayList<>();
  private List<Float> usedYs = new ArrayList<>();
  private List<Integer> drawablePool = new ArrayList<>();
  private List<Float> initialXs = new ArrayList<>();
  private List<Float> initialYs = new ArrayList<>();

  private float cellWidth, cellHeight;

  private Random random = new Random();

  private List<View> planetViews = new ArrayList<>();
  private ArrayMap<Float, List<Float>> occupiedPositions = new ArrayMap<>();
  private ScaleGestureDetector scaleDetector;
  private GalaxyListener listener;
  private ImageLoader glideRequests;

  public GalaxyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    cellWidth = ResourceHelper.getInstance().getDimension(2131165526);
    cellHeight = cellWidth + ResourceHelper.getInstance().getDimension(2131165525);
    scaleDetector = new ScaleGestureDetector(getContext(), this);
  }

  /**
   * Resets the free coordinate pools to default values.
   */
  private void resetCoordinatePools() {
    freeXs.addAll(initialXs);
    freeYs.addAll(initialYs);
  }

  /**
   * Resets the drawable pools.
   */
  private void resetDrawablePool() {
    drawablePool.addAll(PLANET_DRAWABLES);
  }

  /**
   * Animates the planets up and down.
   */
  private void movePlanets() {
    // Every planet must already have its speed, base y and direction tags. The casts unbox them,
    // so a missing tag fails here.
    for (int i = 0; i < planetViews.size(); i++) {
      View planet = planetViews.get(i);
      // Tags: speed, base y position and move direction.
      float spd = ((float) planet.getTag(2131820804));

      float tagY = ((float) planet.getTag(2131820731));
      // A direction tag of true means moving up (y decreasing).
      float newY = (boolean) planet.getTag(2131820674) ? planet.getY() - spd : planet.getY() + spd;

      // Planets bob within 10 px of their base y. For example, with base 100 and speed 0.5, a
      // planet turns upward once it passes 110 and turns downward past 90. A new random speed is
      // picked only at the upper turn.
      if (newY - tagY > 10) {
        newY = tagY + 10;
        planet.setTag(2131820674, true);
      } else if (newY - tagY < -10) {
        newY = tagY - 10;
        setSpd(planet);
        planet.setTag(2131820674, false);
      }

      planet.setY(newY);
    }
  }

  /**
   * Sets random speeds for the planets so that they move differently.
   */
  private void randomizeSpeeds() {
    for (int i = 0; i < planetViews.size(); i++) {
      View planetView = planetViews.get(i);
      setSpd(planetView);
    }
  }

  /**
   * Returns an x value for a planet's position.
   *
   * @return float x val
   */
  private float getChildRandomX() {
    // Pool values are fractions of the view size. An empty pool is refilled from initialXs. Note
    // that this refills the y pool as well.
    if (freeXs.size() <= 0) {
      resetCoordinatePools();
    }

    return (float) (width * pollRandomValue(freeXs, usedXs));
  }

  /**
   * Returns an y value for a planet's position.
   *
   * @return float y val
   */
  private float getChildRandomY() {
    if (freeYs.size() <= 0) {
      resetCoordinatePools();
    }

    return (float) (height * pollRandomValue(freeYs, usedYs));
  }

  private void startAnimationLoop() {
    // Guards against running two loops at once, which would double the speed of every planet.
    if (started) return;

    handler.sendEmptyMessage(1);
    started = true;
  }

  private void setDatas(List<Planet> datas) {
    // reset sets paused, so paused must be cleared after it or the loop would stop on its first
    // message.
    reset();

    paused = false;

    // The pools are cleared in reset and refilled here before any planet is placed.
    resetCoordinatePools();
    resetDrawablePool();

    // Add planets to view, generate position, speed etc.
    addPlanets(datas);
    // Speeds must be set before the loop starts, because movePlanets unboxes the speed tag.
    randomizeSpeeds();

    startAnimationLoop();
  }

  private void setSpd(View v) {
    v.setTag(2131820804, scales.get(random.nextInt(scales.size())));
  }

  public void setGlideRequests(ImageLoader glideRequests) {
    this.glideRequests = glideRequests;
  }

  public void setListener(GalaxyListener listener) {
    this.listener = listener;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stop();
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    if (listener != null) {
      listener.onScale(detector.getScaleFactor());
    }
    // Returning false leaves the event unhandled, so the factor passed on keeps accumulating from
    // the start of the gesture.
    return false;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    // Returning true is required for onScale and onScaleEnd to be called at all.
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
    if (listener != null) {
      listener.onScaleEnded(detector.getScaleFactor());
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    double diagonal = Math.sqrt(w * w + h * h);

    Point center = new Point();
    center.x = (int) getX();
    center.y = h;

    // Only width and height are used later, to scale the pooled fractions into pixels.
    width = w;
    height = h;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return scaleDetector != null ? scaleDetector.onTouchEvent(event) : super.onTouchEvent(event);
  }

  /**
   * Checks if given rect is crossing the galaxy boundary.
   *
   * @param left   left
   * @param top    top
   * @param right  right
   * @param bottom bottom
   * @return both horizontal edges and at least one vertical edge are inside the galaxy.
   */
  private boolean isBoundaryCrossing(float left, float top, float right, float bottom) {
    // True when both x edges, and at least one of top or bottom, fall within the bounds.
    return isInsideAxis(left, true)
        && isInsideAxis(right, true)
        && (isInsideAxis(top, false) || isInsideAxis(bottom, false));
  }

  /**
   * Checks if given rect is partially or fully inside the galaxy.
   */
  private boolean isPartiallyInside(float left, float top, float right, float bottom) {
    return (isInsideAxis(left, true) || isInsideAxis(right, true))
        && isInsideAxis(top, false)
        && isInsideAxis(bottom, false);
  }

  private int pollDrawableId() {
    if (drawablePool.size() == 0) {
      resetDrawablePool();
    }

    // Each drawable is handed out once before the pool refills, so with nine drawables no repeat
    // occurs within any nine planets.
    return drawablePool.remove(random.nextInt(drawablePool.size()));
  }

  /**
   * Resets everything.
   */
  private void reset() {
    paused = true;
    started = false;
    removeAllViews();
    planetViews.clear();
    usedXs.clear();
    usedYs.clear();
    freeYs.clear();
    freeXs.clear();
    occupiedPositions.clear();
    drawablePool.clear();
    // A null token removes every pending message and runnable, which stops the loop.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Checks if given x, y values will put a planet somewhere occupied.
   */
  private boolean overlapsAny(float x, float y, float scaleFactor) {
    // The candidate rectangle is the cell size times the planet's scale. Any of the three bound
    // tests rejects it.
    float xx = x + cellWidth * scaleFactor;
    float yy = y + cellHeight * scaleFactor;
    return isInsideBounds(x, y, xx, yy) || isBoundaryCrossing(x, y, xx, yy) || isPartiallyInside(x, y, xx, yy);
  }

  private boolean isPositionOccupied(float posX, float posY) {
    // Keys and values are compared as exact floats, so only an identical pooled position counts as
    // occupied.
    if (occupiedPositions.containsKey(posX)) {
      List<Float> ys = occupiedPositions.get(posX);
      if (ys != null && ys.contains(posY)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks if given rect is inside the galaxy boundary.
   */
  private boolean isInsideBounds(float left, float top, float right, float bottom) {
    return left >= boundLeft && right <= boundRight && top >= boundTop && bottom <= boundBottom;
  }

  /**
   * Checks if given x or y value is within the galaxy boundary.
   */
  private boolean isInsideAxis(float value, boolean xAxis) {
    if (xAxis) {
      return value >= boundLeft && value <= boundRight;
    } else {
      return value >= boundTop && value <= boundBottom;
    }
  }

  /**
   * Adds a list of planets to the galaxy and positions them.
   */
  private void addPlanets(List<Planet> datas) {
    for (int i = 0; i < datas.size(); i++) {
      Planet planet = datas.get(i);

      View root = inflater.inflate(2131493666, this, false);
      FrameLayout rootContainer = root.findViewById(R.id.rootContainer);

      // Generate planet
      ImageView bgIv = root.findViewById(R.id.bgIv);
      ImageView centerIv = root.findViewById(R.id.background);
      bgIv.setBackgroundResource(pollDrawableId());
      // Sets a random alpha from 0.10 to 0.69 in steps of 0.01.
      centerIv.setAlpha(random.nextInt(60) * 0.01F + 0.1F);

      FrameLayout imgContainer = root.findViewById(R.id.userImageContainer);
      ImageView userImage = root.findViewById(R.id.userImage);

      if (glideRequests != null && planet.hasUser()) {
        ImageRequest<Drawable> drawableGlideRequestBuilder =
            glideRequests.load(planet.getUser().getPhoto());
        drawableGlideRequestBuilder.placeholder(2131624068);
        drawableGlideRequestBuilder.override(60);
        drawableGlideRequestBuilder.into(userImage);
        imgContainer.setVisibility(View.VISIBLE);
      } else {
        imgContainer.setVisibility(View.GONE);
      }

      // Set view's tag.
      root.setTag(planet);

      // Set view's click listener.
      root.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          onPlanetClicked(v);
        }
      });

      // Set initial move direction.
      root.setTag(2131820674, random.nextBoolean());

      // Position planet
      placePlanet(root, planet.getScale());
      planetViews.add(root);
      addView(root);
      animateIn(rootContainer, planet);
    }
  }

  private void animateIn(View v, Planet planet) {
    // The planet grows from 0 to its peak scale, then settles at its own scale, while fading in
    // over 800 ms.
    ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, View.SCALE_X, 0f, planet.getPeakScale(), planet.getScale());
    ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, View.SCALE_Y, 0f, planet.getPeakScale(), planet.getScale());
    ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);

    AnimatorSet set = new AnimatorSet();
    set.setTarget(v);
    set.playTogether(scaleX, scaleY, alpha);
    set.setDuration(800);
    set.setInterpolator(new AccelerateDecelerateInterpolator());
    set.start();
  }

  /**
   * Planet click action.
   */
  private void onPlanetClicked(View planet) {
    if (planet.getTag() instanceof Planet) {
      Planet selectedPlanetData = (Planet) planet.getTag();

      if (selectedPlanetData.hasUser()) {
        if (listener != null) {
          listener.onPlanetSelected(selectedPlanetData.getUser(), planet);
        }
      } else {
        ToastUtils.show("呀！这个星球还没有人来开发");
      }
    }

    // Store planet's on screen y position if no base y is stored yet.
    if (planet.getTag(2131820731) == null) {
      planet.setTag(2131820731, planet.getY());
    }
  }

  /**
   * Positons a planet on the screen.
   */
  private void placePlanet(View planet, float scaleFactor) {
    float x = getChildRandomX();
    float y = getChildRandomY();

    // Redraws both coordinates until the spot passes the bound tests and is not already taken.
    while (overlapsAny(x, y, scaleFactor) || isPositionOccupied(x, y)) {
      x = getChildRandomX();
      y = getChildRandomY();
    }

    recordPosition(x, y);

    // Jitters the spot around the cell. For example, with cellWidth 120, the offset is nextInt(20)
    // - 15, giving -15 to 4 px. nextInt throws if cellWidth / 6 is below 1.
    float randomOffsetX = x + (random.nextInt((int) (cellWidth / 6)) - cellWidth / 8);
    float randomOffsetY = y + (random.nextInt((int) (cellHeight / 6)) - cellHeight / 8);

    planet.setX(randomOffsetX);
    planet.setY(randomOffsetY);
    // Store the y position initially.
    planet.setTag(2131820731, planet.getY());
  }

  private void recordPosition(float x, float y) {
    List<Float> ys;
    if (occupiedPositions.containsKey(x)) {
      ys = occupiedPositions.get(x);
      if (ys == null) {
        ys = new ArrayList<>();
      }
      ys.add(y);
      occupiedPositions.put(x, ys);
    } else {
      ys = new ArrayList<>();
      ys.add(y);
      occupiedPositions.put(x, ys);
    }
  }

  /**
   * Returns a random position value for a planet. Prevents positions from occurring twice.
   *
   * @param freeList pool of values to pick from.
   * @param usedList the used values. Elements from the freeList will be moved into here.
   * @return a random free position value, or 1 if none can be taken
   */
  private double pollRandomValue(List<Float> freeList, List<Float> usedList) {
    try {
      int index = random.nextInt(freeList.size());
      float val = freeList.get(index);
      // A Float argument selects remove(Object), so the first equal value is removed rather than
      // an index.
      freeList.remove(val);
      usedList.add(val);
      return val;
    } catch (Exception e) {
      // An empty free list makes nextInt throw, and the returned 1 places the planet at the full
      // width or height.
      return 1;
    }
  }

  public void setPlanets(List<Planet> planets) {
    Runnable task = new Runnable() {
      @Override
      public void run() {
        setDatas(planets);
      }
    };
    // Posting delays setDatas until the view's message queue runs it, on the UI thread.
    post(task);
  }

  private void stop() {
    paused = true;
    // Sets paused so the next loop message does not post another.
    handler.removeCallbacksAndMessages(this);
  }
}
