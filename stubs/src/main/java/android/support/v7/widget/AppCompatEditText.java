// Stand-in for appcompat's AppCompatEditText: the framework EditText.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain EditText here, lacking appcompat's background tint support.
 */
public class AppCompatEditText extends android.widget.EditText {

    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
