/*
 * List adapter that shows each ad as a row with an icon, name, description, a numeric rating and a
 * star image drawn from that rating. Ratings are integers in half-star units: the text shows
 * rating / 2, and buildRatingBitmap combines star tiles from BitmapCache into one strip. Icons
 * load through this adapter's own ImageLoader, separate from AdvManager's, though both loaders use
 * the static AdBitmapCache.
 */
package mivevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.in.kumiadvsdk.utils.KumiAdvView;

import java.util.ArrayList;

public class RatingListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Holds only the rating view of the most recently built row, since getView reassigns it on
	 * every call.
	 */
	private ImageView rateImage;
	private ArrayList items;
	/**
	 * A separate loader instance, so its view-to-URL map and thread pool are not shared with
	 * AdvManager's loader.
	 */
	private ImageLoader imageLoader;
	public RatingListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		this.imageLoader = new ImageLoader(
				context);
	}

	/**
	 * rating counts half stars, e.g. 7 means 3.5 stars, and an odd value adds a half star. Slots 0
	 * and 1 are always drawn full, and each branch below fills slots 2 to 4 for one halved value.
	 */
	private Bitmap buildRatingBitmap(int rating) {
		boolean decimalPlace;

		// For example, 7 sets decimalPlace to true, and the integer division below turns it into
		// 3.
		if (rating % 2 == 1)
			decimalPlace = true;
		else
			decimalPlace = false;

		rating = rating / 2;

		Bitmap ratingBitmap = null;

		ratingBitmap = BitmapCache.getBitmap(DrawableIds.star, context.getResources());

		Bitmap halfStar = BitmapCache.getBitmap(DrawableIds.half_star, context.getResources());
		Bitmap inActiveStar = BitmapCache.getBitmap(DrawableIds.star_inactive, context.getResources());
		Bitmap halfInActiveStar = BitmapCache.getBitmap(DrawableIds.half_star_inactive, context.getResources());

		// The strip is five star widths wide and one star high, and slot k starts at k times the
		// star width.
		int starHeight = ratingBitmap.getHeight();
		ratingBitmap = Bitmap.createBitmap(ratingBitmap.getWidth() * 5,
				starHeight, Bitmap.Config.ARGB_8888);
		// A newly created ARGB_8888 bitmap starts fully transparent, so any slot left undrawn
		// stays empty.
		Canvas c = new Canvas(ratingBitmap);

		// Place Star at First 2 index
		c.drawBitmap(BitmapCache.getBitmap(DrawableIds.star, context.getResources()), 0, 0, null);
		c.drawBitmap(BitmapCache.getBitmap(DrawableIds.star, context.getResources()),
				BitmapCache.getBitmap(DrawableIds.star, context.getResources()).getWidth(), 0, null);

		// Halved value 2 (input 4 or 5): slots 2 to 4 are inactive, except that input 5 splits
		// slot 2 into an active half and an inactive half.
		if (rating == 2) {
			if (decimalPlace == true) {
				c.drawBitmap(halfStar, BitmapCache.getBitmap(DrawableIds.star, context.getResources())
						.getWidth() * 2, 0, null);
				// The inactive half starts one half_star width after the active half, so the two
				// halves fill the slot when half_star is half as wide as star.
				c.drawBitmap(halfInActiveStar, BitmapCache.getBitmap(DrawableIds.half_star, context.getResources())
						.getWidth()
						+ BitmapCache.getBitmap(DrawableIds.star, context.getResources()).getWidth()
						* 2, 0, null);
				c.drawBitmap(inActiveStar, BitmapCache.getBitmap(DrawableIds.star, context.getResources())
						.getWidth() * 3, 0, null);
				c.drawBitmap(inActiveStar, BitmapCache.getBitmap(DrawableIds.star, context.getResources())
						.getWidth() * 4, 0, null);
			} else {
				c.drawBitmap(inActiveStar, BitmapCache.getBitmap(DrawableIds.star, context.getResources())
						.getWidth() * 2, 0, null);
				c.drawBitmap(inActiveStar, BitmapCache.getBitmap(DrawableIds.star, context.getResources())
						.getWidth() * 3, 0, null);
				c.drawBitmap(inActiveStar, BitmapCache.getBitmap(DrawableIds.star, context.getResources())
						.getWidth() * 4, 0, null);
			}
		}
		// Halved value 3 (input 6 or 7): slot 2 is full, slot 3 is split or inactive, and slot 4
		// is inactive.
		if (rating == 3) {
			c.drawBitmap(BitmapCache.getBitmap(DrawableIds.star, context.getResources()),
					BitmapCache.getBitmap(DrawableIds.star, context.getResources()).getWidth() * 2, 0,
					null);
			if (decimalPlace == true) {
				c.drawBitmap(halfStar, BitmapCache.getBitmap(DrawableIds.star, context.getResources())
						.getWidth() * 3, 0, null);
				c.drawBitmap(halfInActiveStar, BitmapCache.getBitmap(DrawableIds.half_star, context.getResources())
						.getWidth()
						+ BitmapCache.getBitmap(DrawableIds.star, context.getResources()).getWidth()
						* 3, 0, null);
				c.drawBitmap(inActiveStar, BitmapCache.getBitmap(DrawableIds.star, context.getResources())
						.getWidth() * 4, 0, null);
			} else {
				c.drawBitmap(inActiveStar, BitmapCache.getBitmap(DrawableIds.star, context.getResources())
						.getWidth() * 3, 0, null);
				c.drawBitmap(inActiveStar, BitmapCache.getBitmap(DrawableIds.star, context.getResources())
						.getWidth() * 4, 0, null);
			}
		}
		// Halved value 4 (input 8 or 9): slots 2 and 3 are full, and slot 4 is split or inactive.
		if (rating == 4) {
			c.drawBitmap(BitmapCache.getBitmap(DrawableIds.star, context.getResources()),
					BitmapCache.getBitmap(DrawableIds.star, context.getResources()).getWidth() * 2, 0,
					null);
			c.drawBitmap(BitmapCache.getBitmap(DrawableIds.star, context.getResources()),
					BitmapCache.getBitmap(DrawableIds.star, context.getResources()).getWidth() * 3, 0,
					null);
			if (decimalPlace == true) {
				c.drawBitmap(halfStar, BitmapCache.getBitmap(DrawableIds.star, context.getResources())
						.getWidth() * 4, 0, null);
				c.drawBitmap(halfInActiveStar, BitmapCache.getBitmap(DrawableIds.half_star, context.getResources())
						.getWidth()
						+ BitmapCache.getBitmap(DrawableIds.star, context.getResources()).getWidth()
						* 4, 0, null);
			} else {
				c.drawBitmap(inActiveStar,
						BitmapCache.getBitmap(DrawableIds.star, context.getResources()).getWidth() * 4, 0,
						null);
			}
		}
		// Place Star at last 3 index
		if (rating == 5) {
			// Halved value 5 (input 10 or 11): all five slots are full, and the odd flag has no
			// effect.
			c.drawBitmap(BitmapCache.getBitmap(DrawableIds.star, context.getResources()),
					BitmapCache.getBitmap(DrawableIds.star, context.getResources()).getWidth() * 2, 0,
					null);
			c.drawBitmap(BitmapCache.getBitmap(DrawableIds.star, context.getResources()),
					BitmapCache.getBitmap(DrawableIds.star, context.getResources()).getWidth() * 3, 0,
					null);
			c.drawBitmap(BitmapCache.getBitmap(DrawableIds.star, context.getResources()),
					BitmapCache.getBitmap(DrawableIds.star, context.getResources()).getWidth() * 4, 0,
					null);
		}

		return ratingBitmap;
	}
	
	
	

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	/**
	 * Inflates a new row on each call; both layouts must contain the five view ids looked up
	 * below.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View currentRow;
		if (position==0) {
			currentRow = inflater.inflate(
					LayoutIds.layout_adv_item_main, null);
		}else {
			currentRow = inflater.inflate(
					LayoutIds.layout_adv_item, null);
		}
		
		KumiAdvView ivAppIcon = (KumiAdvView) currentRow
				.findViewById(ViewIds.rowIcon);
		rateImage = (ImageView) currentRow.findViewById(ViewIds.ivRate);
		
		// The rating must be an integer string such as "7"; Integer.parseInt throws
		// NumberFormatException on "3.5" or null.
		rateImage.setImageBitmap(buildRatingBitmap(Integer.parseInt(((AdvItem) items.get(position)).getRating())));
		// Shows the cached icon at once or starts a background download into this row's icon view.
		imageLoader.displayImage(((AdvItem) items.get(position)).getIconUrl(), ivAppIcon);
		TextView title = ((TextView) currentRow
				.findViewById(ViewIds.tvAppName));
		title.setText(((AdvItem) items.get(position)).getName());
		TextView appdes = ((TextView) currentRow
				.findViewById(ViewIds.tvAppDes));
		appdes.setText(((AdvItem) items.get(position)).getDescription());
		TextView appRate = ((TextView) currentRow
				.findViewById(ViewIds.tvRate));
		// Shows half the stored value, e.g. "7" becomes 3.5 and "8" becomes 4.0.
		appRate.setText(String.valueOf(Float.parseFloat(((AdvItem) items.get(position)).getRating()) / 2));
		return currentRow;
	}

}
