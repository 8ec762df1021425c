/*
 * A grid of app offers that builds its cells as ConnectedItemView instances and reuses recycled
 * ones. init must run before updateView, because the adapter is created there. updateView swaps in
 * a new offer list with a single change notification and sets the column count from resources.
 */
package com.cybeto.gamewall;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.cybeto.sdk.publisher.appoffer.AppOffer;

import java.util.List;

public class ConnectedView extends GridView {
    ArrayAdapter<AppOffer> adapter;

    public ConnectedView(Context context) {
        super(context);
    }

    public ConnectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConnectedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(AdapterView.OnItemClickListener onItemClickListener) {
        this.setOnItemClickListener(onItemClickListener);

        // Resource id 0 is never used, since getView is overridden and inflates the grid item
        // layout itself; that layout's root must be a ConnectedItemView for the cast to hold.
        adapter = new ArrayAdapter<AppOffer>(getContext(), 0) {
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                ConnectedItemView view;
                if (convertView == null) {
                    view = (ConnectedItemView) View.inflate(getContext(), R.layout.gamewall_grid_item, null);
                    view.init();
                } else {
                    view = (ConnectedItemView) convertView;
                }

                AppOffer offer = adapter.getItem(position);
                view.updateView(offer);

                return view;
            }
        };
        setAdapter(adapter);
    }

    // measure with a huge height limit so the grid shows all its rows
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MEASURED_SIZE_MASK is the largest size a measure spec can carry, so AT_MOST with it is
        // effectively unbounded.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void updateView(List<AppOffer> newOffers) {
        // Notifications are paused so that clear and each add do not refresh the grid one by one;
        // notifyDataSetChanged at the end refreshes once and turns notify-on-change back on.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        // The column count is a string resource; parseInt throws NumberFormatException unless it
        // holds a plain integer.
        int columns = Integer.parseInt(getResources().getString(R.string.bee7_gamewall_grid_columns));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setNumColumns(columns);
        } else {
            setNumColumns(columns);
        }
        for (AppOffer appOffer : newOffers) {
            adapter.add(appOffer);
        }
        adapter.notifyDataSetChanged();
    }
}
