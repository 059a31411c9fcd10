/*
 * Lets a screen react to network connectivity changes. NetworkMonitorHelper.start builds a
 * NetworkUtils listener, stores it on the view through setListener and registers whatever
 * getListener2 returns. stop unregisters that same stored instance and then clears it. Both
 * connect and disconnect events call onNetworkChanged directly, so the helper never invokes the
 * two default hooks.
 */
package app.network;

import com.blankj.utilcode.util.NetworkUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 网络状态监听接口
 * 包含：状态接口 + 启动/停止工具方法
 */
public interface NetworkStateView {

    /**
     * 网络状态变化回调（连接或断开时均会回调）
     */
    void onNetworkChanged();

    /**
     * Both defaults fold restore and loss into the single onNetworkChanged callback.
     */
    default void onNetworkRestored() {
        onNetworkChanged();
    }

    default void onNetworkLost() {
        onNetworkChanged();
    }

    /**
     * 设置网络监听器
     *
     * @param listener 网络状态监听器回调
     */
    void setListener(@Nullable NetworkUtils.OnNetworkStatusChangedListener listener);

    /**
     * 获取网络状态监听器
     *
     * @return 网络状态监听器实例
     */
    @Nullable
    NetworkUtils.OnNetworkStatusChangedListener getListener2();

    /**
     * 辅助类：封装网络监听的启动和停止逻辑
     */
    final class NetworkMonitorHelper {
        /**
         * 启动网络监听
         */
        public static void start(@NonNull NetworkStateView view) {
            view.setListener(new NetworkUtils.OnNetworkStatusChangedListener() {
                @Override
                public void onConnected(@Nullable NetworkUtils.NetworkType networkType) {
                    view.onNetworkChanged();
                }

                @Override
                public void onDisconnected() {
                    view.onNetworkChanged();
                }
            });

            // Registration uses the listener read back from the view, so an implementation whose
            // setListener does not keep the value is never registered.
            if (view.getListener2() != null) {
                NetworkUtils.registerNetworkStatusChangedListener(view.getListener2());
            }
        }

        /**
         * 停止网络监听
         */
        public static void stop(@NonNull NetworkStateView view) {
            final NetworkUtils.OnNetworkStatusChangedListener listener = view.getListener2();
            if (listener != null) {
                NetworkUtils.unregisterNetworkStatusChangedListener(listener);
            }
            view.setListener(null);
        }
    }
}
