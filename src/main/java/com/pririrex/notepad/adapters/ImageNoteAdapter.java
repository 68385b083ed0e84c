/*
 * Shows image notes as circular thumbnails that Glide loads from each note's file path, with a
 * favourite icon on notes whose indicator is active. Taps and long presses on a row go to the
 * OnImageNoteClickEvent given at construction, along with the row's adapter position. A tap also
 * passes the thumbnail view.
 */
package com.pririrex.notepad.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.notepad.R;
import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.models.Note;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

public class ImageNoteAdapter extends RecyclerView.Adapter<ImageNoteAdapter.ImageNoteViewHolder> {

    /**
     * The caller's list, held by reference. The adapter reads it but never changes it, so the
     * caller must notify the adapter after each edit.
     */
    private final List<Note> mNoteList;
    private final OnImageNoteClickEvent onImageNoteClickEvent;
    private Context mContext;

    public ImageNoteAdapter(List<Note> notes, OnImageNoteClickEvent onImageNoteClickEvent) {
        mNoteList = notes;
        this.onImageNoteClickEvent = onImageNoteClickEvent;
    }

    @NonNull
    @Override
    public ImageNoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which needs it for Glide and the animations. RecyclerView
        // creates a holder before binding it, so the context is set by then.
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.single_image, parent, false);
        return new ImageNoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageNoteViewHolder holder, int position) {
        Uri uri = Uri.fromFile(new File(mNoteList.get(position).getNote()));
        Glide.with(mContext).load(uri).into(holder.mNoteImage);
        holder.mNoteImage.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in));
        if (mNoteList.get(position).getIndicator() == Constant.INDICATOR_TYPE_ACTIVE) {
            holder.mNoteImageIndicator.setImageResource(R.drawable.ic_favorite);
        } else {
            // Resource 0 clears the icon, so a recycled row does not keep the heart from its last
            // note.
            holder.mNoteImageIndicator.setImageResource(0);
        }
        holder.mNoteImageIndicator.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
    }

    @Override
    public int getItemCount() {
        if (mNoteList.size() == 0) return 0;
        else return mNoteList.size();
    }

    public class ImageNoteViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView mNoteImage;
        private final ImageView mNoteImageIndicator;

        public ImageNoteViewHolder(@NonNull View itemView) {
            super(itemView);
            mNoteImage = itemView.findViewById(R.id.image_note_image);
            mNoteImageIndicator = itemView.findViewById(R.id.image_note_indicator);

            // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the list is being
            // laid out, and listeners receive that value as it is.
            itemView.setOnClickListener(view ->
                    onImageNoteClickEvent.onImageNoteClicked(getAdapterPosition(), mNoteImage)
            );

            itemView.setOnLongClickListener(view -> {
                onImageNoteClickEvent.onImageNoteLongClicked(getAdapterPosition());
                return true;
            });
        }
    }

    public interface OnImageNoteClickEvent {
        void onImageNoteClicked(int position, CircleImageView image);

        void onImageNoteLongClicked(int position);
    }
}
