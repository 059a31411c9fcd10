/*
 * A deprecated request whose reply arrives in chunks gathered by a ResponseBuffer. The manager
 * files it under that buffer instead of a command key. Each chunk the buffer accepts resets
 * lastSentTime, so the timeout counts from the latest chunk, and success hands back the buffer's
 * whole chunk list.
 */
package request;

import ble.device.BaseBleManager;

import app.ble2.BleCommand;
import app.ble2.EventBus;

@Deprecated
public class BufferedRequest extends BleRequest {

  public ResponseBuffer buffer;

  public static final int DEFAULT_TIMEOUT_MS = 20000;

  public BufferedRequest(BaseBleManager commonBleManager, BleCommand command,
      ResponseBuffer buffer) {
    super(commonBleManager, command);
    this.buffer = buffer;
    // 20000 ms instead of the base 5000 ms, to leave room for multi-chunk replies.
    timeoutMs = DEFAULT_TIMEOUT_MS;
    bindBuffer(buffer);
  }

  public BufferedRequest(BaseBleManager commonBleManager, BleCommand command,
      ResponseBuffer buffer, int timeoutMs) {
    super(commonBleManager, command);
    this.buffer = buffer;
    this.timeoutMs = timeoutMs;
    bindBuffer(buffer);
  }

  /**
   * With a 20000 ms timeout, a chunk arriving 15000 ms after sending moves the timeout point to
   * 35000 ms.
   */
  private void updateLastSentTime() {
    lastSentTime = System.currentTimeMillis();
  }

  private void notifyResult2(Object data) {
    resultCallback.onSuccess(data);
  }

  /**
   * Mirrors the base succeed but removes the buffer entry instead of a command-key callback.
   */
  @Override
  public void succeed(Object data) {
    finished = true;
    notifyObservers();
    removeObserver(manager.getAddressHolder());
    EventBus.getInstance().unregister(this);
    manager.removeMultipleRequest(buffer);
    if (resultCallback != null) {
      handler.post(() -> notifyResult2(data));
    }
  }

  // 每收到一个chunk就刷新发送时间，避免分包接收过程中超时
  public final void bindBuffer(ResponseBuffer buffer) {
    buffer.setListener(this::updateLastSentTime);
  }

  @Override
  public void onDataReceived(byte[] bytes, boolean isLast) {
    // Any call, last or not, completes with the chunks gathered so far; the bytes argument is not
    // used, since data reaches the list through the buffer.
    responseReceived = true;
    succeed(buffer.getChunks());
  }

  @Override
  public void execute() {
    addObserver(manager.getAddressHolder());
    EventBus.getInstance().unregister(this);
    EventBus.getInstance().register(this);

    // The request is filed under its buffer, replacing any earlier entry for it.
    manager.removeMultipleRequest(buffer);
    manager.addMultipleRequest(buffer, this);

    sendCommand();
  }
}
