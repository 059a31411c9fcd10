/*
 * Keeps one subscriber active at a time. Each observe call detaches the observers of every owner
 * it has recorded, records the new owner and observer, and adds the shared lifecycle callback to
 * that owner. When any recorded owner resumes, the callback detaches the other owners and
 * subscribes that owner's stored observer again, so the most recently resumed owner gets updates.
 * When an owner is destroyed, its entry is dropped.
 */
package app.lifecycle.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import base.DeviceListLiveData;

@Deprecated(
   since = "use com.melranix.common.util.lifecycle.ResumeLockPeekLiveData instead"
)
public class ResumeLockLiveData<T> extends DeviceListLiveData<T> {
   /**
    * Holds one observer per owner, and a second observe from the same owner replaces it. Entries
    * outlive clearObservers and removeObserversExcept, which only detach, so a resumed owner can
    * be subscribed again.
    */
   public final Map<LifecycleOwner, Observer<? super T>> observers = new ConcurrentHashMap<>();
   public final LifecycleEventObserver lifecycleObserver;

   public ResumeLockLiveData() {
      this.lifecycleObserver = (source, event) -> this.onLifecycleEvent(source, event);
   }

   // Re-attaches the owner's observer when it resumes and forgets it once destroyed.
   private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
      // getTargetState is RESUMED only for ON_RESUME and DESTROYED only for ON_DESTROY, so every
      // other event leaves things unchanged.
      if (event.getTargetState() == Lifecycle.State.RESUMED) {
         this.removeObserversExcept(source);
         Observer<? super T> observer = this.observers.get(source);
         if (observer != null) {
            super.observe(source, observer);
         }
      } else if (event.getTargetState() == Lifecycle.State.DESTROYED) {
         this.observers.remove(source);
      }
   }

   public final void registerOwner(@NonNull LifecycleOwner owner) {
      owner.getLifecycle().addObserver(this.lifecycleObserver);
   }

   public final void clearObservers() {
      for (Map.Entry<LifecycleOwner, Observer<? super T>> entry : this.observers.entrySet()) {
         removeObservers(entry.getKey());
      }
   }

   public final void removeObserversExcept(@NonNull LifecycleOwner owner) {
      for (Map.Entry<LifecycleOwner, Observer<? super T>> entry : this.observers.entrySet()) {
         if (owner != entry.getKey()) {
            removeObservers(entry.getKey());
         }
      }
   }

   @Override
   public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
      // Detaching first leaves only the new owner subscribed after this call.
      this.clearObservers();
      this.observers.put(owner, observer);
      this.registerOwner(owner);
      super.observe(owner, observer);
   }

   @Override
   public void setValue(T value) {
      super.setValue(value);
   }

   @Override
   public void postValue(T value) {
      super.postValue(value);
   }

   public static class Builder<T> {
      public boolean resumeLock;

      public ResumeLockLiveData.Builder<T> setResumeLock(boolean resumeLock) {
         this.resumeLock = resumeLock;
         return this;
      }

      public ResumeLockLiveData<T> build() {
         ResumeLockLiveData<T> preliveData = new ResumeLockLiveData<>();
         preliveData.resumeLock = this.resumeLock;
         return preliveData;
      }
   }
}
