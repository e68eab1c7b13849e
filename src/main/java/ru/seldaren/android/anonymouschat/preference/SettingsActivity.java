/*
 * Hosts the settings screen. It picks the dark or light theme before the activity is created,
 * turns on the action bar's up button and fills the content area with a SettingsFragment. The up
 * button is routed through onBackPressed, which returns RESULT_OK with the launching intent when
 * MainActivity started this screen for a result. In every other case it falls back to normal back
 * handling.
 */
package ru.seldaren.android.anonymouschat.preference;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ru.seldaren.android.anonymouschat.MainActivity;
import ru.seldaren.android.anonymouschat.R;

import unnamed.SettingsFragment;
import unnamed.ThemeUtils;

public class SettingsActivity extends AppCompatActivity
{

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // theme mode 1 selects the dark theme
    int resId = ThemeUtils.getThemeMode(this) == 1 ? R.style.AppTheme_Dark : R.style.AppTheme;
    // The theme must be set before super.onCreate so that it applies to the views the activity
    // creates.
    setTheme(resId);

    super.onCreate(savedInstanceState);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null)
    {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
    }

    // This uses the framework fragment manager, not the support one, and replaces whatever already
    // sits in the content root.
    getFragmentManager().beginTransaction()
      .replace(android.R.id.content, new SettingsFragment())
      .commit();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home)
    {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onBackPressed()
  {
    // This is null unless the screen was started with startActivityForResult.
    ComponentName callingActivity = getCallingActivity();
    if ((callingActivity != null) && callingActivity.getClassName().equals(MainActivity.class.getName()))
    {
      Intent intent = getIntent();
      // Hands back the same intent this activity was started with as the result data.
      setResult(RESULT_OK, intent);

      finish();
    }
    else
    {
      super.onBackPressed();
    }
  }

}
