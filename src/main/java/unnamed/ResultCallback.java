/*
 * Adapts two external callback interfaces to one object. invoke picks one of two static handlers
 * by kind and passes the stored first and second values along with the incoming argument.
 */
package unnamed;

import com.yandex.div.core.view.tabs.TabTitlesLayoutView;
import com.yandex.mobile.ads.impl.h60;
import com.yandex.mobile.ads.impl.i8;
import com.yandex.mobile.ads.impl.km;
import com.yandex.mobile.ads.impl.po0;

public final class ResultCallback implements TabTitlesLayoutView.b, h60.a {

    public final int kind;
    public final Object first;
    public final Object second;

    public ResultCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 1 casts second to Exception; any other kind casts it to po0. A mismatched type
        // throws ClassCastException.
        switch (kind) {
            case 1:
                km.b0((i8.a) this.first, (Exception) this.second, (i8) obj);
                return;
            default:
                km.M((i8.a) this.first, (po0) this.second, (i8) obj);
                return;
        }
    }
}
