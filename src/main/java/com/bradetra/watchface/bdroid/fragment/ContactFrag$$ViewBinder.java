package com.bradetra.watchface.bdroid.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.bradetra.watchface.bdroid.R;

public class ContactFrag$$ViewBinder<T extends ContactFrag> implements butterknife.internal.ViewBinder {

    @Override
    public final Unbinder bind(butterknife.internal.Finder finder, Object obj, Object obj1) {
        T t = (T) obj;
        ContactFragUnbinder contactFragUnbinder = new ContactFragUnbinder(t);
        t.txtMessage = (EditText) butterknife.internal.Finder.castView((View) finder.findRequiredView(obj1, R.id.editText, "field 'txtMessage'"));
        return contactFragUnbinder;
    }
}
