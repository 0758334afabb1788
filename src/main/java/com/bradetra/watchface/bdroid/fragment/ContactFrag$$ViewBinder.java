package com.bradetra.watchface.bdroid.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.bradetra.watchface.bdroid.R;

public class ContactFrag$$ViewBinder<T extends ContactFrag> implements butterknife.a.b {

    @Override
    public final Unbinder a(butterknife.a.a_2 finder, Object obj, Object obj1) {
        T t = (T) obj;
        ContactFragUnbinder contactFragUnbinder = new ContactFragUnbinder(t);
        t.txtMessage = (EditText) butterknife.a.a_2.a((View) finder.a(obj1, R.id.editText, "field 'txtMessage'"));
        return contactFragUnbinder;
    }
}
