/*
 * Draws an animated spinner drawable inside a View. Each constructor fills the four public
 * settings, from XML attributes when an AttributeSet is given, and then calls initSpinner, which
 * copies them into a new SpinnerDrawable. Swapping that order would build the spinner from the
 * defaults. On every draw, onDraw fits the spinner to the padded area, draws it and queues the
 * spinner itself as a delayed callback on its host.
 */
package ru.seldaren.android.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import unnamed.SpinnerDrawable;
import unnamed.R;

/**
 * Spinner view. The four public fields are copied into the spinner once, by initSpinner. Changing
 * a field afterwards reaches the spinner only if initSpinner runs again, except the background
 * colour, which setBackgroundColor also gives the spinner.
 */
public class ProgressView extends View
{
    @ColorInt
    public int   backgroundColor = Color.TRANSPARENT;
    @ColorInt
    public int         rayColor = Color.GRAY;
    public int            numRays = 10;
    /**
     * Wait handed to postDelayed after each draw; onDraw reads it through the spinner's copy.
     */
    public int              delay = 80;

    public SpinnerDrawable spinner;

    public ProgressView(Context context) {
        super(context);
        initSpinner();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initSpinner();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initSpinner();
    }

    /**
     * Builds a new drawable on each call and swaps it in, so any settings changed since the last
     * call take effect here. Because it is final, the constructors never run a subclass override.
     */
    public final void initSpinner() {
        SpinnerDrawable spinner = new SpinnerDrawable(this);
        spinner.backgroundPaint.setColor(backgroundColor);
        spinner.rayPaint.setColor(rayColor);
        spinner.numRays = numRays;
        spinner.delay = delay;
        this.spinner = spinner;
    }

    /**
     * Each default is the field's current value, so any attribute missing from the XML keeps the
     * initial setting. The TypedArray is recycled last and must not be read after that.
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        this.backgroundColor =
                typedArray.getColor(R.styleable.ProgressView_backgroundColor, backgroundColor);
        this.rayColor =
                typedArray.getColor(R.styleable.ProgressView_rayColor, rayColor);
        this.numRays =
                typedArray.getInteger(R.styleable.ProgressView_numRays, numRays);
        this.delay =
                typedArray.getInteger(R.styleable.ProgressView_delay, delay);
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Bounds are the view minus its padding: a 100x80 view with 10 px padding on every side
        // gives (10, 10, 90, 70).
        spinner.setBounds(
                getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom()
        );

        spinner.draw(canvas);

        // schedule the next animation step
        spinner.host.removeCallbacks(spinner);
        // The removeCallbacks just above drops any step still queued, so frequent redraws leave
        // one pending callback instead of many.
        spinner.host.postDelayed(spinner, spinner.delay);
    }

    /**
     * Unlike the other setters, this updates the live spinner and invalidates the view; it does
     * not set View's own background.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        spinner.backgroundPaint.setColor(backgroundColor);
        invalidate();
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setNumRays(int numRays) {
        this.numRays = numRays;
    }

    public void setRayColor(int rayColor) {
        this.rayColor = rayColor;
    }
}
