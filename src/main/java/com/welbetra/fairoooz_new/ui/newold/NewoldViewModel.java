/*
 * Supplies one fixed status message through LiveData, set once at construction, for a screen to
 * observe.
 */
package com.welbetra.fairoooz_new.ui.newold;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class NewoldViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public NewoldViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("All Downloads Are Done");
    }

    /**
     * Returned as read-only LiveData so observers cannot overwrite the message.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
