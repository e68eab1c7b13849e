/*
 * A seek bar that writes a number under each step of its track. The label paint gets its size and
 * color from XML attributes, or from the defaults of 36 px and black. onDraw labels progress
 * positions 0 to max with the values 1 to max+1, spaced evenly across the width inside the
 * padding.
 */
package ru.seldaren.android.widget.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import unnamed.R;

public class TextSeekBar extends AppCompatSeekBar
{

  /**
   * One paint is shared by all labels. The setters change it without invalidating, so a change
   * shows at the next redraw.
   */
  public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Scratch rectangle that is refilled with each label's bounds during onDraw.
   */
  public final Rect textBounds = new Rect();

  public TextSeekBar(Context context)
  {
    super(context);
    // These defaults match the fallbacks used in readAttributes.
    setTextSize(36f);
    setTextColor(Color.BLACK);
  }

  public TextSeekBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  public final void readAttributes(Context context, AttributeSet attrs)
  {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextSeekBar);

    // getDimension returns pixels, and the 36 fallback is taken as raw pixels.
    setTextSize(ta.getDimension(R.styleable.TextSeekBar_textSize, 36f));
    setTextColor(ta.getColor(R.styleable.TextSeekBar_textColor, Color.BLACK));

    ta.recycle();
  }

  @Override
  public final synchronized void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    int maxValue = getMax();
    if (maxValue > 0)
    {
      int paddingStart = getPaddingLeft();
      int paddingEnd = getPaddingRight();
      // Pixel width of one step. For example, width 300, padding 15 on each side and max 9 give dx
      // 30.
      float dx = (getWidth() - paddingStart - paddingEnd) / (float) maxValue;

      // The inclusive bound draws max+1 labels, one for each reachable progress value.
      for (int i = 0; i <= maxValue; i++)
      {
        String text = String.valueOf(i + 1);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // Centers each label on its step. With dx 30, i = 2 and a label "3" that is 10 px wide, x
        // = 15 + 60 - 5 = 70.
        float textX = paddingStart + dx * i - textBounds.width() / 2F;
        // Puts the baseline below the vertical middle by twice the text height, so the labels sit
        // under the track.
        float textY = getHeight() / 2F + textBounds.height() * 2;
        canvas.drawText(text, 0, text.length(), textX, textY, textPaint);
      }
    }
  }

  public void setTextSize(float textSize)
  {
    textPaint.setTextSize(textSize);
  }

  public void setTextColor(int textColor)
  {
    textPaint.setColor(textColor);
  }

}
