/*
 * Plain data holder for one ad entry; each of its nine string fields has a setter, and some are
 * read back by the list adapter, the view builders and the click listener.
 */
package mivevan;

public class AdvItem {

	private String bannerUrl;

	private String shortDescription;

	private String iconUrl;

	private String appId;

	private String name;

	/**
	 * The rating is kept as text, and RatingListAdapter parses it as an integer in half-star
	 * units, so "7" is shown as 3.5.
	 */
	private String rating;

	private String category;

	private String link;

	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;

	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	public void setCategory(String category) {
		this.category = category;

	}

	public String getLink() {
		return link;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;

	}

	public void setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;

	}

	public void setAppId(String packageName) {
		this.appId = packageName;

	}

	public void setLink(String url) {
		this.link = url;

	}

}
