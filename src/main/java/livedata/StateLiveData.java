package livedata;

import androidx.lifecycle.MutableLiveData;

/** A state that observers follow; the last value set is the current state. */
public class StateLiveData<T> extends MutableLiveData<T> {
}
