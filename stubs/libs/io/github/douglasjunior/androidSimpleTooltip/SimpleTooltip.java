// Stand-in for Android Simple Tooltip (io.github.douglasjunior.androidSimpleTooltip), which no registry serves: only the members this app calls.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * A popup with the given layout and an arrow, shown above or below its anchor view.
 */
public class SimpleTooltip {

    private final Builder builder;
    private final PopupWindow popupWindow;
    private final LinearLayout rootView;
    private final View contentView;

    private SimpleTooltip(final Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        contentView = LayoutInflater.from(context).inflate(builder.contentLayout, null, false);
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        int arrowSize = Math.round(12 * context.getResources().getDisplayMetrics().density);
        View arrow = new ArrowView(context, builder.arrowColor, builder.gravity == Gravity.TOP);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize * 2, arrowSize);
        // Any gravity but TOP puts the tooltip below the anchor here, while the library can also
        // place it at the start, at the end or in the centre.
        if (builder.gravity == Gravity.TOP) {
            rootView.addView(contentView);
            rootView.addView(arrow, arrowParams);
        } else {
            rootView.addView(arrow, arrowParams);
            rootView.addView(contentView);
        }
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setTouchable(true);
        if (builder.dismissOnInsideTouch) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        View anchor = builder.anchorView;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = location[0] + (anchor.getWidth() - rootView.getMeasuredWidth()) / 2;
        int y = builder.gravity == Gravity.TOP
                ? location[1] - rootView.getMeasuredHeight()
                : location[1] + anchor.getHeight();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean pointsDown;

        ArrowView(Context context, int color, boolean pointsDown) {
            super(context);
            this.pointsDown = pointsDown;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            int w = getWidth();
            int h = getHeight();
            if (pointsDown) {
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w / 2f, h);
            } else {
                path.moveTo(0, h);
                path.lineTo(w, h);
                path.lineTo(w / 2f, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int gravity = Gravity.BOTTOM;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private boolean focusable;
        private int arrowColor = Color.BLACK;
        private int contentLayout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        /**
         * The flag is ignored here; in the library a modal tooltip blocks touches on the views
         * outside it.
         */
        public Builder modal(boolean modal) {
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder contentView(int contentLayout) {
            this.contentLayout = contentLayout;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /**
         * Nothing is checked here, unlike the library's build, which throws when no anchor view
         * was given; here show fails on the null anchor instead.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
