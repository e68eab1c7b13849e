/*
 * A captcha container holding one inflated layout: an optional title, `size` rows that each pair a
 * TextSeekBar with an image of a random target number, and a button. The setters, and XML
 * attributes for the colors and text size, only store values. buildCaptcha reads them, discards
 * any earlier content and targets, builds the rows and attaches a CaptchaButtonListener that gets
 * this view, the row holder and the callback. getTextSeekBars and getImageViews return the row
 * widgets in row order, so index i lines up with answers.get(i). The view accessors throw until a
 * build has run. Layout measures and centers only the first child.
 */
package ru.seldaren.android.widget.captcha;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ru.seldaren.android.widget.bar.TextSeekBar;

import unnamed.CaptchaButtonListener;
import unnamed.CaptchaListener;
import unnamed.R;
import unnamed.TextDrawable;

public class SeekCaptchaView extends ViewGroup
{

  /**
   * Declares no members. buildCaptcha takes a CaptchaListener instead.
   */
  public interface CaptchaCallback {
  }

  /**
   * Supplies the target number for each row.
   */
  public final Random random = new Random();
  /**
   * Targets are appended in row order, one per row built. A new build clears them first.
   */
  public final ArrayList<Integer> answers = new ArrayList<>();

  public String title;
  /**
   * Number of values on each bar. The bars run from 1 to max, and so do the targets. max must be
   * at least 2: with 1 the reroll loop in buildCaptcha can never end, and 0 or less makes nextInt
   * throw.
   */
  public int max = 10;
  /**
   * Number of rows that buildCaptcha creates.
   */
  public int size = 1;

  public int imageBackgroundColor = Color.WHITE;
  public int imageTextColor = Color.BLACK;
  public float seekBarTextSize = 36F;
  public int seekBarTextColor = Color.BLACK;

  /**
   * Root of the inflated captcha layout. It is null until the first build, and the accessors test
   * it.
   */
  public View captchaView = null;

  public SeekCaptchaView(Context context)
  {
    super(context);
  }

