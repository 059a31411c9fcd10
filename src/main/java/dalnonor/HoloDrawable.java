/*
 * Draws the Holo wheel skin as a filled background with two horizontal lines around the middle
 * visible row. Line width and color come from the style when set and from defaults otherwise.
 */
package dalnonor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.wx.wheelview.widget.WheelView;

import com.wx.wheelview.common.WheelColors;

public class HoloDrawable extends BaseDrawable {

  public Paint backgroundPaint;
  public Paint linePaint;
  public int visibleCount;
  public int itemHeight;

  public HoloDrawable(int width, int height, WheelView.WheelViewStyle style, int visibleCount, int itemHeight) {
    super(width, height, style);
    this.visibleCount = visibleCount;
    this.itemHeight = itemHeight;
    initPaints();
  }

  private void initPaints() {
    backgroundPaint = new Paint();
    backgroundPaint.setColor(style.backgroundColor == -1 ? Color.WHITE : style.backgroundColor);
    linePaint = new Paint();
    // -1 marks an unset style value: the width then defaults to 3 px and the color to
    // WheelColors.holoLine.
    linePaint.setStrokeWidth(style.holoBorderWidth == -1 ? 3.0f : style.holoBorderWidth);
    linePaint.setColor(style.holoBorderColor == -1 ? WheelColors.holoLine : style.holoBorderColor);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawRect(0, 0, width, height, backgroundPaint);
    // A zero row height leaves only the filled background.
    if (itemHeight == 0) return;
    // For visibleCount 3 and itemHeight 50, integer division gives 1, so the lines sit at y 50 and
    // y 100 around the second row.
    canvas.drawLine(0, visibleCount / 2 * itemHeight, width, (visibleCount / 2) * itemHeight,
        linePaint);
    canvas.drawLine(0, (visibleCount / 2 + 1) * itemHeight, width,
        (visibleCount / 2 + 1) * itemHeight, linePaint);
  }
}
