package app.bytes;

import hg.l2_2;

import kr.l_2;

import zg.p_2;

/**
 * Callback receives bytes and a Boolean alongside the processed input.
 */
public interface GattWrapper {
    void process(@l_2 byte[] data, @l_2 p_2<? super byte[], ? super Boolean, l2_2> callback);

    void reset();
}
