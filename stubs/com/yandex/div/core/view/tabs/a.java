package com.yandex.div.core.view.tabs;

import java.util.List;

/**
 * Stand-in for a DivKit tabs class (not served): only the nested interface the app implements.
 */
public final class a {

    private a() {
    }

    /** Gives the list of tab items. */
    public interface g {
        List a();
    }
}
