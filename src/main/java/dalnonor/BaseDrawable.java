/*
 * Fills a rectangle of the given width and height with the style's background color, using white
 * when that color is -1; CommonDrawable and HoloDrawable extend it to draw their skins.
 */
package dalnonor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.wx.wheelview.widget.WheelView;

public class BaseDrawable extends Drawable {

  public WheelView.WheelViewStyle style;
  public int width;
  public int height;
  public Paint paint;

  public BaseDrawable(int width, int height, WheelView.WheelViewStyle style) {
    this.width = width;
    this.height = height;
    this.style = style;
    initPaint();
  }

  public final void initPaint() {
    paint = new Paint();
    paint.setColor(style.backgroundColor == -1 ? Color.WHITE : style.backgroundColor);
  }

  @Override public void draw(Canvas canvas) {
    canvas.drawRect(0, 0, width, height, paint);
  }

  /**
   * Alpha and color filters are ignored here, so this drawable always paints at the paint's own
   * color, and it reports unknown opacity.
   */
  @Override public void setAlpha(int alpha) {

  }

  @Override public void setColorFilter(ColorFilter colorFilter) {

  }

  @Override public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }
}
