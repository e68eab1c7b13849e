/*
 * Builds the chat search form: the user's own gender and age toggles, a language spinner,
 * search-filter toggles for gender and age, and a start button. Every saved choice lives in the
 * default SharedPreferences under "gender", "age", "lang", "search_gender", "search_age_start" and
 * "search_age_end". onCreateView restores the toggles from those keys, and the helper methods
 * below translate between toggle states and stored values in both directions. The click listeners
 * receive this fragment, and the whole form is only enabled while the host ConnectorActivity
 * reports isReady(). The helper methods dereference the views found in onCreateView, so they are
 * only usable after it has run.
 */
package ru.seldaren.android.anonymouschat.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.Locale;

import androidx.fragment.app.Fragment;

import ru.seldaren.android.anonymouschat.ConnectorActivity;
import ru.seldaren.android.anonymouschat.FriendsActivity;
import ru.seldaren.android.anonymouschat.MainActivity;
import ru.seldaren.android.anonymouschat.R;

import unnamed.Age18ClickListener;
import unnamed.Age26ClickListener;
import unnamed.Age36ClickListener;
import unnamed.Age46ClickListener;
import unnamed.ChatSettings;
import unnamed.FemaleClickListener;
import unnamed.FriendStore;
import unnamed.FriendStorageProvider;
import unnamed.LanguageAdapter;
import unnamed.LanguageList;
import unnamed.MaleClickListener;
import unnamed.SearchAge18ClickListener;
import unnamed.SearchAge26ClickListener;
import unnamed.SearchAge36ClickListener;
import unnamed.SearchAge46ClickListener;
import unnamed.SearchFemaleClickListener;
import unnamed.SearchMaleClickListener;
import unnamed.StartClickListener;
import unnamed.ThemeStyles;
import unnamed.ThemeUtils;

/**
 * Fragment behind the chat-start form; it must be hosted by an activity that implements
 * FriendStorageProvider and extends ConnectorActivity.
 */
public class SearchFragment extends Fragment {

	// Properties
	/// Theme color
	public int themeColor;

	// Attributes
	/// Main layout
	public ToggleButton maleToggle, femaleToggle, age18Toggle, age26Toggle, age36Toggle, age46Toggle;
	/**
	 * Spinner positions follow the key order of languageAdapter.languages, so position i maps to
	 * the i-th key of that map.
	 */
	public Spinner languageSpinner;
	public ToggleButton searchMaleToggle, searchFemaleToggle, searchAge18Toggle, searchAge26Toggle, searchAge36Toggle, searchAge46Toggle;
	public Button submitButton;
	public TextView footerText;

	/// Language Spinner
	public LanguageAdapter languageAdapter;
	/// Storage Reference
	public FriendStore friendStorage;



