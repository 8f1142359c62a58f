package sa.gov.dalvorix.tawasul;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData that carries the result of one request to the screen that asked for it: an observer
 * gets only the values set after it subscribed, never the last result of an earlier screen.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private int mVersion;

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        final int subscribedAt = mVersion;
        super.observe(owner, new Observer<T>() {
            private int mSeen = subscribedAt;

            @Override
            public void onChanged(T value) {
                if (mSeen != mVersion) {
                    mSeen = mVersion;
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        mVersion++;
        super.setValue(value);
    }
}
