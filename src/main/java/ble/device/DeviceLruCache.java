package ble.device;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个LRU的内存缓存：
 * <p>
 * 在缓存满的情况下，如果有旧数据被清理掉，则触发一次{@link BaseBleManager#disconnect()}
 * </p>
 *
 * @param <K> 键类型
 * @param <V> 值类型
 */
public class DeviceLruCache<K, V> extends LinkedHashMap<K, V> {

    private final int maxSize;

    /**
     * 构造函数
     *
     * @param maxSize 缓存最大容量值
     */
    public DeviceLruCache(final int maxSize) {
        // Initial capacity maxSize/0.75+1 avoids rehashing below maxSize, e.g. 10 gives
        // ceil(13.33)+1 = 15; access order true makes get() refresh recency.
        super((int) Math.ceil(maxSize / 0.75) + 1, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry eldest) {
        // Runs after each insert; a BaseBleManager evicted once the size exceeds maxSize is asked to
        // disconnect first.
        if (this.size() > maxSize) {
            if (eldest.getValue() instanceof BaseBleManager) {
                BaseBleManager holder = (BaseBleManager) eldest.getValue();
                holder.disconnect().enqueue();
            }
        }
        // Returning true lets LinkedHashMap drop the eldest entry, keeping at most maxSize
        // entries.
        return this.size() > maxSize;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Iterator<Map.Entry<K, V>> it = this.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<K, V> entry = it.next();
            builder.append(String.format("%s:%s ", entry.getKey(), entry.getValue()));
        }
        return builder.toString();
    }

}
