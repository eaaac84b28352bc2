/*
 * A child row in an expandable list that shows one string in its tv_city_name text view.
 */
package com.evlalio.jch.viewholder;

import android.view.View;
import android.widget.TextView;

import com.evlalio.jch.R;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class CarModelViewHolder extends ChildViewHolder {


    private final TextView cityName;

    public CarModelViewHolder(View itemView) {
        super(itemView);
        cityName = (TextView) itemView.findViewById(R.id.tv_city_name);

    }

    /**
     * Writes the given string into tv_city_name as it is.
     */
    public void setCarModelName(String carModelName) {
        cityName.setText(carModelName);
    }
}