  public SeekCaptchaView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    readAttributes(context, attrs);
  }

  public SeekCaptchaView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  /**
   * Only the attribute constructors call this. The values are used when rows are built, so later
   * setters still win if they are called before buildCaptcha.
   */
  public final void readAttributes(Context context, AttributeSet attrs)
  {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SeekCaptchaView);
    imageBackgroundColor = ta.getColor(R.styleable.SeekCaptchaView_imageBackgroundColor, imageBackgroundColor);
    imageTextColor = ta.getColor(R.styleable.SeekCaptchaView_imageTextColor, imageTextColor);
    seekBarTextSize = ta.getDimension(R.styleable.SeekCaptchaView_seekBarTextSize, seekBarTextSize);
    seekBarTextColor = ta.getColor(R.styleable.SeekCaptchaView_seekBarTextColor, seekBarTextColor);
    ta.recycle();
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int contentWidth = 0, contentHeight = 0;
    // Only the first child counts. buildCaptcha keeps exactly one.
    View child = getChildAt(0);

    if ((child != null) && (child.getVisibility() != GONE))
    {
      measureChild(child, widthMeasureSpec, heightMeasureSpec);

      contentWidth = child.getMeasuredWidth();
      contentHeight = child.getMeasuredHeight();
    }

    contentWidth = Math.max(contentWidth, getSuggestedMinimumWidth());
    contentHeight = Math.max(contentHeight, getSuggestedMinimumHeight());

    // resolveSize keeps the content size under AT_MOST unless the limit is smaller, takes the spec
    // size under EXACTLY and keeps the content size under UNSPECIFIED.
    int actualWidth = View.resolveSize(contentWidth, widthMeasureSpec);
    int actualHeight = View.resolveSize(contentHeight, heightMeasureSpec);
    setMeasuredDimension(actualWidth, actualHeight);
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    View child = getChildAt(0);
    if ((child != null) && (child.getVisibility() != GONE))
    {
      int childWidth = child.getMeasuredWidth();
      int childHeight = child.getMeasuredHeight();

      // Centers the child in this view's own bounds and ignores padding. For example, a width of
      // 400 with a child of 300 gives a left edge of 50.
      int layoutLeft = (right - left - childWidth) / 2;
      int layoutTop = (bottom - top - childHeight) / 2;

      child.layout(layoutLeft, layoutTop, layoutLeft + childWidth, layoutTop + childHeight);
    }
  }

  public final void buildCaptcha(CaptchaListener captchaCallback)
  {
    // Inflating with a null parent drops the root's XML layout params, so the next line sets them
    // by hand.
    View childView = LayoutInflater.from(getContext()).inflate(R.layout.seek_captcha_view, null, false);
    childView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    // A new build replaces the previous captcha and its targets.
    removeAllViews();
    answers.clear();
    addView(childView);
    captchaView = childView;

    TextView titleTextView = getTitleView();
    // A null title hides the title view instead of showing empty text.
    if (title != null)
    {
      titleTextView.setText(title);
    }
    else
    {
      titleTextView.setVisibility(GONE);
    }

    LinearLayout itemViewHolder = getItemHolder();
    // Clears any rows the layout file may already hold, so that the holder ends up with exactly
    // size rows.
    if (itemViewHolder.getChildCount() > 0)
    {
      itemViewHolder.removeAllViews();
    }

    for (int i = 0; i < size; i++)
    {
      @SuppressLint("InflateParams")
      View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.seek_captcha_view_item, null, false);

      TextSeekBar seekBar = viewItem.findViewById(R.id.seek_bar);
      seekBar.setTextSize(seekBarTextSize);
      seekBar.setTextColor(seekBarTextColor);
      // Progress runs from 0 to max-1, which TextSeekBar labels 1 to max.
      seekBar.setMax(max - 1);

      // The label under the bar's starting position.
      int textValue = seekBar.getProgress() + 1;
      int imageValue;

      // Rerolls until the target differs from the starting label. For example, with max 10 and a
      // start at label 1, the target lands in 2 to 10.
      do
      {
        imageValue = random.nextInt(max) + 1;
      }
      while (imageValue == textValue);

      ImageView imageView = viewItem.findViewById(R.id.seek_bar_image);
      imageView.setImageDrawable(new TextDrawable(String.valueOf(imageValue), imageBackgroundColor, imageTextColor));

      answers.add(imageValue);

      // Inserting at index i keeps row order matching the order of answers.
      itemViewHolder.addView(viewItem, i);
    }

    Button buttonView = getButton();
    // Each build attaches a fresh listener that is bound to the new row holder.
    buttonView.setOnClickListener(new CaptchaButtonListener(this, itemViewHolder, captchaCallback));
  }

  /**
   * Throws IllegalArgumentException before the first build, as do getTitleView and getButton.
   */
  private LinearLayout getItemHolder()
  {
    if (captchaView != null)
    {
      return captchaView.findViewById(R.id.seek_view_item_holder);
    }
    throw new IllegalArgumentException("View must be build");
  }

  public TextView getTitleView()
  {
    if (captchaView != null)
    {
      return captchaView.findViewById(R.id.captcha_title);
    }
    throw new IllegalArgumentException("View must be build");
  }

  public Button getButton()
  {
    if (captchaView != null)
    {
      return captchaView.findViewById(R.id.captcha_button);
    }
    throw new IllegalArgumentException("View must be build");
  }

  /**
   * size must not change after the last build. If the holder has fewer rows than size, getChildAt
   * returns null here.
   */
  public List<TextSeekBar> getTextSeekBars()
  {
    List<TextSeekBar> textSeekBars = new ArrayList<>(size);
    ViewGroup itemViewHolder = getItemHolder();

    for (int i = 0; i < size; i++)
    {
      View viewItem = itemViewHolder.getChildAt(i);
      TextSeekBar textSeekBar = viewItem.findViewById(R.id.seek_bar);

      textSeekBars.add(textSeekBar);
    }

    return textSeekBars;
  }

  public List<ImageView> getImageViews()
  {
    List<ImageView> imageViews = new ArrayList<>(size);
    ViewGroup itemViewHolder = getItemHolder();

    for (int i = 0; i < size; i++)
    {
      View viewItem = itemViewHolder.getChildAt(i);
      ImageView imageView = viewItem.findViewById(R.id.seek_bar_image);

      imageViews.add(imageView);
    }

    return imageViews;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  /**
   * Like the other setters, this takes effect at the next buildCaptcha only.
   */
  public void setMax(int max)
  {
    this.max = max;
  }

  public void setSize(int size)
  {
    this.size = size;
  }

  public void setImageBackgroundColor(int imageBackgroundColor)
  {
    this.imageBackgroundColor = imageBackgroundColor;
  }

  public void setImageTextColor(int imageTextColor)
  {
    this.imageTextColor = imageTextColor;
  }

  public void setSeekBarTextSize(float seekBarTextSize)
  {
    this.seekBarTextSize = seekBarTextSize;
  }

  public void setSeekBarTextColor(int seekBarTextColor)
  {
    this.seekBarTextColor = seekBarTextColor;
  }

}
