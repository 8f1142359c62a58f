package sa.gov.dalvorix.tawasul;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData that carries the result of one request to the screen that asked for it. An observer
 * gets only values set after it started observing, never an earlier screen's result.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private int mVersion;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        int since = mVersion;
        super.observe(owner, value -> {
            if (mVersion > since) {
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }
}
