/*
 * Sends one BLE command and completes on its final reply. execute registers the request with the
 * address holder, EventBus and the manager under command.key, then sends. Each send stamps
 * lastSentTime and counts an attempt; onTimeChange resends or fails with -5 once time runs out. A
 * last chunk succeeds with the parser's result or a hex string.
 */
package request;

import android.bluetooth.BluetoothDevice;

import ble.device.BaseBleManager;



import app.util3.BleLogger;
import app.util3.Converter;

import no.nordicsemi.android.ble.data.Data;

import app.ble2.BleCommand;
import app.ble2.EventBus;

public class BleRequest<T> extends ObservableDataCallback {

  /**
   * Cleared again by a non-last chunk, which lets a timeout resend the command.
   */
  public boolean responseReceived;

  public BleCommand command;

  public ResponseParser<T> parser;
  /**
   * @param command required
   */
  public BleRequest(BaseBleManager commonBleManager, BleCommand command) {
    super(commonBleManager);
    responseReceived = false;
    this.command = command;
  }

  /**
   * @param parser required
   */
  public BleRequest(BaseBleManager commonBleManager, BleCommand command, ResponseParser<T> parser) {
    super(commonBleManager);
    responseReceived = false;
    this.command = command;
    this.parser = parser;
  }

  /**
   * A failed write fails the whole request with the link status as the reason.
   */
  private void onDisconnected(BluetoothDevice device, int status) {
    BleLogger.info("sendFirstCommand", String.format("status:%s", status));
    fail2(status, "device is disconnected");
  }

  public void sendCommand() {
    lastSentTime = System.currentTimeMillis();
    // Without a protocol spec, a default Data with no command bytes is written.
    Data data = new Data();
    if (manager.getProtocolSpec() != null) {
      data = manager.getProtocolSpec().encodeCommand(command);
    }
    manager.writeData(data)
        .fail(this::onDisconnected)
        .enqueue();
    // Counts every send, the first included, against maxAttempts.
    attemptCount++;
  }

  /**
   * With maxAttempts 3 and timeoutMs 5000, a resend goes out after more than 5000 ms without a
   * reply, up to three sends in all. Once attemptCount reaches 3, a check more than 5000 ms after
   * the last send fails with -5.
   */
  @Override
  public void onTimeChange(long currentTime) {
    // lastSentTime of -1 means nothing has been sent, so time checks do nothing until the first
    // send.
    if (!finished && lastSentTime != -1L) {
      // if finished, return
      if (attemptCount < maxAttempts && currentTime - lastSentTime > timeoutMs) {
        if (!responseReceived) {
          sendCommand();
        }
      } else if (attemptCount >= maxAttempts && currentTime - lastSentTime > timeoutMs) {
        fail2(-5, "request timeout");
      }
    }
  }

  @Override
  public void onDataReceived(byte[] bytes, boolean isLast) {
    if (isLast) {
      responseReceived = true;
      if (parser != null) {
        succeed(parser.parse(bytes));
      } else {
        // Without a parser, the result is the bytes as a hex string, cast unchecked to T.
        succeed((T) Converter.toHexString(bytes, true));
      }
    } else {
      responseReceived = false;
    }
  }

  @Override
  public void execute() {
    addObserver(manager.getAddressHolder());
    // Removing before adding, here and with the manager, lets execute run again on the same
    // request and still leave one set of registrations.
    EventBus.getInstance().unregister(this);
    EventBus.getInstance().register(this);
    manager.removeRequestCallback(this);
    // The request is filed under command.key; succeed and fail2 later take it out with
    // removeRequestCallback(this).
    manager.addRequestCallback(command.key, this);
    sendCommand();
  }
}