	/**
	 * On API M and later the storage lookup is left to onAttach(Context), so this overload only
	 * fills friendStorage on older releases.
	 */
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);

		/// Inicializar el proveedor de almacenamiento
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			try {
				friendStorage = ((FriendStorageProvider) activity).getFriendStorage();
			} catch (ClassCastException cce) {
				// Rethrown so the message names the host that lacks FriendStorageProvider.
				throw new ClassCastException(activity + " must implement FriendStorageProvider");
			}
		}
		
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);

		/// Inicializar el proveedor de almacenamiento
		try {
			friendStorage = ((FriendStorageProvider) context).getFriendStorage();
		} catch (ClassCastException cce) {
			// Same contract as the Activity overload: a host without FriendStorageProvider fails
			// at attach time with its own name in the message.
			throw new ClassCastException(context + " must implement FriendStorageProvider");
		}

	}

	/**
	 * Prepares the values that onCreateView reads later, the language adapter and the theme color,
	 * and turns on the options menu so onCreateOptionsMenu is called.
	 */
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Without a context, languageAdapter stays null and themeColor keeps its default of 0;
		// onCreateView uses both.
		if (getContext() != null) {
			/// Inicializar el adaptador del idioma
			languageAdapter = new LanguageAdapter(getContext(),
				new LanguageList(getContext()).languageNames
			);

			/// Obtener color del tema
			themeColor = ThemeUtils.getThemeMode(getContext());
		}

        /// Activar el menu de opciones
        setHasOptionsMenu(true);

	}

	/**
	 * Inflates and themes the form, wires its listeners, restores the previous session's choices,
	 * and finally enables or disables controls according to the host's readiness.
	 */
	@Override
	@SuppressLint("MissingInflatedId")
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = layoutInflater.inflate(R.layout.fragment_chatroulette, container, false);

		/// Main Layout
		maleToggle = rootView.findViewById(R.id.chat_male_toggle);
		femaleToggle = rootView.findViewById(R.id.chat_female_toggle);
		age18Toggle = rootView.findViewById(R.id.chat_age18_toggle);
		age26Toggle = rootView.findViewById(R.id.chat_age26_toggle);
		age36Toggle = rootView.findViewById(R.id.chat_age36_toggle);
		age46Toggle = rootView.findViewById(R.id.chat_age46_toggle);
		languageSpinner = rootView.findViewById(R.id.chat_languages_spinner);
		searchMaleToggle = rootView.findViewById(R.id.chat_male_search_toggle);
		searchFemaleToggle = rootView.findViewById(R.id.chat_female_search_toggle);
		searchAge18Toggle = rootView.findViewById(R.id.chat_age18_search_toggle);
		searchAge26Toggle = rootView.findViewById(R.id.chat_age26_search_toggle);
		searchAge36Toggle = rootView.findViewById(R.id.chat_age36_search_toggle);
		searchAge46Toggle = rootView.findViewById(R.id.chat_age46_search_toggle);
		submitButton = rootView.findViewById(R.id.chat_start_button);
		footerText = rootView.findViewById(R.id.chat_modeTip);

        	/// Aplicar color de tema
		rootView.findViewById(R.id.chat_scroll_layout).setBackgroundColor( ThemeStyles.getColor(getContext(), 13, themeColor) );
		rootView.findViewById(R.id.chat_wrapper1).setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 26, themeColor) );
		rootView.findViewById(R.id.chat_wrapper2).setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 26, themeColor) );

		/// TextViews
		((TextView) rootView.findViewById(R.id.chat_typeYourself)).setTextColor( ThemeStyles.getColor(getContext(), 5, themeColor) );
		((TextView) rootView.findViewById(R.id.chat_genderTitle)).setTextColor( ThemeStyles.getColor(getContext(), 5, themeColor) );
		((TextView) rootView.findViewById(R.id.chat_ageTitle)).setTextColor( ThemeStyles.getColor(getContext(), 5, themeColor) );
		((TextView) rootView.findViewById(R.id.chat_languageTitle)).setTextColor( ThemeStyles.getColor(getContext(), 5, themeColor) );
		((TextView) rootView.findViewById(R.id.chat_searchTitle)).setTextColor( ThemeStyles.getColor(getContext(), 5, themeColor) );

		/// ToggleButtons
		maleToggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 7, themeColor) );
		maleToggle.setTextColor( ThemeStyles.getTextColors(getContext(), 2, themeColor) );
		femaleToggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 7, themeColor) );
		femaleToggle.setTextColor( ThemeStyles.getTextColors(getContext(), 2, themeColor) );
		age18Toggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 7, themeColor) );
		age18Toggle.setTextColor( ThemeStyles.getTextColors(getContext(), 2, themeColor) );
		age26Toggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 7, themeColor) );
		age26Toggle.setTextColor( ThemeStyles.getTextColors(getContext(), 2, themeColor) );
		age36Toggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 7, themeColor) );
		age36Toggle.setTextColor( ThemeStyles.getTextColors(getContext(), 2, themeColor) );
		age46Toggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 7, themeColor) );
		age46Toggle.setTextColor( ThemeStyles.getTextColors(getContext(), 2, themeColor) );
		searchMaleToggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 8, themeColor) );
		searchMaleToggle.setTextColor( ThemeStyles.getTextColors(getContext(), 3, themeColor) );
		searchFemaleToggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 8, themeColor) );
		searchFemaleToggle.setTextColor( ThemeStyles.getTextColors(getContext(), 3, themeColor) );
		searchAge18Toggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 8, themeColor) );
		searchAge18Toggle.setTextColor( ThemeStyles.getTextColors(getContext(), 3, themeColor) );
		searchAge26Toggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 8, themeColor) );
		searchAge26Toggle.setTextColor( ThemeStyles.getTextColors(getContext(), 3, themeColor) );
		searchAge36Toggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 8, themeColor) );
		searchAge36Toggle.setTextColor( ThemeStyles.getTextColors(getContext(), 3, themeColor) );
		searchAge46Toggle.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 8, themeColor) );
		searchAge46Toggle.setTextColor( ThemeStyles.getTextColors(getContext(), 3, themeColor) );

		/// Start chat button
		submitButton.setBackgroundDrawable( ThemeStyles.getDrawable(getContext(), 9, themeColor) );
		submitButton.setTextColor( ThemeStyles.getTextColors(getContext(), 4, themeColor) );

		/// Footer
		footerText.setTextColor( ThemeStyles.getColor(getContext(), 5, themeColor) );

		/// Manejar clics
		maleToggle.setOnClickListener( new MaleClickListener(this) );
		femaleToggle.setOnClickListener( new FemaleClickListener(this, 1) );
		age18Toggle.setOnClickListener( new Age18ClickListener(this, 1) );
		age26Toggle.setOnClickListener( new Age26ClickListener(this) );
		age36Toggle.setOnClickListener( new Age36ClickListener(this) );
		age46Toggle.setOnClickListener( new Age46ClickListener(this) );

		/// Manejar cambios
		languageSpinner.setAdapter(languageAdapter);
		// Each spinner selection is persisted straight away under "lang", so the next onCreateView
		// restores it.
		languageSpinner.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

			@Override
			public final void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {

				Context context = getContext();
				// The position is read from the spinner rather than from pos; both refer to the
				// current selection.
				int selected = languageSpinner.getSelectedItemPosition();

				/// Obtener clave del elemento seleccionado
				ArrayList<String> keys = new ArrayList<String>(languageAdapter.languages.keySet());
				String language = null;
				for (int idx = 0; idx < keys.size(); idx++) {
					if (idx == selected) {
						language = keys.get(idx);
						break;
					}
				}

				/// Actualizar
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
				// A null value removes "lang" under SharedPreferences rules, so the locale-based
				// default applies next time.
				editor.putString("lang", language);
				// apply() writes asynchronously; later reads in this process already see the new
				// value.
				editor.apply();

			}

			@Override
			public final void onNothingSelected(AdapterView<?> parent) {
				/* Nothing */
			}
			
		} );

		/// Manejar clics
		searchMaleToggle.setOnClickListener( new SearchMaleClickListener(this) );
		searchFemaleToggle.setOnClickListener( new SearchFemaleClickListener(this, 1) );
		searchAge18Toggle.setOnClickListener( new SearchAge18ClickListener(this, 2) );
		searchAge26Toggle.setOnClickListener( new SearchAge26ClickListener(this, 1) );
		searchAge36Toggle.setOnClickListener( new SearchAge36ClickListener(this) );
		searchAge46Toggle.setOnClickListener( new SearchAge46ClickListener(this) );
		/// Manejar clic
		submitButton.setOnClickListener( new StartClickListener(this) );

        /// Actualizar el boton de inicio del chat
		submitButton.setEnabled(((ConnectorActivity) requireActivity()).isReady());

        /// Visibilidad del pie
		footerText.setVisibility( getResources().getBoolean(
			R.bool.chat_tips_link_btn_visible
		) ? View.VISIBLE : View.GONE );

        /// Leer datos de sesion anterior
		maleToggle.setChecked( "male".equals(
			PreferenceManager.getDefaultSharedPreferences(getContext()).getString("gender", "none")
		) );
		// "gender" defaults to "none", so neither toggle is checked until a gender has been saved.
		femaleToggle.setChecked( "female".equals(
			PreferenceManager.getDefaultSharedPreferences(getContext()).getString("gender", "none")
		) );
		// Only the exact values 18, 26, 36 or 46 check a toggle; the default 0 leaves all four
		// unchecked.
		int savedAge = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("age", 0);
		age18Toggle.setChecked(savedAge == 18);
		age26Toggle.setChecked(savedAge == 26);
		age36Toggle.setChecked(savedAge == 36);
		age46Toggle.setChecked(savedAge == 46);

		/// Obtener el idioma actual almacenado
		String systemLanguage = Locale.getDefault().getLanguage();
		// The default is the device language when LanguageList.supportedCodes contains it,
		// otherwise "en"; for example, a device set to "ru" gets "ru" if it is supported.
		String savedLanguage = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("lang",
			LanguageList.supportedCodes.contains(systemLanguage) ? systemLanguage : "en");

        	/// Obtener el mejor idioma de la lista
		ArrayList<String> languageKeys = new ArrayList<String>(languageAdapter.languages.keySet());
		// Fallback chain: the saved key, then "en", then the first entry, so the spinner always
		// gets a valid index.
		int selection = languageKeys.indexOf(savedLanguage);
		if (selection == -1) selection = languageKeys.indexOf("en");
		if (selection == -1) selection = 0;
		languageSpinner.setSelection(selection);

		// The search toggles are first synced from the stored filters; setControlsEnabled then
		// either disables everything or re-enables the filter toggles according to the stored
		// gender and age and syncs them again.
		syncGenderToggles();
        syncAgeToggles();
		setControlsEnabled(((ConnectorActivity) requireActivity()).isReady());

		return rootView;
	}

	/**
	 * Shows the friends button with a themed icon; it returns early when the menu has no such
	 * item.
	 */
	@Override
	public final void onCreateOptionsMenu(Menu menu, android.view.MenuInflater inflater) {
		/// Si no se encuentra el elemento de menu de historial de amigos, retornar
		MenuItem item = menu.findItem(R.id.chat_menu_btn);
		if (item == null) return;

		/// Establecer visible y cambiar el icono
		item.setVisible(true).setIcon(
			ThemeStyles.getDrawable(
				/// Obtener el contexto
				getContext(),
				/// Obtener el icono
				34,
				/// Aplicar color
				themeColor
			)
		);

	}

	/**
	 * Opens FriendsActivity for the friends button; returning false for other items leaves them to
	 * other handlers.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.chat_menu_btn) {

			Intent intent = new Intent(getContext(), FriendsActivity.class);
			/// Iniciar la actividad de amigos
			startActivity(intent);
			/// Manejado
			return true;
		}

		return false;
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	/**
	 * Returns the smallest checked own-age bucket, or 0 when none is checked; for example, 26 and
	 * 46 checked gives 26.
	 */
	public final int getMinAge() {
    		int min = 0;
    		if (age18Toggle.isChecked()) min = 18;
    		if (age26Toggle.isChecked()) min = min == 0 ? 26 : Math.min(min, 26);
    		if (age36Toggle.isChecked()) min = min == 0 ? 36 : Math.min(min, 36);
    		if (age46Toggle.isChecked()) min = min == 0 ? 46 : Math.min(min, 46);
    		return min;
	}

	/**
	 * Looks only at the user's own age toggles, not the search toggles; getAgeRange and
	 * refreshAgeButtons depend on this.
	 */
	public final boolean hasAgeSelection() {
    		return age18Toggle.isChecked() || age26Toggle.isChecked()
        		|| age36Toggle.isChecked() || age46Toggle.isChecked();
	}

	/**
	 * Sets every control to the same state first; when enabling, it then narrows the search
	 * filters to what the saved profile allows.
	 */
	public final void setControlsEnabled(boolean enabled) {
    		maleToggle.setEnabled(enabled);
    		femaleToggle.setEnabled(enabled);
    		age18Toggle.setEnabled(enabled);
    		age26Toggle.setEnabled(enabled);
    		age36Toggle.setEnabled(enabled);
    		age46Toggle.setEnabled(enabled);
    		languageSpinner.setEnabled(enabled);
    		searchMaleToggle.setEnabled(enabled);
    		searchFemaleToggle.setEnabled(enabled);
    		searchAge18Toggle.setEnabled(enabled);
    		searchAge26Toggle.setEnabled(enabled);
    		searchAge36Toggle.setEnabled(enabled);
    		searchAge46Toggle.setEnabled(enabled);
    		submitButton.setEnabled(enabled);

    		if (enabled && getContext() != null) {
        		// A gender code of "u" keeps both search-gender toggles disabled.
        		String gender = ChatSettings.getGenderCode(getContext());
        		boolean genderFilterAllowed = ! "u".equals(gender);
        		searchMaleToggle.setEnabled(genderFilterAllowed);
        		searchFemaleToggle.setEnabled(genderFilterAllowed);
        		syncGenderToggles();

        		// The search-age toggles stay disabled until a nonzero "age" has been saved.
        		boolean ageFilterAllowed = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("age", 0) != 0;
        		searchAge18Toggle.setEnabled(ageFilterAllowed);
        		searchAge26Toggle.setEnabled(ageFilterAllowed);
        		searchAge36Toggle.setEnabled(ageFilterAllowed);
        		searchAge46Toggle.setEnabled(ageFilterAllowed);
        		syncAgeToggles();
    		}
	}

	/**
	 * Enables the search-gender toggles only when one of the user's own gender toggles is checked,
	 * and only while the host is ready. The host must be a MainActivity; its searchFragment field
	 * is the instance that gets updated.
	 */
	public final void refreshGenderButtons() {
    		if (getActivity() != null) {
        		MainActivity activity = (MainActivity) getActivity();
        		boolean genderSelected = maleToggle.isChecked() || femaleToggle.isChecked();
        		SearchFragment fragment = activity.searchFragment;
        		if (((ConnectorActivity) fragment.requireActivity()).isReady()) {
            		fragment.searchMaleToggle.setEnabled(genderSelected);
            		fragment.searchFemaleToggle.setEnabled(genderSelected);
            		fragment.syncGenderToggles();
        		}
    		}
	}

	/**
	 * Folds the two search toggles into one stored value: both checked gives "both", one gives
	 * "male" or "female", neither gives "none". syncGenderToggles performs the reverse mapping.
	 */
	public final void saveGenderFilter() {
    		String gender;
    		if (searchMaleToggle.isChecked() && searchFemaleToggle.isChecked()) gender = "both";
    		else if (searchMaleToggle.isChecked()) gender = "male";
    		else if (searchFemaleToggle.isChecked()) gender = "female";
    		else gender = "none";

    		ChatSettings.saveSearchGender(getContext(), gender);
	}

	/**
	 * "both" checks both toggles, while "none" or any other unknown value checks neither.
	 */
	public final void syncGenderToggles() {
    		String searchGender = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("search_gender", "none");
    		searchMaleToggle.setChecked(
        		"both".equals(searchGender) || "male".equals(searchGender)
    		);
    		String searchGenderAgain = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("search_gender", "none");
    		searchFemaleToggle.setChecked(
        		"both".equals(searchGenderAgain) || "female".equals(searchGenderAgain)
    		);
	}

	/**
	 * Same pattern as refreshGenderButtons, but it gates the four search-age toggles on whether
	 * any own-age toggle is checked.
	 */
	public final void refreshAgeButtons() {
    		if (getActivity() != null) {
        		MainActivity activity = (MainActivity) getActivity();
        		boolean ageSelected = hasAgeSelection();
        		SearchFragment fragment = activity.searchFragment;
        		if (((ConnectorActivity) fragment.requireActivity()).isReady()) {
            		fragment.searchAge18Toggle.setEnabled(ageSelected);
            		fragment.searchAge26Toggle.setEnabled(ageSelected);
            		fragment.searchAge36Toggle.setEnabled(ageSelected);
            		fragment.searchAge46Toggle.setEnabled(ageSelected);
            		fragment.syncAgeToggles();
        		}
    		}
	}

	/**
	 * Merges the checked buckets 18–25, 26–35, 36–45 and 46–50 into one range, with start as the
	 * lowest lower bound and end as the highest upper bound. For example, 26 and 46 checked saves
	 * 26–50, and no toggle checked saves 0–0. The saved range has no gaps, so 18 and 46 checked
	 * saves 18–50, and the sync that follows then checks all four toggles.
	 */
	public final void applyAgeFilter() {
    		int start = 0;
    		int end = 0;

    		if (searchAge18Toggle.isChecked()) {
        		start = 18;
        		end = Math.max(end, 25);
    		}

    		if (searchAge26Toggle.isChecked()) {
        		start = start == 0 ? 26 : Math.min(start, 26);
        		end = end == 0 ? 35 : Math.max(end, 35);
    		}

    		if (searchAge36Toggle.isChecked()) {
        		start = start == 0 ? 36 : Math.min(start, 36);
        		end = end == 0 ? 45 : Math.max(end, 45);
    		}

    		if (searchAge46Toggle.isChecked()) {
        		start = start == 0 ? 46 : Math.min(start, 46);
        		end = 50;
    		}

    		// The sync runs after saving so that the toggles reflect the range exactly as stored.
    		ChatSettings.saveSearchAgeRange(getContext(), start, end);
    		syncAgeToggles();
	}

	/**
	 * Returns the stored search range only while an own age is selected; otherwise it returns {0,
	 * 0} whatever is stored.
	 */
	public final int[] getAgeRange() {
    		return hasAgeSelection()
        		? new int[]{ PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("search_age_start", 0), PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("search_age_end", 0) }
        		: new int[]{ 0, 0 };
	}

	/**
	 * Checks each search toggle whose bucket lies fully inside the stored range; for example,
	 * 26–50 checks 26, 36 and 46, while 0–0 checks none because every end test fails.
	 */
	public final void syncAgeToggles() {
    		int start = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("search_age_start", 0);
    		int end = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("search_age_end", 0);
    		searchAge18Toggle.setChecked(start <= 18 && end >= 25);
    		searchAge26Toggle.setChecked(start <= 26 && end >= 35);
    		searchAge36Toggle.setChecked(start <= 36 && end >= 45);
    		searchAge46Toggle.setChecked(start <= 46 && end >= 50);
	}

}
