/*
 * Animates a fixed set of star drawables rising from below the view's bottom edge to past its top,
 * each at its own random size, opacity and speed, spinning as it climbs. Attaching to a window
 * starts a TimeAnimator whose ticks move every star up and trigger a redraw; detaching cancels it
 * and drops it. Stars are built in onSizeChanged, so they only exist once the view has a size. The
 * random generator uses a fixed seed, so every new instance produces the same sequence of stars.
 */
package com.dortarel.foodybuddy.utils;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortarel.foodybuddy.R;

import java.util.Random;

public class StarAnimationView extends View {
    public static final int SEED = 1337;
    public static final int COUNT = 32;
    public static final int BASE_SPEED_DP_PER_S = 200;
    public static final float SCALE_RANDOM_PART = 0.55f;
    public static final float SCALE_MIN_PART = 0.45f;
    public static final float ALPHA_RANDOM_PART = 0.5f;
    public static final float ALPHA_SCALE_PART = 0.5f;

    /**
     * Holds null entries until onSizeChanged fills them; after that the same objects are reused
     * and re-initialised in place.
     */
    public final Star[] mStars = new Star[COUNT];
    public final Random mRnd = new Random(SEED);
    public Drawable mDrawable;
    /**
     * Half the drawable's larger intrinsic side, so a star at scale 1 is drawn as a square of that
     * full side.
     */
    public float mBaseSize;
    /**
     * Speed in pixels per second at scale 1 and alpha 1, e.g. 200 * density 2 = 400 px/s.
     */
    public float mBaseSpeed;
    public TimeAnimator mTimeAnimator;
    /**
     * Play time saved by pause() and restored by resume().
     */
    public long mCurrentPlayTime;

    public StarAnimationView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.star);
        mBaseSize = Math.max(mDrawable.getIntrinsicWidth(),
                mDrawable.getIntrinsicHeight()) /
                2f;
        mBaseSpeed =
                BASE_SPEED_DP_PER_S * getResources().getDisplayMetrics().density;
    }

    // Places the star at a random position just below the bottom edge
    private void initializeStar(Star star, final int width, final int height) {
        final float p1 = mRnd.nextFloat();
        star.scale = p1 * SCALE_RANDOM_PART + SCALE_MIN_PART;
        star.x = width * mRnd.nextFloat();
        star.y = height;
        star.y += star.scale * mBaseSize;
        // Adds up to a quarter of the height of extra depth so stars do not all enter the screen
        // together.
        star.y += height * mRnd.nextFloat() / 4.f;
        star.alpha = star.scale * ALPHA_SCALE_PART + mRnd.nextFloat() * ALPHA_RANDOM_PART;
        star.speed = star.alpha * mBaseSpeed * star.scale;
    }

    /**
     * Moves each star up by speed times elapsed seconds and, once its whole drawn square is above
     * the top edge, respawns it below the bottom.
     */
    private void updateState(float deltaTimeMs) {
        final float deltaSec = deltaTimeMs / 1000f;
        final int width = getWidth();
        final int height = getHeight();
        for (Star star : mStars) {
            star.y -= (star.speed * deltaSec);
            final float size = star.scale * mBaseSize;
            if (star.y + size < 0) {
                initializeStar(star, width, height);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //starting animation here
        mTimeAnimator = new TimeAnimator();
        mTimeAnimator.setTimeListener(
                new TimeAnimator.TimeListener() {
                    @Override
                    public void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Skipping ticks until layout has happened ensures onSizeChanged has
                            // already created the stars and getWidth/getHeight are real; on
                            // platforms older than KitKat the listener does nothing, so stars stay
                            // still.
                            if (!isLaidOut()) {
                                return;
                            }
                            updateState(deltaTime);
                            invalidate();
                        }
                    }
                });
        mTimeAnimator.start(); //start animating here
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mTimeAnimator.cancel();
        mTimeAnimator.setTimeListener(null);
        mTimeAnimator.removeAllListeners();
        // With the animator gone, pause, resume, start and stop all become no-ops until the view
        // is attached again, which builds a new animator.
        mTimeAnimator = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int height = getHeight();
        for (Star star : mStars) {
            final float size = star.scale * mBaseSize;
            // Stars whose square lies fully above or below the view are not drawn.
            if (star.y + size < 0 || star.y - size > height) {
                continue;
            }
            final int count = canvas.save();
            canvas.translate(star.x, star.y);
            // Rotate the star according to its vertical position
            canvas.rotate((star.y + size) / height * 360f);
            final int rounded = Math.round(size);
            mDrawable.setBounds(-rounded, -rounded, rounded, rounded);
            // Maps alpha in [0, 1] to the drawable's 0-255 range.
            mDrawable.setAlpha(Math.round(star.alpha * 0xff));
            mDrawable.draw(canvas);
            canvas.restoreToCount(count);
        }
    }

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every resize replaces all stars, so any motion in progress restarts from below the new
        // bottom edge.
        for (int i = 0; i < mStars.length; ++i) {
            final Star star = new Star();
            initializeStar(star, w, h);
            mStars[i] = star;
        }
    }

    // Pause and Resume code for the animation

    public void pause() {
        if (mTimeAnimator != null && mTimeAnimator.isRunning()) {
            mCurrentPlayTime = mTimeAnimator.getCurrentPlayTime();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mTimeAnimator.pause();
            }
        }
    }

    public void resume() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mTimeAnimator != null && mTimeAnimator.isPaused()) {
                // start() runs before setCurrentPlayTime so the restored time applies to the
                // now-running animator.
                mTimeAnimator.start();
                mTimeAnimator.setCurrentPlayTime(mCurrentPlayTime);
            }
        }
    }

    public void startAnimationStar() {
        if (mTimeAnimator != null) {
            mTimeAnimator.start();
        }
    }

    public void stopAnimationStar() {
        if (mTimeAnimator != null) {
            mTimeAnimator.end();
        }
    }

    public static class Star {
        public float x;
        public float y;
        public float alpha;
        public float scale;
        public float speed;

        /**
         * Only the enclosing view can create stars.
         */
        private Star() {
        }
    }

    public StarAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StarAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
