// Stand-in for DivKit's TabsLayout (not served): the tabs container; only the adapter property the code reads.
package com.yandex.div.core.view.layout;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.TabsContentAdapter;

public class TabsLayout extends LinearLayout {
    private TabsContentAdapter divTabsAdapter;

    public TabsLayout(Context context) {
        super(context);
    }

    public TabsContentAdapter getDivTabsAdapter() {
        return divTabsAdapter;
    }

    public void setDivTabsAdapter(TabsContentAdapter adapter) {
        divTabsAdapter = adapter;
    }
}
