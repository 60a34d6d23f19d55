package mt.com.nailartist.CustomView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view that shows the money amounts in the main screen's header.
 */
public class AnimTextView extends AppCompatTextView {

    /**
     * Built only from layout XML, which calls this two-argument constructor.
     */
    public AnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
