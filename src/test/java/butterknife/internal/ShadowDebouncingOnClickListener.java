package butterknife.internal;

import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Butterknife drops clicks while its static debounce flag is off and turns it back on from a runnable posted to the
 * clicked view; a test that ends before that runnable runs would leave the clicks of every later test dropped.
 * Under the tests a click goes straight to doClick.
 */
@Implements(DebouncingOnClickListener.class)
public class ShadowDebouncingOnClickListener {
    @RealObject
    private DebouncingOnClickListener realListener;

    @Implementation
    public void onClick(View v) {
        realListener.doClick(v);
    }
}
