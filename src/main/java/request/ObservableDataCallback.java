/*
 * Base for BLE requests. It holds the manager, the timeout and retry settings, user callbacks and
 * task observers, and runs the shared lifecycle. start queues the task on the manager's address
 * holder, then calls the subclass's execute. succeed, fail2 and cancelSilently each mark the
 * request finished, tell the observers the device address, drop the address-holder observer,
 * unregister from EventBus and remove the manager's entry. User callbacks are posted to the main
 * thread, and the setters return this for chaining.
 */
package request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import ble.device.BaseBleManager;

import listener.TimeChangeListener;


import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ble.DataCallback;
import app.ble.FailureCallback;
import app.ble.ProgressCallback;
import app.ble.RequestListener;
import app.ble.ResultCallback2;
import app.ble.SuccessCallback;

import app.util3.BleLogger;

import no.nordicsemi.android.ble.callback.DataSentCallback;

import app.ble2.EventBus;

public abstract class ObservableDataCallback<T> implements DataCallback, TimeChangeListener, TaskObservable {

  public static String TAG = "BaseRequest";

  public BaseBleManager manager;

  /**
   * Milliseconds allowed since lastSentTime before subclasses resend or fail.
   */
  public int timeoutMs = 5000;

  public int maxAttempts = 3;

  /**
   * Incremented once per send by BleRequest.sendCommand.
   */
  public int attemptCount;

  /**
   * Once set, BleRequest.onTimeChange stops resending and failing; nothing shown resets it.
   */
  public boolean finished;

  public DataSentCallback dataSentCallback;

  public ProgressCallback progressCallback;

  public SuccessCallback<T> successCallback;

  public FailureCallback failureCallback;

  public ResultCallback2<T> resultCallback;
  /**
   * Bound to the main looper, so callbacks run on the main thread whichever thread completes the
   * request.
   */
  public Handler handler = new Handler(Looper.getMainLooper());
  public RequestListener listener;

  /**
   * -1 means no send yet.
   */
  public long lastSentTime = -1L;


  /**
   * Copy-on-write iteration uses a snapshot, so observers can be removed while notifyObservers
   * runs.
   */
  public List<TaskObserver> taskObservers = new CopyOnWriteArrayList<>();

  public void removeFromQueue() {
    manager.getAddressHolder().removeTask(this);
  }


  /**
   * Called only through fail2, which posts it only when failureCallback is non-null; notifyResult
   * is guarded the same way by succeed.
   */
  private void notifyFailure(int reason, String msg) {
    failureCallback.onFail(reason, msg);
  }

  private void notifyProgress(int progress) {
    if (progressCallback != null) {
      progressCallback.onProgress(progress);
    }
  }

  private void notifySuccess(T data) {
    if (successCallback != null) {
      successCallback.onSuccess(data);
    }
  }

  private void notifyResult(T data) {
    resultCallback.onSuccess(data);
  }

  /**
   * succeed does not call this; only postSuccess reaches successCallback.
   */
  public void postSuccess(T data) {
    handler.post(() -> notifySuccess(data));
  }

  public void succeed(T data) {
    BleLogger.debug(TAG, "onSuccess onFail");
    finished = true;
    // Observers are notified before the address holder is removed, so the holder still receives
    // onTaskFinished.
    notifyObservers();
    removeObserver(manager.getAddressHolder());
    EventBus.getInstance().unregister(this);
    manager.removeRequestCallback(this);
    if (resultCallback != null) {
      handler.post(() -> notifyResult(data));
    }
  }

  @NonNull
  public ObservableDataCallback setProgressCallback(@NonNull ProgressCallback callback) {
    progressCallback = callback;
    return this;
  }

  @NonNull
  public ObservableDataCallback setSuccessCallback(@NonNull SuccessCallback<T> callback) {
    successCallback = callback;
    return this;
  }

  @NonNull
  public ObservableDataCallback setListener(@NonNull RequestListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * 通知所有观察者该任务已结束，参数为设备地址
   */
  @Override
  public void notifyObservers() {
    for (TaskObserver taskObserver : taskObservers) {
      BleLogger.debug(TAG, "taskObserver" + taskObserver.hashCode());
      taskObserver.onTaskFinished(manager.getAddress());
    }
  }

  @Override
  public void removeObserver(TaskObserver taskObserver) {
    taskObservers.remove(taskObserver);
  }

  @Override
  public void addObserver(TaskObserver taskObserver) {
    // The constructor and execute both add the address holder, and this check keeps it notified
    // only once.
    if (!taskObservers.contains(taskObserver)) {
      taskObservers.add(taskObserver);
    }
  }

  public void cancel() {
    // Reports reason -7 through the failure callback.
    fail2(-7, "cancelRequest");
  }

  /**
   * Same teardown as fail2, but no failure callback is posted.
   */
  public void cancelSilently() {
    BleLogger.debug(TAG, "cancelWithNone onFail");
    finished = true;
    notifyObservers();
    removeObserver(manager.getAddressHolder());
    EventBus.getInstance().unregister(this);
    manager.removeRequestCallback(this);
    // Map.values().remove drops at most one entry mapping to this request.
    manager.multipleRequests.values().remove(this);
  }

  @NonNull
  public ObservableDataCallback setDataSentCallback(@NonNull DataSentCallback callback) {
    dataSentCallback = callback;
    return this;
  }

  public void start() {
    // The task is queued before execute sends anything.
    manager.getAddressHolder().addTask(this);
    execute();
  }

  @NonNull
  public ObservableDataCallback setResultCallback(@NonNull ResultCallback2<T> callback) {
    resultCallback = callback;
    return this;
  }

  public abstract void execute();

  @NonNull
  public ObservableDataCallback setFailureCallback(@NonNull FailureCallback callback) {
    failureCallback = callback;
    return this;
  }

  public boolean isFinished() {
    return finished;
  }

  public String getAddress() {
    return manager.getAddress();
  }

  /**
   * Reasons passed in the shown code are -5 for timeout, -7 for cancel and the link status on a
   * failed write.
   */
  public void fail2(int reason, String errMsg) {
    BleLogger.debug(TAG, "onFail onFail");
    finished = true;
    notifyObservers();
    removeObserver(manager.getAddressHolder());
    EventBus.getInstance().unregister(this);
    manager.removeRequestCallback(this);
    // A buffered request is filed under its buffer rather than its command key.
    manager.multipleRequests.values().remove(this);
    if (failureCallback != null) {
      handler.post(() -> notifyFailure(reason, errMsg));
    }
  }

  /**
   * Always posts; notifyProgress skips a null progressCallback.
   */
  public void progress(int percentage) {
    handler.post(() -> notifyProgress(percentage));
  }


  public ObservableDataCallback(BaseBleManager manager) {
    this.manager = manager;
    // Registered here, so even a request that never executes notifies the address holder when it
    // ends.
    addObserver(manager.getAddressHolder());
  }

}
