/*
 * A group header row in an expandable list that shows its group's title in the tv_city_name text
 * view.
 */
package com.evlalio.jch.viewholder;

import android.view.View;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import com.evlalio.jch.R;

public class GenreViewHolder extends GroupViewHolder {

    private final TextView cityName;

    public GenreViewHolder(View itemView) {
        super(itemView);
        cityName = (TextView) itemView.findViewById(R.id.tv_city_name);
    }

    /**
     * Reads the title from the group and shows it unchanged. A null genre would throw before any
     * text is set.
     */
    public void setGenreTitle(ExpandableGroup genre) {
        String title = genre.getTitle();
        cityName.setText(title);
    }
}
