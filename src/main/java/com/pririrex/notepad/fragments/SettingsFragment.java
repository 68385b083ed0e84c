/*
 * Shows the settings screen by inflating the preferences XML resource into this fragment under the
 * given root key.
 */
package com.pririrex.notepad.fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.pririrex.notepad.R;

public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }
}
