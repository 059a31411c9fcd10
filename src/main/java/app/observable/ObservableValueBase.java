/*
 * Adds nothing itself; both constructors forward directly to DeviceListLiveData.
 */
package app.observable;

import livedata.DeviceListLiveData;

public class ObservableValueBase<T> extends DeviceListLiveData<T> {
    public ObservableValueBase(T initialValue){
        super(initialValue);
    }

    public ObservableValueBase(){
        super();
    }
}
