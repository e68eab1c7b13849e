/*
 * An image view that draws its drawable normally. While no drawable is set and running is true, it
 * draws a ProgressDrawable inside the padding instead and posts that drawable back to the view
 * after delay ms. The colors, ray count and delay are read from attributes and copied into a new
 * ProgressDrawable once, at construction, so changing these fields afterward does not reach it.
 * running is a plain field, and with it false and no drawable nothing is drawn.
 */
package ru.seldaren.android.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ProgressDrawable;
import unnamed.R;

public class ProgressableImageView extends AppCompatImageView
{

  public int backgroundColor = Color.TRANSPARENT;
  public int rayColor = Color.GRAY;
  /**
   * Defaults for the drawable's ray count and its delay in milliseconds.
   */
  public int numRays = 10;
  public int delay = 80;

  /**
   * Suggested minimum size, recorded once at construction.
   */
  public int minWidth;
  public int minHeight;

  public ProgressDrawable progressDrawable;
  public boolean running;

  public ProgressableImageView(Context context)
  {
    super(context);
    initDrawable();
  }

  public ProgressableImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    readAttributes(context, attrs);
    initDrawable();
  }

  public ProgressableImageView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    initDrawable();
  }

  public final void readAttributes(Context context, AttributeSet attrs)
  {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressableImageView);
    backgroundColor = ta.getColor(R.styleable.ProgressableImageView_backgroundColor, backgroundColor);
    rayColor = ta.getColor(R.styleable.ProgressableImageView_rayColor, rayColor);
    numRays = ta.getInteger(R.styleable.ProgressableImageView_numRays, numRays);
    delay = ta.getInteger(R.styleable.ProgressableImageView_delay, delay);
    ta.recycle();
  }

  public final void initDrawable()
  {
    // The drawable keeps this view, and onDraw later posts through that reference.
    ProgressDrawable drawable = new ProgressDrawable(this);
    drawable.backgroundPaint.setColor(backgroundColor);
    drawable.rayPaint.setColor(rayColor);
    drawable.numRays = numRays;
    drawable.delay = delay;
    progressDrawable = drawable;

    // Taken after the attributes are read, from whatever minimum the view holds at construction.
    minWidth = getSuggestedMinimumWidth();
    minHeight = getSuggestedMinimumHeight();
  }

  @Override
  public final void onDraw(Canvas canvas)
  {
    if (getDrawable() != null)
    {
      // A set image always wins over the progress animation.
      super.onDraw(canvas);
    }
    else if (running)
    {
      // Confines the animation to the area inside the padding.
      progressDrawable.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
      progressDrawable.draw(canvas);
      // schedule the next animation frame
      progressDrawable.view.removeCallbacks(progressDrawable);
      progressDrawable.view.postDelayed(progressDrawable, progressDrawable.delay);
    }
  }

}
