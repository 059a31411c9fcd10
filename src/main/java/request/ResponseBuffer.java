/*
 * Collects the chunks of a multi-part reply. push posts each chunk to handler's looper. There
 * receive keeps the chunk only if the subclass's accept allows it, then notifies the listener,
 * appends the chunk and calls onChunk. getChunks returns the live list, not a copy.
 */
package request;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public abstract class ResponseBuffer {

    public Listener listener = null;

    /**
     * Bound to the creating thread's looper, so the buffer must be created on a thread that has
     * one.
     */
    public Handler handler = new Handler(Looper.myLooper());

    public List<byte[]> chunks = new ArrayList<>();

    public abstract void onChunk(@NonNull byte[] chunk);

    /**
     * @param chunks 所有的chunk数据
     * @return true：接收完成
     */
    public abstract boolean isComplete(@NonNull List<byte[]> chunks);

    /**
     * 接收新的chunk，校验是否符合预期
     *
     * @param chunk chunk
     * @return 是否接受
     */
    public abstract boolean accept(byte[] chunk);

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void receive(byte[] chunk) {
        if ((accept(chunk))) {
            if (listener != null) {
                listener.onChunkAdded();
            }

            chunks.add(chunk);

            onChunk(chunk);
        }
    }

    public void push(byte[] chunk) {
        handler.post(() -> receive(chunk));
    }

    public List<byte[]> getChunks() {
        return chunks;
    }

    public interface Listener {
        void onChunkAdded();
    }
}
