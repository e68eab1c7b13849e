/*
 * Applies the test_mode_enabled parameter to the test settings when it is present.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public final class TestModeListener implements ParamsListener {
    public final TestSettings settings;

    public TestModeListener(TestSettings testSettings) {
        this.settings = testSettings;
    }

    @Override
    public final void onParams(HashMap hashMap) {
        String str = (String) hashMap.get("test_mode_enabled");
        // A missing or empty value leaves the setting as it was; otherwise test mode turns on only
        // for exactly "true", compared case-sensitively.
        if (!TextUtils.isEmpty(str)) {
            this.settings.setTestMode(str.equals("true"));
        }
    }
}
