/*
 * A DeviceListLiveData value holder whose inherited flag can be set through a Builder; its
 * setValue and postValue overrides pass straight to the parent implementations.
 */
package app.observable;

/**
 * Value holder whose flag can be preset through {@link Builder}.
 */
public class ObservableValue<T> extends ObservableValueBase<T> {

    public ObservableValue(T initialValue){
        super(initialValue);
    }

    public ObservableValue(){
        super();
    }

    public static class Builder<T>{
        /**
         * Stays false unless setFlag is called before build.
         */
        public boolean flag;
        public ObservableValue.Builder<T> setFlag(boolean flag){
            this.flag = flag;
            return this;
        }

        public ObservableValue<T> build(){
            // Uses the no-argument constructor, so a built instance starts without an initial
            // value; only the flag is carried over.
            ObservableValue<T> observableValue = new ObservableValue<>();
            ObservableValue.applyFlag(observableValue, flag);
            return observableValue;
        }
    }

    /**
     * Writes the inherited flag field and returns the same boolean it was given, so applyFlag(v,
     * true) yields true.
     */
    public static boolean applyFlag(ObservableValue observableValue, boolean b) {
        observableValue.flag = b;
        return b;
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
