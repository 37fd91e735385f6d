/*
 * Describes one category by id, menu and category name, plus md5 and timestamp fields that the
 * constructor leaves at null and zero.
 */
package de.calteto.android.model;

public class Category {
	public int id;
	public String menu;
	public String category;
	public String md5;
	public long timestamp;

	public Category(int id, String menu, String category) {
		this.id = id;
		this.menu = menu;
		this.category = category;
	}

	@Override
    public String toString() {
        // The text form includes id, menu and category only.
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("Category(")
            .append("id: ").append(id)
            .append(", menu: ").append(menu)
            .append(", category: ").append(category)
            .append(")");

        return sbuf.toString();
	}
}
