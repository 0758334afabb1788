// Stand-in for appcompat's Toolbar: the framework Toolbar, which the activity sets as its action bar.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike appcompat's Toolbar, which is a plain ViewGroup, this extends the framework Toolbar so
 * that Activity.setActionBar accepts it.
 */
public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
