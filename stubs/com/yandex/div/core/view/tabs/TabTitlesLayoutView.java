// Stand-in for DivKit's TabTitlesLayoutView (not served): only its callback interface `b`, which the code implements.
package com.yandex.div.core.view.tabs;

public class TabTitlesLayoutView {
    public interface b {
        void invoke(Object obj);
    }
}
