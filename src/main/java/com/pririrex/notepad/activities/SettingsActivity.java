/*
 * Hosts SettingsFragment in the settings container under a toolbar whose back button reopens
 * MainActivity.
 */
package com.pririrex.notepad.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pririrex.notepad.R;
import com.pririrex.notepad.databinding.ActivitySettingsBinding;
import com.pririrex.notepad.fragments.SettingsFragment;

public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySettingsBinding binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.settingsToolbar);
        binding.settingsToolbar.setNavigationOnClickListener(view -> {
            startActivity(new Intent(SettingsActivity.this, MainActivity.class));
            finish();
        });

        // After a recreation the fragment manager restores the fragment it already holds. Stopping
        // here prevents a second copy from replacing it.
        if(savedInstanceState != null) return;

        getSupportFragmentManager().beginTransaction().replace(R.id.settings_fragment_container, new SettingsFragment()).commit();
    }
}
