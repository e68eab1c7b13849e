/*
 * An image view that stretches its drawable to fill its bounds. When no drawable is set, it draws
 * a placeholder: a filled circle, or a rounded square when radius is nonzero, in backgroundColor,
 * centered in the view with the text centered on top. Colors, text size and radius come from XML
 * attributes or the setters, and the typeface from its setter only. Each setter stores the value
 * and invalidates only when it differs from the current one.
 */
package ru.seldaren.android.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.R;

public class AvatarImageView extends AppCompatImageView
{

  /**
   * Its color is set anew on each placeholder draw.
   */
  public final Paint backgroundPaint = new Paint();
  public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

  public final RectF bounds = new RectF();

  /**
   * Placeholder fill color. It is kept here instead of in the view's own background.
   */
  public int backgroundColor = Color.WHITE;
  public String text = "";
  public float textSize = 36F;
  public int textColor = Color.BLACK;
  /**
   * A radius of 0 selects the circle, and any other value is the corner radius of the square.
   */
  public float radius = 0f;
  public Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

  public AvatarImageView(Context context)
  {
    super(context);
  }

  public AvatarImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  public final void readAttributes(Context context, AttributeSet attrs)
  {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageView);
    backgroundColor = ta.getColor(R.styleable.AvatarImageView_backgroundColor, backgroundColor);
    textSize = ta.getDimension(R.styleable.AvatarImageView_textSize, textSize);
    textColor = ta.getColor(R.styleable.AvatarImageView_textColor, textColor);
    radius = ta.getDimension(R.styleable.AvatarImageView_radius, radius);
    ta.recycle();
  }

  @Override
  public final void onDraw(Canvas canvas)
  {
    int w = getWidth(), h = getHeight();
    Drawable drawable = getDrawable();

    if (drawable != null)
    {
      // Stretches the drawable to the full view size and bypasses the scale type, padding and
      // super.onDraw.
      drawable.setBounds(0, 0, w, h);
      drawable.draw(canvas);
    }
    else
    {
      int saveCount = canvas.save();
      // Moves the origin to the view center so the shapes and text are drawn around (0,0).
      canvas.translate(w / 2f, h / 2f);

      backgroundPaint.setColor(backgroundColor);

      if (radius == 0)
      {
        // The diameter is the shorter side. For example, 200x120 gives a radius of 60.
        canvas.drawCircle(0, 0, Math.min(w, h) / 2f, backgroundPaint);
      }
      else
      {
        // A square whose side is the shorter view side, centered on the origin.
        bounds.set(-Math.min(w, h) / 2f, -Math.min(w, h) / 2f, Math.min(w, h) / 2f, Math.min(w, h) / 2f);
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
      }

      textPaint.setColor(textColor);
      textPaint.setTextSize(textSize);
      textPaint.setTypeface(typeface);

      // The layout width is the text's measured width, so the text is laid out on one line. text
      // must be non-null here.
      StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) textPaint.measureText(text), Layout.Alignment.ALIGN_NORMAL, 0F, 1F, false);
      // Shifts by half the layout's size so the text's center sits on the view center.
      canvas.translate(-staticLayout.getWidth() / 2f, -staticLayout.getHeight() / 2f);
      staticLayout.draw(canvas);

      // Undoes both translations so later drawing is not offset.
      canvas.restoreToCount(saveCount);
    }
  }

  @Override
  public void setBackgroundColor(int backgroundColor)
  {
    // Unlike View's version, this changes only the placeholder color and leaves the view
    // background as it is.
    if (this.backgroundColor != backgroundColor)
    {
      this.backgroundColor = backgroundColor;
      invalidate();
    }
  }

  public void setText(String text)
  {
    // A null text passes this check and is stored, but onDraw then needs a non-null string.
    if (!this.text.equals(text))
    {
      this.text = text;
      invalidate();
    }
  }

  public void setTextSize(float textSize)
  {
    if (this.textSize != textSize)
    {
      this.textSize = textSize;
      invalidate();
    }
  }

  public void setTextColor(int textColor)
  {
    if (this.textColor != textColor)
    {
      this.textColor = textColor;
      invalidate();
    }
  }

  public void setTypeface(Typeface typeface)
  {
    if (!this.typeface.equals(typeface))
    {
      this.typeface = typeface;
      invalidate();
    }
  }

  public void setRadius(float radius)
  {
    if (this.radius != radius)
    {
      this.radius = radius;
      invalidate();
    }
  }

}
