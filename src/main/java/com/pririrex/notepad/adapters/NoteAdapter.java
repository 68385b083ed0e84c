/*
 * Shows one list of notes in four row layouts (text, image, to-do, voice), picked by each note's
 * view type, and filters them by a text search. The caller's list is the displayed data: the
 * filter clears and refills that same list. mNoteListFull holds the snapshot the search runs over,
 * and getFilter takes it again whenever no search is shown. Binding fills each row from the note's
 * content, its time as formatted by TimeAgo, and its indicator. Clicks, long presses, checkbox
 * taps and play taps go to OnNoteClickEvent with the adapter position.
 */
package com.pririrex.notepad.adapters;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.notepad.R;
import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.models.Note;
import com.pririrex.notepad.util.TimeAgo;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * The caller's list, which is also the displayed list. publishResults clears and refills it,
     * so after a search the caller's list holds only the matches.
     */
    private final List<Note> mNoteList;
    private List<Note> mNoteListFull;
    /**
     * True while the last published search had a query, so mNoteList shows only its matches.
     */
    private boolean mFiltered;
    private final OnNoteClickEvent onNoteClickEvent;
    private Context mContext;

    public NoteAdapter(List<Note> noteList, OnNoteClickEvent onNoteClickEvent) {
        mNoteList = noteList;
        // Snapshot of every note; getFilter takes it again while no search is shown, so notes
        // added to or removed from the caller's list since then are searched and restored.
        mNoteListFull = new ArrayList<>(noteList);
        this.onNoteClickEvent = onNoteClickEvent;
    }

    @Override
    public int getItemViewType(int position) {
        // Each note's getViewType must be one of the four VIEW_TYPE constants that
        // onCreateViewHolder and onBindViewHolder switch on.
        return mNoteList.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for binding, where Glide, string lookups and the MediaMetadataRetriever in
        // getAudioFileLength all use it.
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case Constant.VIEW_TYPE_TEXT: {
                view = inflater.inflate(R.layout.single_text_note, parent, false);
                return new NoteViewHolder(view);
            }

            case Constant.VIEW_TYPE_IMAGE: {
                view = inflater.inflate(R.layout.single_image_note, parent, false);
                return new ImageViewHolder(view);
            }

            case Constant.VIEW_TYPE_TODO: {
                view = inflater.inflate(R.layout.single_todo, parent, false);
                return new ToDoViewHolder(view);
            }

            case Constant.VIEW_TYPE_VOICE_NOTE: {
                view = inflater.inflate(R.layout.single_voice_note, parent, false);
                return new VoiceNoteViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String noteContent;
        String noteDate;
        int indicator;
        int viewType;
        // getTime must parse as a long. If that parse or any read of the note throws, the error is
        // printed and the row is left as it was.
        try {
            noteContent = mNoteList.get(position).getNote();
            noteDate = TimeAgo.getTimeAgo(Long.parseLong(mNoteList.get(position).getTime()));
            indicator = mNoteList.get(position).getIndicator();
            viewType = mNoteList.get(position).getViewType();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        switch (viewType) {
            case Constant.VIEW_TYPE_TEXT:
                NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
                noteViewHolder.noteDate.setText(noteDate);
                // A note over 256 characters shows its first 256 plus the show-more label, and
                // tapping the label puts in the full text.
                if (noteContent.length() > 256) {
                    setExpandableText(noteViewHolder.noteDesc, noteContent, mContext.getString(R.string.show_more));
                } else
                    noteViewHolder.noteDesc.setText(noteContent);
                // Only the default and active indicators set an icon. Any other value leaves the
                // icon already in the holder.
                switch (indicator) {
                    case Constant.INDICATOR_TYPE_DEFAULT: {
                        noteViewHolder.mTitleDot.setImageResource(R.drawable.ic_sticky_note);
                        break;
                    }
                    case Constant.INDICATOR_TYPE_ACTIVE: {
                        noteViewHolder.mTitleDot.setImageResource(R.drawable.ic_favorite);
                        break;
                    }
                }
                break;

            case Constant.VIEW_TYPE_IMAGE:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                // A load error is printed, and the date and icon below are still set.
                try {
                    Uri uri = Uri.fromFile(new File(noteContent));
                    Glide.with(mContext).load(uri).into(imageViewHolder.mNoteImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                imageViewHolder.noteDate.setText(noteDate);
                switch (indicator) {
                    case Constant.INDICATOR_TYPE_DEFAULT: {
                        imageViewHolder.mTitleDot.setImageResource(R.drawable.ic_image);
                        break;
                    }
                    case Constant.INDICATOR_TYPE_ACTIVE: {
                        imageViewHolder.mTitleDot.setImageResource(R.drawable.ic_favorite);
                        break;
                    }
                }
                break;

            case Constant.VIEW_TYPE_TODO:
                ToDoViewHolder toDoViewHolder = (ToDoViewHolder) holder;
                // Active shows the box checked; any other indicator value shows it unchecked.
                boolean isChecked = indicator == Constant.INDICATOR_TYPE_ACTIVE;
                toDoViewHolder.mToDoTime.setText(noteDate);
                if (noteContent.length() > 256) {
                    setExpandableText(toDoViewHolder.mToDoText, noteContent, mContext.getString(R.string.show_more));
                } else
                    toDoViewHolder.mToDoText.setText(noteContent);
                toDoViewHolder.mToDoCheckBtn.setChecked(isChecked);
                break;

            case Constant.VIEW_TYPE_VOICE_NOTE:
                VoiceNoteViewHolder voiceNoteViewHolder = (VoiceNoteViewHolder) holder;
                voiceNoteViewHolder.mVoiceNoteTime.setText(noteDate);
                // The duration is read on every bind by opening the audio through
                // MediaMetadataRetriever.
                voiceNoteViewHolder.voiceNoteDuration.setText(getAudioFileLength(noteContent));
                break;
        }
    }

    /**
     * Returns the duration as mm:ss, or as hh:mm:ss from one hour up, with hours padded to two
     * digits only below 10. Example: 3725400 ms gives second 3725, hours 1, min 62 % 60 = 2 and
     * second 5, so "01:02:05"; 65000 ms gives "01:05". A negative duration returns "0". Any
     * failure, such as a missing duration making parseInt throw, happens before the first append,
     * so the result is then an empty string.
     */
    private String getAudioFileLength(String noteContent) {
        StringBuilder stringBuilder = new StringBuilder();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Here the content is parsed as a Uri string, not wrapped with Uri.fromFile as image
            // paths are.
            Uri uri = Uri.parse(noteContent);
            retriever.setDataSource(mContext, uri);
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            int millSecond = Integer.parseInt(durationStr);
            if (millSecond < 0) return String.valueOf(0);
            else {
                int second = millSecond / 1000;
                int hours = second / 3600;
                int min = second / 60 % 60;
                second %= 60;

                if (hours > 0 && hours < 10) {
                    stringBuilder.append("0");
                    stringBuilder.append(hours);
                    stringBuilder.append(":");
                } else if (hours > 0) {
                    stringBuilder.append(hours);
                    stringBuilder.append(":");
                }

                if (min < 10) {
                    stringBuilder.append("0");
                    stringBuilder.append(min);
                    stringBuilder.append(":");
                } else {
                    stringBuilder.append(min);
                    stringBuilder.append(":");
                }

                if (second < 10) {
                    stringBuilder.append("0");
                    stringBuilder.append(second);
                } else {
                    stringBuilder.append(second);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release runs even after a failure, and any exception it throws is caught so it
            // cannot escape this method.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Callers pass content longer than 256 characters, since substring(0, 256) throws on anything
     * shorter.
     */
    private void setExpandableText(TextView textView, final String noteContent, String showMore) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the span replaces the whole text with the full note, which also drops
                // the span.
                textView.setText(noteContent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour set by super, but bolds the text and removes the
                // underline.
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        };
        spannableStringBuilder.append(noteContent.substring(0, 256)).append(showMore);
        // The span covers only the last four characters of the built text. With a 300-character
        // note and a label of length L, the text is 256 + L long and the span runs from 252 + L to
        // 256 + L, so it lies inside the label only when L is at least 4.
        spannableStringBuilder.setSpan(clickableSpan, spannableStringBuilder.length() - 4, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass touches on to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getItemCount() {
        return mNoteList != null ? mNoteList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // Taking the snapshot again during a search would shrink it to the current matches, and
        // clearing the query could then not bring back the rest.
        if (!mFiltered)
            mNoteListFull = new ArrayList<>(mNoteList);
        return mNoteFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread. So
     * mNoteListFull is read off the main thread, while mNoteList is changed only on it.
     */
    private final Filter mNoteFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Note> filteredList = new ArrayList<>();
            // An empty or null query copies every note back, which is how a search ends.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(mNoteListFull);
            } else {
                // Only the query is trimmed: "  Milk " becomes "milk" and matches a note
                // containing "Buy milk". A query of only spaces trims to "", which every text and
                // to-do note contains.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (Note note : mNoteListFull) {
                    String noteString = note.getNote().toLowerCase();
                    // A non-empty query never matches an image or voice note, whatever its
                    // content.
                    if (noteString.contains(filterPattern) && (note.getViewType() != Constant.VIEW_TYPE_IMAGE
                            && note.getViewType() != Constant.VIEW_TYPE_VOICE_NOTE)) {
                        filteredList.add(note);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                mNoteList.clear();
                mNoteList.addAll((List<Note>) filterResults.values);
                // A query of only spaces still counts as a search here, since its length before
                // trimming is above 0.
                mFiltered = charSequence != null && charSequence.length() > 0;
                // The whole list may have changed, so every row is bound again.
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public class NoteViewHolder extends RecyclerView.ViewHolder {
        private final TextView noteDate, noteDesc;
        private final ImageView mTitleDot;

        NoteViewHolder(@NonNull View itemView) {
            super(itemView);
            noteDate = itemView.findViewById(R.id.note_time);
            noteDesc = itemView.findViewById(R.id.note_text);
            mTitleDot = itemView.findViewById(R.id.note_title_dot);

            LinearLayout linearLayout = itemView.findViewById(R.id.note_container);

            // Text rows report only long presses, and only from the container; a plain click is
            // not reported.
            linearLayout.setOnLongClickListener(view -> {
                onNoteClickEvent.onNoteLongClicked(getAdapterPosition());
                return true;
            });
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mTitleDot;
        private final ImageView mNoteImage;
        private final TextView noteDate;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitleDot = itemView.findViewById(R.id.img_title_dot);
            mNoteImage = itemView.findViewById(R.id.img);
            noteDate = itemView.findViewById(R.id.img_time);

            // Image rows report a tap, but only from the image itself.
            mNoteImage.setOnClickListener(view ->
                    onNoteClickEvent.onNoteClicked(getAdapterPosition(), mNoteImage));

            mNoteImage.setOnLongClickListener(view -> {
                onNoteClickEvent.onNoteLongClicked(getAdapterPosition());
                return true;
            });
        }
    }

    public class ToDoViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox mToDoCheckBtn;
        private final TextView mToDoText;
        private final TextView mToDoTime;

        public ToDoViewHolder(@NonNull View itemView) {
            super(itemView);
            mToDoCheckBtn = itemView.findViewById(R.id.todo_check_btn);
            mToDoText = itemView.findViewById(R.id.todo_text);
            mToDoTime = itemView.findViewById(R.id.todo_time);

            LinearLayout mToDoLayout = itemView.findViewById(R.id.todo_container);

            // Positions can be NO_POSITION during layout changes. Listeners must tolerate -1.
            // A click listener, so setChecked in onBindViewHolder reports nothing.
            mToDoCheckBtn.setOnClickListener(view -> onNoteClickEvent.onTodoClicked(getAdapterPosition(), mToDoCheckBtn.isChecked()));

            mToDoLayout.setOnLongClickListener(view -> {
                onNoteClickEvent.onNoteLongClicked(getAdapterPosition());
                return true;
            });
        }
    }

    public class VoiceNoteViewHolder extends RecyclerView.ViewHolder {

        private final ImageButton mVoiceNotePlayBtn;
        private final SeekBar mVoiceNoteSeekBar;
        private final TextView mVoiceNoteTime;
        private final TextView voiceNoteDuration;

        public VoiceNoteViewHolder(@NonNull View itemView) {
            super(itemView);
            mVoiceNotePlayBtn = itemView.findViewById(R.id.voice_note_play_btn);
            mVoiceNoteSeekBar = itemView.findViewById(R.id.voice_note_seek_bar);
            mVoiceNoteTime = itemView.findViewById(R.id.voice_note_time);
            voiceNoteDuration = itemView.findViewById(R.id.voice_note_duration);

            ConstraintLayout mVoiceNoteContainer = itemView.findViewById(R.id.voice_note_container);

            // Playback is left to the caller, which gets this row's play button, seek bar and
            // duration text. The adapter updates none of these except the duration it sets on
            // bind.
            mVoiceNotePlayBtn.setOnClickListener(view -> {
                onNoteClickEvent.onVoiceNoteClicked(getAdapterPosition(), mVoiceNotePlayBtn, mVoiceNoteSeekBar, voiceNoteDuration);
            });

            mVoiceNoteContainer.setOnLongClickListener(view -> {
                onNoteClickEvent.onNoteLongClicked(getAdapterPosition());
                return true;
            });
        }
    }

    /**
     * Every position passed here comes from getAdapterPosition and refers to mNoteList, which
     * during a search holds only the matches.
     */
    public interface OnNoteClickEvent {
        void onNoteClicked(int position, View view);

        void onNoteLongClicked(int position);

        void onTodoClicked(int position, boolean isChecked);

        void onVoiceNoteClicked(int adapterPosition, ImageButton voiceNotePlayBtn, SeekBar voiceNoteSeekBar, TextView voiceNoteTimer);
    }
}
