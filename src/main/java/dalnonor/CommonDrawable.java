/*
 * Draws the Common wheel skin. It fills the background, highlights the middle visible row and
 * draws lines above and below it, fades shadows over the first and last row heights, and draws the
 * left and right borders. Row positions come from visibleCount and itemHeight.
 */
package dalnonor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import com.wx.wheelview.widget.WheelView;

import com.wx.wheelview.common.WheelColors;

public class CommonDrawable extends BaseDrawable {

  /**
   * Both shadows use this array: topShadow runs it top to bottom and bottomShadow bottom to top,
   * so each starts from the first color at its outer edge.
   */
  public static final int[] GRADIENT_COLORS =
      new int[]{-15658735, 11184810, 11184810};
  public Paint backgroundPaint;
  public Paint highlightPaint;
  public Paint linePaint;
  public Paint borderPaint;
  public GradientDrawable topShadow =
      new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
  public GradientDrawable bottomShadow =
      new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);
  public int visibleCount;
  public int itemHeight;

  public CommonDrawable(int width, int height, WheelView.WheelViewStyle style, int visibleCount, int itemHeight) {
    super(width, height, style);
    this.visibleCount = visibleCount;
    this.itemHeight = itemHeight;
    initPaints();
  }

  private void initPaints() {
    backgroundPaint = new Paint();
    // An unset background (-1) falls back to WheelColors.solid here, not to the white used by the
    // inherited paint, which this class's draw never uses.
    backgroundPaint.setColor(style.backgroundColor == -1 ? WheelColors.solid : style.backgroundColor);
    highlightPaint = new Paint();
    highlightPaint.setColor(WheelColors.highlight);
    linePaint = new Paint();
    linePaint.setColor(WheelColors.holoBg);
    linePaint.setStrokeWidth(2f);
    borderPaint = new Paint();
    borderPaint.setStrokeWidth(6f);
    borderPaint.setColor(WheelColors.border);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawRect(0, 0, width, height, backgroundPaint);
    // With no row height there is no row geometry, so only the background is drawn.
    if (itemHeight == 0) return;
    // The middle row starts at integer visibleCount / 2 rows down. For example, visibleCount 5 and
    // itemHeight 40 give 2 rows, so the highlight spans y 80 to 120; an even count of 4 also gives
    // 80 to 120, the third of four rows.
    canvas.drawRect(0, visibleCount / 2 * itemHeight, width, (visibleCount / 2 + 1) * itemHeight,
        highlightPaint);
    canvas.drawLine(0, visibleCount / 2 * itemHeight, width, (visibleCount / 2) * itemHeight,
        linePaint);
    canvas.drawLine(0, (visibleCount / 2 + 1) * itemHeight, width,
        (visibleCount / 2 + 1) * itemHeight, linePaint);
    // Each shadow covers one row height at its edge of the full drawable height.
    topShadow.setBounds(0, 0, width, itemHeight);
    topShadow.draw(canvas);
    bottomShadow.setBounds(0, height - itemHeight, width, height);
    bottomShadow.draw(canvas);
    // draw border
    canvas.drawLine(0, 0, 0, height, borderPaint);
    canvas.drawLine(width, 0, width, height, borderPaint);
  }
}
