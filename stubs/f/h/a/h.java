// Stand-in for the barcode scanner library's view (zxing-android-embedded's DecoratedBarcodeView)
// under the obfuscated name f.h.a.h: a(callback) is decodeContinuous, field a is the camera
// preview with c() = resume and a() = pause. The camera is a device, so this view shows an empty
// preview area and decodes nothing.
package f.h.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class h extends FrameLayout {
    public final Preview a;

    public h(Context context) {
        this(context, null);
    }

    public h(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public h(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        a = new Preview(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** decodeContinuous: without a camera nothing is decoded, so the callback is never called. */
    public void a(f.h.a.a callback) {
    }

    /** The camera preview area. */
    public static class Preview extends View {
        public boolean previewing;

        public Preview(Context context) {
            super(context);
        }

        /** resume */
        public void c() {
            previewing = true;
        }

        /** pause */
        public void a() {
            previewing = false;
        }
    }
}
