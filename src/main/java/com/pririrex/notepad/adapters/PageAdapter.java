/*
 * Shows a list of pages as two kinds of row, picked by each page's view type. Default pages show
 * an icon, a name and a separator line; created pages show a number and a name on a background.
 * Both kinds share one layout but bind different views of it. Taps on either kind, and long
 * presses on created pages, go to OnPageClickEvent with the adapter position.
 */
package com.pririrex.notepad.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.pririrex.notepad.R;
import com.pririrex.notepad.constant.Constant;
import com.pririrex.notepad.models.Page;

import java.util.List;

public class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, read only. Each page's view type must be VIEW_TYPE_DEFAULT_PAGE or
     * VIEW_TYPE_CREATED_PAGE.
     */
    private final List<Page> pageList;
    private final OnPageClickEvent onPageClickEvent;
    private Context context;

    public PageAdapter(List<Page> pageList, OnPageClickEvent onPageClickEvent) {
        this.pageList = pageList;
        this.onPageClickEvent = onPageClickEvent;
    }

    @Override
    public int getItemViewType(int position) {
        return pageList.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for loading the created-page background in onBindViewHolder.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case Constant.VIEW_TYPE_DEFAULT_PAGE: {
                view = inflater.inflate(R.layout.single_page, parent, false);
                return new DefaultPageViewHolder(view);
            }
            // Uses the same layout as default pages. CreatedPageViewHolder looks up page_number
            // and page_name, while the default holder uses page_indicator, page_line_separator and
            // page_name.
            case Constant.VIEW_TYPE_CREATED_PAGE: {
                view = inflater.inflate(R.layout.single_page, parent, false);
                return new CreatedPageViewHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // If reading the page throws, these defaults apply: the row binds as a default page with
        // an empty name.
        int viewType = Constant.VIEW_TYPE_DEFAULT_PAGE;
        String pageName = "";
        try {
            viewType = pageList.get(position).getViewType();
            pageName = pageList.get(position).getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (viewType) {
            case Constant.VIEW_TYPE_DEFAULT_PAGE: {
                DefaultPageViewHolder defaultPageViewHolder = (DefaultPageViewHolder) holder;
                defaultPageViewHolder.indicator.setImageResource(R.drawable.ic_sticky_note);
                defaultPageViewHolder.pageName.setText(pageName);
                defaultPageViewHolder.lineSeparator.setVisibility(View.VISIBLE);
                break;
            }
            case Constant.VIEW_TYPE_CREATED_PAGE: {
                CreatedPageViewHolder createdPageViewHolder = (CreatedPageViewHolder) holder;
                // The number is the adapter position, not a field of the page. The page at
                // position 3 shows "3", and the number changes when the row is bound again at
                // another position.
                createdPageViewHolder.pageNumber.setText(String.valueOf(position));
                createdPageViewHolder.pageName.setText(pageName);
                // The background is set on every bind, so recycled rows always get it.
                createdPageViewHolder.pageName.setBackground(AppCompatResources.getDrawable(context, R.drawable.note_text_bg));
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return pageList != null ? pageList.size() : 0;
    }

    public class DefaultPageViewHolder extends RecyclerView.ViewHolder {

        private final ImageView indicator;
        private final ImageView lineSeparator;
        private final TextView pageName;

        public DefaultPageViewHolder(@NonNull View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.page_indicator);
            lineSeparator = itemView.findViewById(R.id.page_line_separator);
            pageName = itemView.findViewById(R.id.page_name);

            // Default pages report taps only; no long press is set.
            itemView.setOnClickListener(view -> onPageClickEvent.onPageClicked(getAdapterPosition()));
        }
    }

    public class CreatedPageViewHolder extends RecyclerView.ViewHolder {
        private final TextView pageNumber;
        private final TextView pageName;

        public CreatedPageViewHolder(@NonNull View itemView) {
            super(itemView);
            pageNumber = itemView.findViewById(R.id.page_number);
            pageName = itemView.findViewById(R.id.page_name);

            itemView.setOnClickListener(view -> onPageClickEvent.onPageClicked(getAdapterPosition()));
            // Returning true consumes the long press, so no tap follows it.
            itemView.setOnLongClickListener(view -> {
                onPageClickEvent.onCreatedPageLongClicked(getAdapterPosition());
                return true;
            });
        }
    }

    /**
     * A position can be RecyclerView.NO_POSITION (-1) if a row is tapped while the list is being
     * laid out again.
     */
    public interface OnPageClickEvent {
        void onPageClicked(int position);

        void onCreatedPageLongClicked(int adapterPosition);
    }
}
