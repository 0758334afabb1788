/*
 * Binds ContactFrag's message field to the required view with id editText and returns a
 * ContactFragUnbinder built around the fragment.
 */
package com.bradetra.watchface.bdroid.fragment;

import butterknife.Unbinder;

import com.bradetra.watchface.bdroid.R;

public class ContactFrag$$ViewBinder<T extends ContactFrag> implements butterknife.internal.ViewBinder {

    @Override
    public final Unbinder bind(butterknife.internal.Finder finder, Object target, Object source) {
        T fragment = (T) target;
        ContactFragUnbinder contactFragUnbinder = new ContactFragUnbinder(fragment);
        // The description string names the field in the error ButterKnife raises when the required
        // view is missing.
        fragment.txtMessage = butterknife.internal.Finder.castView(finder.findRequiredView(source, R.id.editText, "field 'txtMessage'"));
        return contactFragUnbinder;
    }
}
