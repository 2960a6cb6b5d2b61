/*
 * Shows a set of centred ripples that grow and fade out, repeating without end. The constructor
 * reads the style attributes and adds one child per ripple. If a scale is given, it also builds
 * the animators; otherwise onLayout derives the scale from the view size and builds them then. b
 * requests a start and c stops. A start requested before the first layout is remembered in E and
 * replayed from onLayout.
 */
package com.dranovex.library;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

import me.direct4.business.R;

public class RippleBackground extends FrameLayout {
    // plays all ripple animators together
    public AnimatorSet z;
    // true while the animation runs
    public boolean x;
    // true once a start was requested
    public boolean E;
    /**
     * Holds three animators per ripple, in the order scale X, scale Y, alpha.
     */
    public ArrayList<Animator> B;
    // start delay between two ripples
    public int u;
    // duration of one ripple
    public int w;
    // optional drawable drawn instead of a circle
    public Drawable y;
    // true after the first layout pass
    public boolean D;
    /**
     * Shared params for every ripple: a square with a side of twice the radius, centred (gravity
     * 17 is centre).
     */
    public FrameLayout.LayoutParams A;
    // final scale of a ripple, negative until computed from the layout
    public float v;
    /**
     * Paint for ripples without a drawable. It fills or strokes according to the ripple type
     * attribute.
     */
    public Paint t;
    /**
     * Holds the ripple views in the order they were added. Each index sets that ripple's start
     * delay.
     */
    public ArrayList<a_2> C;

    public RippleBackground(final Context context, final AttributeSet set) {
        super(context, set);
        this.x = false;
        this.y = null;
        this.C = new ArrayList<a_2>();
        this.D = false;
        this.E = false;
        // In the layout editor all setup is skipped, so paint, params and animators stay null.
        if (this.isInEditMode()) {
            return;
        }
        if (set != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.RippleBackground);
            final int color = obtainStyledAttributes.getColor(0, this.getResources().getColor(R.color.rippelColor));
            final float dimension = obtainStyledAttributes.getDimension(3, this.getResources().getDimension(R.dimen.rippleRadius));
            this.w = obtainStyledAttributes.getInt(1, 3000);
            final int rippleAmount = obtainStyledAttributes.getInt(4, 6);
            this.v = obtainStyledAttributes.getFloat(5, -1.0f);
            final int rippleType = obtainStyledAttributes.getInt(6, 0);
            this.y = obtainStyledAttributes.getDrawable(2);
            obtainStyledAttributes.recycle();
            // This spreads the ripple starts evenly over one duration. With the defaults, 3000 / 6
            // = 500, so ripples start at 0, 500, … 2500 ms. A ripple amount of zero throws
            // ArithmeticException here.
            this.u = this.w / rippleAmount;
            (this.t = new Paint()).setAntiAlias(true);
            if (rippleType == 0) {
                this.t.setStyle(Paint.Style.FILL);
            }
            else {
                this.t.setStyle(Paint.Style.STROKE);
            }
            this.t.setColor(color);
            // For example, a 50 px radius gives a 100 x 100 square.
            final int size = (int)(dimension * 2.0f);
            (this.A = new FrameLayout.LayoutParams(size, size)).gravity = 17;
            (this.z = new AnimatorSet()).setInterpolator(new AccelerateDecelerateInterpolator());
            this.B = new ArrayList<Animator>();
            for (int i = 0; i < rippleAmount; ++i) {
                final a_2 rippleCircle = new a_2(this.getContext());
                final Drawable drawable = this.y;
                if (drawable != null) {
                    rippleCircle.setImageDrawable(drawable);
                }
                this.addView(rippleCircle, this.A);
                this.C.add(rippleCircle);
            }
            // A negative scale defers building the animators to onLayout, which computes the scale
            // there.
            if (this.v >= 0.0f) {
                this.a();
            }
            return;
        }
        // Reached only when the attribute set is null.
        throw new IllegalArgumentException("Attributes should be provided to this view,");
    }

    /**
     * Builds scale X, scale Y and alpha animators for every ripple. Scale runs from 1 to v and
     * alpha from 1 to 0, each lasting w ms and delayed by u times the ripple index. All of them
     * are then registered to play together.
     */
    public final void a() {
        for (int i = 0; i < this.C.size(); ++i) {
            final a_2 rippleCircle = this.C.get(i);
            final ObjectAnimator translationX = ObjectAnimator.ofFloat(rippleCircle, "ScaleX", new float[] { 1.0f, this.v });
            // A repeat count of -1 is ValueAnimator.INFINITE and mode 1 is RESTART, so each cycle
            // jumps back to the start values.
            translationX.setRepeatCount(-1);
            translationX.setRepeatMode(1);
            translationX.setStartDelay((long)(this.u * i));
            translationX.setDuration((long)this.w);
            this.B.add(translationX);
            final ObjectAnimator translationY = ObjectAnimator.ofFloat(rippleCircle, "ScaleY", new float[] { 1.0f, this.v });
            translationY.setRepeatCount(-1);
            translationY.setRepeatMode(1);
            translationY.setStartDelay((long)(this.u * i));
            translationY.setDuration((long)this.w);
            this.B.add(translationY);
            final ObjectAnimator alpha = ObjectAnimator.ofFloat(rippleCircle, "Alpha", new float[] { 1.0f, 0.0f });
            alpha.setRepeatCount(-1);
            alpha.setRepeatMode(1);
            alpha.setStartDelay((long)(this.u * i));
            alpha.setDuration((long)this.w);
            this.B.add(alpha);
        }
        this.z.playTogether(this.B);
    }

    /**
     * Records the request, then starts only if the view has been laid out and is not already
     * running. The ripples are created invisible, so they are shown first.
     */
    public final void b() {
        this.E = true;
        if (this.D && !this.x) {
            for (final a_2 rippleCircle : this.C) {
                rippleCircle.setVisibility(View.VISIBLE);
            }
            this.z.start();
            this.x = true;
        }
    }

    /**
     * Clears the pending request so that a later layout does not restart the ripples. The set is
     * ended only if it is running.
     */
    public final void c() {
        this.E = false;
        if (this.x) {
            this.z.end();
            this.x = false;
        }
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Marks the view as laid out, so b may now start the animation.
        this.D = true;
        if (this.v < 0.0f) {
            // The scale is the shorter side divided by the ripple diameter. For example, a 600 x
            // 400 view with 100 px ripples gives 400 / 100 = 4, so ripples grow to span the
            // shorter side. The scale is then non-negative, so this runs once.
            this.v = (float)Math.min(right - left, bottom - top) / this.A.width;
            this.a();
        }
        // Replays a start that was requested before the first layout.
        if (this.E) {
            this.b();
        }
    }

    /**
     * One ripple view. It starts invisible (4 is INVISIBLE) until b shows it. It draws the
     * drawable if one is configured, and otherwise draws a circle with the shared paint.
     */
    public final class a_2 extends ImageView {
        public a_2(final Context context) {
            super(context);
            this.setVisibility(4);
        }

        @Override
        public final void onDraw(final Canvas canvas) {
            if (RippleBackground.this.y != null) {
                super.onDraw(canvas);
                return;
            }
            // The radius is half the shorter side, with integer division, and the circle is
            // centred at (radius, radius). For a 100 x 100 view that is a radius of 50 at (50,
            // 50).
            final float radius = Math.min(this.getWidth(), this.getHeight()) / 2;
            canvas.drawCircle(radius, radius, radius, RippleBackground.this.t);
        }
    }
}
