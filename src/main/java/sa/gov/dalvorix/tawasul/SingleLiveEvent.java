package sa.gov.dalvorix.tawasul;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData that carries the result of one request to the screen that asked for it.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
}
