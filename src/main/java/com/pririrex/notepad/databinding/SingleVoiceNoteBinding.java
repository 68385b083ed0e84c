/*
 * Connects the single_voice_note layout to typed fields for a play button, a seek bar, duration
 * and time labels, and an inner ConstraintLayout container. The inflate methods load that layout
 * and pass the root to bind, which finds all five children by id in a fixed order and calls the
 * private constructor only if every one is present. The root is also a ConstraintLayout, kept
 * apart from voiceNoteContainer, which is a child looked up by its own id.
 */
package com.pririrex.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririrex.notepad.R;

public final class SingleVoiceNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout voiceNoteContainer;

  @NonNull
  public final TextView voiceNoteDuration;

  @NonNull
  public final ImageButton voiceNotePlayBtn;

  /**
   * Exposed as a plain SeekBar; reading or moving its progress is up to the code that holds the
   * binding.
   */
  @NonNull
  public final SeekBar voiceNoteSeekBar;

  @NonNull
  public final TextView voiceNoteTime;

  private SingleVoiceNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout voiceNoteContainer, @NonNull TextView voiceNoteDuration,
      @NonNull ImageButton voiceNotePlayBtn, @NonNull SeekBar voiceNoteSeekBar,
      @NonNull TextView voiceNoteTime) {
    this.rootView = rootView;
    this.voiceNoteContainer = voiceNoteContainer;
    this.voiceNoteDuration = voiceNoteDuration;
    this.voiceNotePlayBtn = voiceNotePlayBtn;
    this.voiceNoteSeekBar = voiceNoteSeekBar;
    this.voiceNoteTime = voiceNoteTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleVoiceNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container yet: inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleVoiceNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_voice_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleVoiceNoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.voice_note_container;
      // The container is looked up first; if it is missing, none of the later ids are tried and
      // the message names voice_note_container.
      ConstraintLayout voiceNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceNoteContainer == null) {
        break missingId;
      }

      id = R.id.voice_note_duration;
      TextView voiceNoteDuration = ViewBindings.findChildViewById(rootView, id);
      if (voiceNoteDuration == null) {
        break missingId;
      }

      id = R.id.voice_note_play_btn;
      ImageButton voiceNotePlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceNotePlayBtn == null) {
        break missingId;
      }

      id = R.id.voice_note_seek_bar;
      SeekBar voiceNoteSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceNoteSeekBar == null) {
        break missingId;
      }

      id = R.id.voice_note_time;
      TextView voiceNoteTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceNoteTime == null) {
        break missingId;
      }

      return new SingleVoiceNoteBinding((ConstraintLayout) rootView, voiceNoteContainer,
          voiceNoteDuration, voiceNotePlayBtn, voiceNoteSeekBar, voiceNoteTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, so a crash report points at the absent
    // layout id rather than at a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
