/*
 * A vertical layout that shows app offers in a grid, capped to a few items until the user taps a
 * "more" text. onFinishInflate finds the grid and the text and applies an optional asset font.
 * init wires the item listener and builds the adapter, whose count reads the shared showAllItems
 * flag and numOfMaxShownItems. updateView refills the adapter and sets the cap from resources.
 * init must run before updateView or loadMoreGames, because the adapter is created there.
 */
package com.cybeto.gamewall;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybeto.sdk.common.util.Logger;
import com.cybeto.sdk.common.util.Utils;
import com.cybeto.sdk.publisher.appoffer.AppOffer;

import java.util.Iterator;
import java.util.List;

public class OffersView extends LinearLayout {
    private static final String TAG = OffersView.class.getName();
    private GridView gamesList;
    /**
     * Read by the adapter's getCount on every query; init sets it false and loadMoreGames sets it
     * true.
     */
    boolean showAllItems = false;
    private TextView moreGames;
    ArrayAdapter adapter;
    /**
     * The cap while collapsed; it stays 3 until updateView reads it from resources.
     */
    int numOfMaxShownItems = 3;

    public OffersView(Context context) {
        super(context);
    }

    public OffersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OffersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Let the height grow as far as the content needs, so the whole grid is laid out.
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        gamesList = (GridView) findViewById(R.id.gamewallGamesListView);
        moreGames = (TextView) findViewById(R.id.gamewallGamesListLoadMoreText);
        // Any failure, such as a missing asset, is only logged, and the text keeps its default
        // typeface.
        try {
            String fontFile = getContext().getResources().getString(R.string.bee7_font_file);
            if (Utils.hasText(fontFile)) {
                Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFile);
                moreGames.setTypeface(tf);
            }
        } catch (Exception e) {
            Logger.debug(TAG, e, "Failed to load font");
        }
    }

    public void loadMoreGames() {
        moreGames.setVisibility(View.GONE);
        showAllItems = true;

        // Once the flag flips, the notify makes the grid re-query the full count, and
        // requestLayout lets onMeasure grow the view to fit the new rows.
        adapter.notifyDataSetChanged();
        gamesList.requestLayout();
    }

    public void init(AdapterView.OnItemClickListener listener) {
        gamesList.setOnItemClickListener(listener);
        moreGames.setVisibility(View.VISIBLE);
        showAllItems = false;
        moreGames.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadMoreGames();
            }
        });
        adapter = new ArrayAdapter(getContext(), 0) {
            public int getCount() {
                // With a cap of 3 and 5 offers this returns 3 while collapsed and 5 once expanded;
                // with 2 offers it returns 2.
                return (!showAllItems) && (super.getCount() >= numOfMaxShownItems) ? numOfMaxShownItems : super.getCount();
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                OffersItemView itemView;
                if (convertView == null) {
                    // New rows are inflated with no parent and given init once; recycled rows skip
                    // that and only get updateView.
                    itemView = (OffersItemView) View.inflate(getContext(), R.layout.gamewall_list_item, null);
                    itemView.init();
                } else
                    itemView = (OffersItemView) convertView;
                itemView.updateView((AppOffer) adapter.getItem(position));
                return itemView;
            }
        };
        gamesList.setAdapter(adapter);
    }

    public void updateView(List offers) {
        // Disables auto-notify so that clear and each insert or add do not refresh the grid; the
        // single notify below redraws it and switches auto-notify back on.
        adapter.setNotifyOnChange(false);
        adapter.clear();

        // parseInt throws NumberFormatException if either resource is not an integer.
        int landColumns = Integer.parseInt(getResources().getString(R.string.bee7_gamewall_list_columns));
        int landItems = Integer.parseInt(getResources().getString(R.string.bee7_gamewall_list_items));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gamesList.setNumColumns(landColumns);
            numOfMaxShownItems = landItems;
        } else {
            gamesList.setNumColumns(landColumns);
            numOfMaxShownItems = landItems;
        }
        AppOffer offer;
        // Offers pending install are put at the front of the list.
        for (Iterator iterator = offers.iterator(); iterator.hasNext(); ) {
            offer = (AppOffer) iterator.next();
            // Inserting at 0 reverses pending offers among themselves: pending A then B ends up as
            // B, A.
            if (offer.getState() == AppOffer.State.NOT_CONNECTED_PENDING_INSTALL)
                adapter.insert(offer, 0);
            else
                adapter.add(offer);
        }
        adapter.notifyDataSetChanged();
        // Hides the "more" text only when everything fits, for example 3 offers with a cap of 3;
        // otherwise it keeps the visibility set by init.
        if (offers.size() <= numOfMaxShownItems)
            moreGames.setVisibility(View.GONE);
    }
}
