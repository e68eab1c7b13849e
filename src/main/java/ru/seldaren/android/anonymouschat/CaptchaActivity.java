/*
 * Shows a seek-bar captcha under a toolbar whose home button acts as back. The screen is themed
 * from the stored theme mode, and the captcha's result goes to a CaptchaListener built on this
 * activity. Of the connection events that come through ConnectorActivity, only the new-message
 * hook is overridden here.
 */
package ru.seldaren.android.anonymouschat;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import ru.seldaren.android.widget.captcha.SeekCaptchaView;

import unnamed.CaptchaListener;
import unnamed.ThemeStyles;
import unnamed.ThemeUtils;

/**
 * Hosts the seek captcha. A message that comes while this screen is open only raises a new-message
 * notification.
 */
public class CaptchaActivity extends ConnectorActivity {

    @Override
    public void onNewMessage(long userId) {
        notifyNewMessage(userId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme runs before super.onCreate and setContentView so that the inflated views take
        // the chosen style. Mode 1 picks the dark no-action-bar theme and any other value picks
        // the light one.
        setTheme(ThemeUtils.getThemeMode(this) == 1
                ? R.style.AppTheme_Dark_NoActionBar : R.style.AppTheme_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        final int themeMode = ThemeUtils.getThemeMode(this);
        setContentView(R.layout.activity_captcha);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
        }

        // bindViews runs after setContentView and the toolbar setup, so the layout is already
        // inflated when it is called.
        bindViews();

        final SeekCaptchaView captchaView = (SeekCaptchaView) findViewById(R.id.seekCaptcha);
        captchaView.setTitle(getString(R.string.item_type_seek));
        captchaView.setMax(9);
        captchaView.setSize(2);
        captchaView.setSeekBarTextColor(ThemeStyles.getColor(this, 5, themeMode));
        // Title, range and size are set before buildCaptcha is called. The title and button
        // colours are applied afterwards through the view's getters.
        captchaView.buildCaptcha(new CaptchaListener(this));
        captchaView.getTitleView().setTextColor(ThemeStyles
                .getColor(this, 5, themeMode));
        captchaView.getButton().setBackgroundDrawable(ThemeStyles
                .getDrawable(this, 9, themeMode));
        captchaView.getButton().setTextColor(ThemeStyles
                .getTextColors(this, 4, themeMode));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {

            case android.R.id.home: {
                onBackPressed();
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }
}
